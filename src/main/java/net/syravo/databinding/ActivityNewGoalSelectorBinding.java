/*
 * Inflates activity_new_goal_selector with no parent and looks up its header and cards container
 * by id once, in the private constructor.
 */
package net.syravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

/** Views of activity_new_goal_selector. */
public final class ActivityNewGoalSelectorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeaderView header;
    public final LinearLayout cardsContainer;

    /**
     * findViewById returns null for an id the layout lacks, so a missing view shows up later as a
     * null field rather than failing here.
     */
    private ActivityNewGoalSelectorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.header = rootView.findViewById(R.id.header);
        this.cardsContainer = rootView.findViewById(R.id.cards_container);
    }

    public static ActivityNewGoalSelectorBinding inflate(LayoutInflater inflater) {
        // The root is not attached anywhere, so the caller must add or set it as content; the cast
        // requires the layout's root to be a LinearLayout.
        return new ActivityNewGoalSelectorBinding((LinearLayout) inflater.inflate(R.layout.activity_new_goal_selector, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
