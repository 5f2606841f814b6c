/*
 * Builds circle drawables tinted from a color resource, optionally with a foreground drawable
 * layered on top, and exposes color lookups: some return color resource ids, others return entries
 * from the current ColorPalette's color array.
 */
package net.syravo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import net.syravo.R;
import net.syravo.theme.ColorPalette;

public class CircleIcons {

	public static Drawable getCircleDrawable(Context c, int colorRes) {
		// Background
		Drawable drawable = c.getResources().getDrawable(R.drawable.circle_white);

		// Apply the color
		ColorHelper.tintDrawableFromResource(c, drawable, colorRes);
		return drawable;
	}

	/**
	 * The tinted circle is the first layer, so the foreground drawable is drawn over it.
	 */
	public static Drawable getLayeredCircleDrawable(Context c, int bgColorRes, int fgDrawableRes) {
		// Background
		Drawable bgDrawable = c.getResources().getDrawable(R.drawable.circle_white);

		// Apply the color
		ColorHelper.tintDrawableFromResource(c, bgDrawable, bgColorRes);

		// Foreground
		Drawable fgDrawable = c.getResources().getDrawable(fgDrawableRes);

		// Combine
		return new LayerDrawable(new Drawable[] { bgDrawable, fgDrawable });
	}

	public static int getArchiveIconBackgroundColor() {
		return R.color.archive_icon_background;
	}

	public static int getPrimaryColor() {
		return ColorPalette.getCurrent().getColors()[1];
	}

	public static int getSecondColor() {
		return ColorPalette.getCurrent().getColors()[2];
	}

	public static int getThirdColor() {
		return ColorPalette.getCurrent().getColors()[3];
	}

	/**
	 * Returns the same palette entry as getPrimaryColor.
	 */
	public static int getAccentColor() {
		return ColorPalette.getCurrent().getColors()[1];
	}

	public static int getRedColor() {
		return R.color.red;
	}
}
