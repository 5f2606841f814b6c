package net.syravo.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import net.syravo.theme.ColorPalette;

/** View helpers of the old forms. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Tints the drawable in the current theme's primary colour. */
    public static void tintDrawable(Context context, Drawable drawable) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
        }
    }
}
