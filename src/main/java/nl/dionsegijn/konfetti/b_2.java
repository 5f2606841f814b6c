package nl.dionsegijn.konfetti;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

/**
 * Creates a particle used during the animation
 */
public final class b_2 {

	private final int k;
	private final Size l;
	private final Shape m;
	private final Paint c;
	private final float a_4;
	private final boolean o;
	private Vector j;
	private Vector p;
	private Vector q;
	private long n;
	private float d;
	private float b;
	private float e;
	private float f;
	private RectF g;
	private float h;
	private int i;

	public b_2(Vector location, int color, Size size, Shape shape, long ttl, boolean fadeOut, Vector acceleration, Vector velocity) {
		this.j = location;
		this.k = color;
		this.l = size;
		this.m = shape;
		this.n = ttl;
		this.o = fadeOut;
		this.p = acceleration;
		this.q = velocity;
		a_4 = size.getMass();
		b = size.getSizeInPx$konfetti_release();
		c = new Paint();
		d = 1;
		e = 0;
		f = b;
		g = new RectF();
		h = 60;
		i = 255;

		Resources system = Resources.getSystem();
		float minThreshold = (0.29f * system.getDisplayMetrics().density);
		// Spin speed ranges from 1x to 4x the threshold. For example, at density 2 the threshold
		// is 0.58, so d falls in [0.58, 2.32).
		d = minThreshold + (minThreshold * 3 * new Random().nextFloat());
		c.setColor(color);
	}

	private void b(Canvas canvas) {
		// Don't draw particles below screen, can kill them
		if (j.getY() > canvas.getHeight()) {
			// Zeroing the lifetime makes the next update start fading this particle.
			n = 0;
			return;
		}

		// Also don't draw outside of canvas width
		if (j.getX() > canvas.getWidth()) {
			return;
		}

		// Check if object is visible on canvas
		if (j.getX() + c() < 0 || j.getY() + c() < 0) {
			return;
		}

		float left = j.getX() + (b - f);
		float right = j.getX() + f;

		// Swap so that left is not greater than right
		if (left > right) {
			// Swaps without a temporary. This is needed once f drops below b / 2.
			left += right;
			right = left - right;
			left -= right;
		}

		c.setAlpha(i);
		g.set(left, j.getY(), right, j.getY() + c());

		// Rotate object based on rotation & draw
		canvas.save();
		canvas.rotate(e, g.centerX(), g.centerY());
		if (m == Shape.CIRCLE) {
				canvas.drawOval(g, c);
		} else if (m == Shape.RECT) {
				canvas.drawRect(g, c);
		}
		canvas.restore();
	}

	private float c() {
		return b;
	}

	private void f(float secondsPerFrame) {
		q.add(p);
		// h * secondsPerFrame is 1 at 1/60 s per frame, so per-frame amounts are tuned for 60 fps
		// and scale with longer frames.
		Vector speedPerSecond = q.copy(q.getX(), q.getY());
		speedPerSecond.mult(h * secondsPerFrame);
		j.add(speedPerSecond);

		if (n <= 0) {
			g(secondsPerFrame);
		} else {
			// The lifetime counts down in milliseconds. Fading starts only after it reaches 0 or
			// below.
			n = n - (long) (1000 * secondsPerFrame);
		}

		float rotationPerSecond = (d * secondsPerFrame * h);
		e += rotationPerSecond;
		if (e >= 360) {
			e = 0f;
		}
		// Shrinking f and resetting it to b makes the drawn width oscillate, so the particle
		// appears to flip.
		f -= rotationPerSecond;
		if (f < 0) {
			f = b;
		}
	}

	private void g(float secondsPerFrame) {
		if (o) {
			int alphaFadingConstant = 5;
			// At 1/60 s per frame the alpha drops by about 5 per frame, so 255 fades out in about
			// 51 frames. The value is clamped at 0.
			if (i - (alphaFadingConstant * secondsPerFrame * h) < 0) {
				i = 0;
			} else {
				i = i - (int) (alphaFadingConstant * secondsPerFrame * h);
			}
		} else {
			// Without fade-out, the particle vanishes at once when its lifetime ends.
			i = 0x00;
		}
	}

	public final void a(Vector force) {
		Vector scaled = force.copy(force.getX(), force.getY());
		scaled.div(a_4);
		p.add(scaled);
	}

	/**
	 * True once alpha reaches 0, either faded or cut.
	 */
	public final boolean d() {
		if (i <= 0.0f) {
			return true;

		}
		return false;
	}

	public final void e(Canvas canvas, float frameRate) {
		// State is updated before drawing, so a particle killed in b() starts fading on the next
		// call.
		f(frameRate);
		b(canvas);
	}

	// Fills in default values for the arguments flagged in defaultsMask
	public b_2(Vector location, int color, Size size, Shape shape, long ttl, boolean fadeOut,
			Vector acceleration, Vector velocity, int defaultsMask, DefaultConstructorMarker marker) {
		// A ttl of -1 starts below zero, so such a particle begins fading on its first frame.
		this(location, color, size, shape, (defaultsMask & 0x10) != 0 ? -1L : ttl, (defaultsMask & 0x20) != 0 ? true : fadeOut,
				(defaultsMask & 0x40) != 0 ? new Vector(0.0F, 0.0F) : acceleration,
				(defaultsMask & 0x80) != 0 ? new Vector() : velocity);
	}
}
