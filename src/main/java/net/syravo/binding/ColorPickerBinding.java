/*
 * Checks that a LinearLayout root holds five image views, looked up by the ids color_1 through
 * color_5 in that order, and wraps that root. The binding stores no field for the five images and
 * exposes only the root, through getRoot. To work with a swatch, a caller finds it again from that
 * root.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ColorPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Receives the five images in lookup order from bind; only the root is stored.
     */
    private ColorPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView color1,
                               @NonNull ImageView color2, @NonNull ImageView color3,
                               @NonNull ImageView color4, @NonNull ImageView color5) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorPickerBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        // Example: with color_1 and color_2 present and color_3 absent, the third check breaks out
        // with id set to color_3's id. The lookups for color_4 and color_5 never run.
        missingId: {
            id = R.id.color_1;
            ImageView color1 = rootView.findViewById(id);
            if (color1 == null) {
                break missingId;
            }

            id = R.id.color_2;
            ImageView color2 = rootView.findViewById(id);
            if (color2 == null) {
                break missingId;
            }

            id = R.id.color_3;
            ImageView color3 = rootView.findViewById(id);
            if (color3 == null) {
                break missingId;
            }

            id = R.id.color_4;
            ImageView color4 = rootView.findViewById(id);
            if (color4 == null) {
                break missingId;
            }

            id = R.id.color_5;
            ImageView color5 = rootView.findViewById(id);
            if (color5 == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root and throws ClassCastException only after all five
            // images have been found.
            return new ColorPickerBinding((LinearLayout) rootView, color1, color2, color3, color4,
                    color5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
