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

    /** A dialog's text button: underlined, so it reads as a link. */
    public static void styleButton(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            text.setPaintFlags(text.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
