/*
 * Adds reset-after-shake behavior on top of PinDots, starting with all dots empty.
 */
package net.syravo.q.pin;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class PinDotsController {

	public interface ShakeListener {
		void onFinished();
	}

	private PinDots dots;

	public PinDotsController(ViewGroup dotsBox) {
		dots = new PinDots(dotsBox);
		dots.fillDots(0);
	}

	public void shakeAndReset(final ShakeListener listener) {
		dots.shake(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Not necessary now
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// Not necessary now
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dots clear only when the shake ends, and only then is the listener told, so
				// callers can keep input blocked until this point.
				dots.fillDots(0);
				listener.onFinished();
			}
		});
	}

	public void setFilled(int length) {
		dots.fillDots(length);
	}
}
