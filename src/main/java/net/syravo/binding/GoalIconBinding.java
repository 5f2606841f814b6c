/*
 * Binds a LinearLayout-rooted layout by requiring four ImageViews and one TextView to be present,
 * checked in a fixed order; the resulting binding keeps only the root.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class GoalIconBinding implements ViewBinding {

    private final LinearLayout root;

    private GoalIconBinding(
            LinearLayout root,
            ImageView goalIconOverlay,
            ImageView image,
            TextView name,
            ImageView overlayBase,
            ImageView overlayColored) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GoalIconBinding bind(View rootView) {
        // Updated before each lookup, so a null result leaves id on the missing view. For example,
        // if overlay_base is absent, the exception names overlay_base and overlay_colored is never
        // looked up.
        int id;
        missingId:
        {
            id = R.id.goal_icon_overlay;
            ImageView goalIconOverlay;
            // A view that exists under a listed id but has another class fails with
            // ClassCastException at the typed assignment, not with the missing-view exception.
            if ((goalIconOverlay = rootView.findViewById(id)) != null) {
                id = R.id.image;
                ImageView image;
                if ((image = rootView.findViewById(id)) != null) {
                    id = R.id.name;
                    TextView name;
                    if ((name = rootView.findViewById(id)) != null) {
                        id = R.id.overlay_base;
                        ImageView overlayBase;
                        if ((overlayBase = rootView.findViewById(id)) != null) {
                            id = R.id.overlay_colored;
                            ImageView overlayColored;
                            if ((overlayColored = rootView.findViewById(id)) != null) {
                                return new GoalIconBinding((LinearLayout) rootView, goalIconOverlay, image, name, overlayBase, overlayColored);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
