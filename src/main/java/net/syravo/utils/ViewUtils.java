package net.syravo.utils;

import android.view.View;

/** Styles of the entry screens' views. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** A caption under a round button: shown faded. */
    public static void styleCaption(View caption) {
        caption.setAlpha(0.6f);
    }

    /** A card's forward arrow: shown in the theme's primary colour. */
    public static void setupArrowIcon(View arrow) {
        if (arrow instanceof android.widget.ImageView) {
            ((android.widget.ImageView) arrow).setImageResource(net.syravo.R.drawable.ic_24_arrow_forward);
            ((android.widget.ImageView) arrow).setColorFilter(net.syravo.theme.ColorPalette.getCurrent().getPrimaryColor());
        }
    }

    /** Colours a progress spinner (or the caption text) with the theme's primary colour. */
    public static void setProgressColor(View view) {
        int color = net.syravo.theme.ColorPalette.getCurrent().getPrimaryColor();
        if (view instanceof android.widget.ProgressBar) {
            ((android.widget.ProgressBar) view).setIndeterminateTintList(android.content.res.ColorStateList.valueOf(color));
        } else if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(color);
        }
    }
}
