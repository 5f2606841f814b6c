package net.syravo.utils;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small view styling helpers of the onboarding subscription pages.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Gives the view a filled circle of the given colour resource as its background.
     */
    public static void setCircleColor(View view, int colorResId) {
        if (view == null) {
            return;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(view.getContext(), colorResId));
        view.setBackground(circle);
    }

    /**
     * The skip button reads as a link: a text button gets underlined.
     */
    public static void styleSkipButton(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
