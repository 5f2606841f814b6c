/*
 * Gives typed access to an arrow image, an icon image and a text view inside an already-inflated
 * layout, so callers use fields instead of repeated lookups. A caller passes the layout's root to
 * bind. bind finds all three children by id and returns the holder, or throws if any one is
 * absent. getRoot then returns that same root view.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ArrowIconTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private ArrowIconTextBinding(@NonNull View rootView, @NonNull ImageView arrow,
                                 @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order arrow, icon, text, and id always holds the id last tried. For
     * example, a layout lacking only the text view yields an error naming the text id even though
     * both images were found.
     */
    @NonNull
    public static ArrowIconTextBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new ArrowIconTextBinding(rootView, arrow, icon, text);
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
