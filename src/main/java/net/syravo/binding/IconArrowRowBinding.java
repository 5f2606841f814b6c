/*
 * Gives typed access to a two-line row whose RelativeLayout root holds an icon, an arrow image,
 * and first-row and second-row texts. bind looks each one up by id in that order and builds the
 * holder only when all four are found. getRoot returns the root typed as RelativeLayout.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class IconArrowRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final TextView textFirstRow;

    @NonNull
    public final TextView textSecondRow;

    /**
     * Stores all four children, in the same order bind finds them.
     */
    private IconArrowRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                                @NonNull ImageView iconArrow, @NonNull TextView textFirstRow,
                                @NonNull TextView textSecondRow) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconArrow = iconArrow;
        this.textFirstRow = textFirstRow;
        this.textSecondRow = textSecondRow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if icon_arrow is missing, icon is found first, id then moves to icon_arrow, and
     * that check fails. The two text lookups never run, and the message carries icon_arrow's
     * resource name.
     */
    @NonNull
    public static IconArrowRowBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            ImageView iconArrow = rootView.findViewById(id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.text_first_row;
            TextView textFirstRow = rootView.findViewById(id);
            if (textFirstRow == null) {
                break missingId;
            }

            id = R.id.text_second_row;
            TextView textSecondRow = rootView.findViewById(id);
            if (textSecondRow == null) {
                break missingId;
            }

            // Casting requires a RelativeLayout root; any other root class throws
            // ClassCastException here.
            return new IconArrowRowBinding((RelativeLayout) rootView, icon, iconArrow,
                    textFirstRow, textSecondRow);
        }
        // id holds the value from the last lookup tried, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
