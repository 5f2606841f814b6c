/*
 * The setup methods replace the container's children with one new ImageView or TextView and set
 * the tap listener on the container itself. The set* names delegate to them.
 */
package net.syravo.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Fills the round buttons of the entry screens (an ImageView or TextView in a container) and sets the tap. */
public final class ButtonUtils {

    private ButtonUtils() {
    }

    public static void setupIconButton(ViewGroup button, int iconResId, View.OnClickListener listener) {
        ImageView icon = new ImageView(button.getContext());
        icon.setImageResource(iconResId);
        // Clearing first means repeated calls leave a single child instead of stacking views.
        button.removeAllViews();
        button.addView(icon);
        // The listener goes on the container only; the new child gets none.
        button.setOnClickListener(listener);
    }

    public static void setIconButton(ViewGroup button, int iconResId, View.OnClickListener listener) {
        setupIconButton(button, iconResId, listener);
    }

    public static void setTextButton(ViewGroup button, int textResId, View.OnClickListener listener) {
        setupTextButton(button, textResId, listener);
    }

    public static void setupTextButton(ViewGroup button, int textResId, View.OnClickListener listener) {
        TextView text = new TextView(button.getContext());
        text.setText(textResId);
        button.removeAllViews();
        button.addView(text);
        button.setOnClickListener(listener);
    }
}
