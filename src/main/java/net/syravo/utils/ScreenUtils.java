/*
 * Converts the display height from pixels to dp.
 */
package net.syravo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Division is in float because density is a float. For example, 2400 px at density 3.0
        // gives 800 dp, and the result is rounded to the nearest whole dp.
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
