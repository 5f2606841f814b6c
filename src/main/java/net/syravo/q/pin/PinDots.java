/*
 * Paints four PIN dots in a container as full or empty and can shake the container. Dots are kept
 * by index 0 to 3 in a map. fillDots fills each dot whose index is below the given count.
 */
package net.syravo.q.pin;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.util.ColorHelper;

public class PinDots {

	private ViewGroup container;
	private Map<Integer, ImageView> dotViews;

	public PinDots(ViewGroup dotsBox) {
		container = dotsBox;

		dotViews = new HashMap<>();
		dotViews.put(0, (ImageView) container.findViewById(R.id.dot_no_1));
		dotViews.put(1, (ImageView) container.findViewById(R.id.dot_no_2));
		dotViews.put(2, (ImageView) container.findViewById(R.id.dot_no_3));
		dotViews.put(3, (ImageView) container.findViewById(R.id.dot_no_4));
	}

	/**
	 * For example, filled = 2 makes dots 0 and 1 full and dots 2 and 3 empty. A value of 0 or less
	 * empties all dots; 4 or more fills all. Both images get the same pin_dot tint, so only the
	 * shape differs. A missing dot view is skipped.
	 */
	public void fillDots(int filled) {
		for (int i = 0; i < 4; i++) {
			ImageView dotView = dotViews.get(i);

			if (dotView != null) {
				int color = ContextCompat.getColor(container.getContext(), R.color.pin_dot);

				if (filled > i) {
					dotView.setImageDrawable(ColorHelper.getTintedDrawable(container.getContext(), R.drawable.dot_full, color));
				} else {
					dotView.setImageDrawable(ColorHelper.getTintedDrawable(container.getContext(), R.drawable.dot_empty, color));
				}
			}
		}
	}

	/**
	 * The listener learns when the shake ends, which callers use to reset after the animation.
	 */
	public void shake(Animation.AnimationListener listener) {
		Animation shake = AnimationUtils.loadAnimation(container.getContext(), R.anim.shake);
		shake.setAnimationListener(listener);
		container.startAnimation(shake);
	}
}
