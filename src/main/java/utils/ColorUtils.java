package utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours and sizes from resources.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /** A dimension in whole pixels. */
    public static int getDimension(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }
}
