/*
 * Wires a button layout: its button_icon and button_text children get the given resources, and the
 * whole layout gets the click listener.
 */
package net.syravo.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;

/**
 * Sets up the old-version rounded action button (a layout holding button_icon and button_text).
 */
public final class ButtonUtils {

    private ButtonUtils() {
    }

    public static void setUpButton(View buttonLayout, int iconResId, int textResId, View.OnClickListener listener) {
        ImageView icon = buttonLayout.findViewById(R.id.button_icon);
        // A layout missing either child just skips that child; the listener is still set on the
        // layout.
        if (icon != null) {
            icon.setImageResource(iconResId);
        }
        TextView text = buttonLayout.findViewById(R.id.button_text);
        if (text != null) {
            text.setText(textResId);
        }
        buttonLayout.setOnClickListener(listener);
    }
}
