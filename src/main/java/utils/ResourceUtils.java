package utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import net.syravo.theme.ColorPalette;

/**
 * Resolves colours and sizes from resources.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /** A dimension in whole pixels. */
    public static int getDimension(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimensionPx(int dimenResId, Context context) {
        return getDimension(context, dimenResId);
    }

    /** The resolved accent colour of the current palette. */
    public static int getAccentColor(Context context) {
        return ContextCompat.getColor(context, ColorPalette.getCurrent().getAccentColor());
    }
}
