/*
 * Wraps an already inflated row whose root is a RelativeLayout and holds direct references to its
 * arrow, nested badge, clickable area and title. bind is the only way to build an instance. It
 * looks up each required child by id in a fixed order and hands the badge view to
 * BadgeBinding.bind. It either returns the filled binding or throws, naming the first child it
 * could not find.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class BadgeRowBinding implements ViewBinding {

    private final RelativeLayout root;

    public final ImageView arrow;

    public final BadgeBinding badge;

    public final RelativeLayout clickable;

    public final TextView title;

    private BadgeRowBinding(
            RelativeLayout root,
            ImageView arrow,
            BadgeBinding badgeSyravo,
            RelativeLayout clickable,
            TextView description,
            LinearLayout texts,
            TextView title) {
        this.root = root;
        this.arrow = arrow;
        // The field is named badge, but it holds the binding built from the view with the
        // badge_syravo id.
        this.badge = badgeSyravo;
        this.clickable = clickable;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Checks arrow, badge_syravo, clickable, description, texts, then title. The first absent one
     * is named in the exception.
     */
    public static BadgeRowBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so when a lookup returns null the nested ifs
        // fall out of the labeled block to the throw with id still naming the missing view.
        int id;
        missingId:
        {
            id = R.id.arrow;
            ImageView arrow;
            if ((arrow = rootView.findViewById(id)) != null) {
                id = R.id.badge_syravo;
                BadgeBinding badgeSyravo;
                View badgeSyravo$;
                if ((badgeSyravo$ = rootView.findViewById(id)) != null) {
                    // The badge view goes to BadgeBinding.bind as soon as it is found, before
                    // clickable, description, texts and title are checked.
                    badgeSyravo = BadgeBinding.bind(badgeSyravo$);
                    id = R.id.clickable;
                    RelativeLayout clickable;
                    if ((clickable = rootView.findViewById(id)) != null) {
                        id = R.id.description;
                        TextView description;
                        if ((description = rootView.findViewById(id)) != null) {
                            id = R.id.texts;
                            LinearLayout texts;
                            if ((texts = rootView.findViewById(id)) != null) {
                                id = R.id.title;
                                TextView title;
                                if ((title = rootView.findViewById(id)) != null) {
                                    // description and texts must be present for bind to succeed,
                                    // though only arrow, badge, clickable and title are stored.
                                    // The cast throws ClassCastException if the root is not a
                                    // RelativeLayout.
                                    return new BadgeRowBinding((RelativeLayout) rootView, arrow, badgeSyravo, clickable, description, texts, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
