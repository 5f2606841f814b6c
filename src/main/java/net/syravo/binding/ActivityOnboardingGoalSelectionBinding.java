/*
 * Inflates the goal selection layout and holds its root, header bar and goal list.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

/** Views of layout activity_onboarding_goal_selection: the header bar and the goal list. */
public final class ActivityOnboardingGoalSelectionBinding implements ViewBinding {

    private final LinearLayout root;
    public final HeaderView toolbar;
    public final RecyclerView recyclerView;

    private ActivityOnboardingGoalSelectionBinding(LinearLayout root, HeaderView toolbar, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityOnboardingGoalSelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached to anything, and its own layout_ attributes
        // are not turned into layout params.
        View root = inflater.inflate(R.layout.activity_onboarding_goal_selection, null, false);
        // The root is cast to LinearLayout, so the layout's top view must be one; the two children
        // are passed on as findViewById returns them.
        return new ActivityOnboardingGoalSelectionBinding((LinearLayout) root,
                root.findViewById(R.id.toolbar), root.findViewById(R.id.recycler_view));
    }
}
