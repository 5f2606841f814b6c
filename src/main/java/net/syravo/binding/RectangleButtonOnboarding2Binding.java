/*
 * Finds the three child views of the onboarding rectangle button in a given view and holds them,
 * with that view as root. bind fails with a NullPointerException when any of them is missing.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding for R.layout.view_rectangle_button_onboarding_2: the arrow, the coloured background and
 * the text.
 */
public final class RectangleButtonOnboarding2Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final View colorBackground;

    @NonNull
    public final TextView textView;

    private RectangleButtonOnboarding2Binding(@NonNull View rootView, @NonNull ImageView arrowIcon,
                                              @NonNull View colorBackground, @NonNull TextView textView) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.colorBackground = colorBackground;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The first missing view ends the search and is named in the exception.
     */
    @NonNull
    public static RectangleButtonOnboarding2Binding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was not
        // found.
        int id;
        // A labelled block: each failed lookup breaks out of it to the shared throw below, and
        // only when all three views are found does the return inside it run.
        missingId: {
            // Lookups run in the order arrow, background, text; if both arrow_icon and text_view
            // are missing, only arrow_icon is reported.
            id = R.id.arrow_icon;
            ImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.color_background;
            View colorBackground = rootView.findViewById(id);
            if (colorBackground == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new RectangleButtonOnboarding2Binding(rootView, arrowIcon, colorBackground, textView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
