/*
 * Gives typed access to a row whose RelativeLayout root holds an icon, a cross icon, two text rows
 * and a clickable overlay view. bind requires all five ids to be present. The holder keeps only
 * the overlay, the cross icon and the second-row text as fields, so a caller finds the icon and
 * the first-row text from getRoot.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class OverlayIconRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View clickableOverlay;

    @NonNull
    public final ImageView iconCross;

    @NonNull
    public final TextView textSecondRow;

    /**
     * Takes all five views in bind's lookup order and stores three of them along with the root.
     */
    private OverlayIconRowBinding(@NonNull RelativeLayout rootView,
                                  @NonNull View clickableOverlay, @NonNull ImageView icon,
                                  @NonNull ImageView iconCross, @NonNull TextView textFirstRow,
                                  @NonNull TextView textSecondRow) {
        this.rootView = rootView;
        this.clickableOverlay = clickableOverlay;
        this.iconCross = iconCross;
        this.textSecondRow = textSecondRow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * clickable_overlay is typed as plain View, so a view of any class may carry that id. The
     * ImageView and TextView lookups after it throw ClassCastException when the class does not
     * match, instead of breaking out.
     */
    @NonNull
    public static OverlayIconRowBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.clickable_overlay;
            View clickableOverlay = rootView.findViewById(id);
            if (clickableOverlay == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_cross;
            ImageView iconCross = rootView.findViewById(id);
            if (iconCross == null) {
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

            // The cast requires a RelativeLayout root; it runs only after all five lookups
            // succeed.
            return new OverlayIconRowBinding((RelativeLayout) rootView, clickableOverlay, icon,
                    iconCross, textFirstRow, textSecondRow);
        }
        // For example, when text_first_row is the first id missing, the message names it and
        // text_second_row is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
