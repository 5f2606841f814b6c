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

	private final int color;
	private final Size size;
	private final Shape shape;
	private final Paint paint;
	private final float mass;
	private final boolean fadeOut;
	private Vector location;
	private Vector acceleration;
	private Vector velocity;
	private long lifespan;
	private float rotationSpeed;
	private float width;
	private float rotation;
	private float rotationWidth;
	private RectF rect;
	private float speedFactor;
	private int alpha;

	public b_2(Vector location, int color, Size size, Shape shape, long ttl, boolean fadeOut, Vector acceleration, Vector velocity) {
		this.location = location;
		this.color = color;
		this.size = size;
		this.shape = shape;
		this.lifespan = ttl;
		this.fadeOut = fadeOut;
		this.acceleration = acceleration;
		this.velocity = velocity;
		mass = size.getMass();
		width = size.getSizeInPx$konfetti_release();
		paint = new Paint();
		rotationSpeed = 1;
		rotation = 0;
		rotationWidth = width;
		rect = new RectF();
		speedFactor = 60;
		alpha = 255;

		Resources system = Resources.getSystem();
		float minThreshold = (0.29f * system.getDisplayMetrics().density);
		// Spin speed ranges from 1x to 4x the threshold. For example, at density 2 the threshold
		// is 0.58, so rotationSpeed falls in [0.58, 2.32).
		rotationSpeed = minThreshold + (minThreshold * 3 * new Random().nextFloat());
		paint.setColor(color);
	}

	private void display(Canvas canvas) {
		// Don't draw particles below screen, can kill them
		if (location.getY() > canvas.getHeight()) {
			// Zeroing the lifetime makes the next update start fading this particle.
			lifespan = 0;
			return;
		}

		// Also don't draw outside of canvas width
		if (location.getX() > canvas.getWidth()) {
			return;
		}

		// Check if object is visible on canvas
		if (location.getX() + getSize() < 0 || location.getY() + getSize() < 0) {
			return;
		}

		float left = location.getX() + (width - rotationWidth);
		float right = location.getX() + rotationWidth;

		// Swap so that left is not greater than right
		if (left > right) {
			// Swaps without a temporary. This is needed once rotationWidth drops below width / 2.
			left += right;
			right = left - right;
			left -= right;
		}

		paint.setAlpha(alpha);
		rect.set(left, location.getY(), right, location.getY() + getSize());

		// Rotate object based on rotation & draw
		canvas.save();
		canvas.rotate(rotation, rect.centerX(), rect.centerY());
		if (shape == Shape.CIRCLE) {
				canvas.drawOval(rect, paint);
		} else if (shape == Shape.RECT) {
				canvas.drawRect(rect, paint);
		}
		canvas.restore();
	}

	private float getSize() {
		return width;
	}

	private void update(float secondsPerFrame) {
		velocity.add(acceleration);
		// speedFactor * secondsPerFrame is 1 at 1/60 s per frame, so per-frame amounts are tuned
		// for 60 fps and scale with longer frames.
		Vector speedPerSecond = velocity.copy(velocity.getX(), velocity.getY());
		speedPerSecond.mult(speedFactor * secondsPerFrame);
		location.add(speedPerSecond);

		if (lifespan <= 0) {
			updateAlpha(secondsPerFrame);
		} else {
			// The lifetime counts down in milliseconds. Fading starts only after it reaches 0 or
			// below.
			lifespan = lifespan - (long) (1000 * secondsPerFrame);
		}

		float rotationPerSecond = (rotationSpeed * secondsPerFrame * speedFactor);
		rotation += rotationPerSecond;
		if (rotation >= 360) {
			rotation = 0f;
		}
		// Shrinking rotationWidth and resetting it to width makes the drawn width oscillate, so the
		// particle appears to flip.
		rotationWidth -= rotationPerSecond;
		if (rotationWidth < 0) {
			rotationWidth = width;
		}
	}

	private void updateAlpha(float secondsPerFrame) {
		if (fadeOut) {
			int alphaFadingConstant = 5;
			// At 1/60 s per frame the alpha drops by about 5 per frame, so 255 fades out in about
			// 51 frames. The value is clamped at 0.
			if (alpha - (alphaFadingConstant * secondsPerFrame * speedFactor) < 0) {
				alpha = 0;
			} else {
				alpha = alpha - (int) (alphaFadingConstant * secondsPerFrame * speedFactor);
			}
		} else {
			// Without fade-out, the particle vanishes at once when its lifetime ends.
			alpha = 0x00;
		}
	}

	public final void applyForce(Vector force) {
		Vector scaled = force.copy(force.getX(), force.getY());
		scaled.div(mass);
		acceleration.add(scaled);
	}

	/**
	 * True once alpha reaches 0, either faded or cut.
	 */
	public final boolean isDead() {
		if (alpha <= 0.0f) {
			return true;

		}
		return false;
	}

	public final void render(Canvas canvas, float frameRate) {
		// State is updated before drawing, so a particle killed in display() starts fading on the
		// next call.
		update(frameRate);
		display(canvas);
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
