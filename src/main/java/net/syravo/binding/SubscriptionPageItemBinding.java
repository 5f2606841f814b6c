/*
 * Gives typed access to the views of the view_subscription_page_item layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up the color
 * circle, the feature name and the tick icon by id, and fails if any of them is absent. getRoot
 * returns the root view.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class SubscriptionPageItemBinding implements ViewBinding {
    public final ImageView colorCircle;

    public final TextView featureName;

    private final LinearLayout rootView;

    private SubscriptionPageItemBinding(LinearLayout rootView, ImageView colorCircle, TextView featureName, ImageView iconTick) {
        this.rootView = rootView;
        this.colorCircle = colorCircle;
        this.featureName = featureName;
    }

    /**
     * id is reassigned before each lookup, so on failure it still holds the view that was missing;
     * for example, with color_circle present but feature_name absent, the message names
     * feature_name rather than color_circle.
     */
    public static SubscriptionPageItemBinding bind(View rootView) {
        int id = R.id.color_circle;
        ImageView colorCircle = (ImageView) rootView.findViewById(id);
        if (colorCircle != null) {
            id = R.id.feature_name;
            TextView featureName = (TextView) rootView.findViewById(id);
            if (featureName != null) {
                id = R.id.icon_tick;
                ImageView iconTick = (ImageView) rootView.findViewById(id);
                if (iconTick != null) {
                    // The cast assumes the root view is a LinearLayout and throws
                    // ClassCastException otherwise.
                    return new SubscriptionPageItemBinding((LinearLayout) rootView, colorCircle, featureName, iconTick);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    public static SubscriptionPageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the call returns the layout's own root; it is attached by
        // hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_subscription_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
