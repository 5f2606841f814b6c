/*
 * Holds the challenge detail screen's views, passed in through the constructor and kept as final
 * fields, and getRoot returns the coordinator layout given as root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.common.NoTouchRecyclerView;
import net.syravo.views.insets.InsetAwareNestedScrollView;

/** Views of layout activity_challenge_detail that the challenge detail screen keeps. */
public final class ChallengeDetailBinding implements ViewBinding {

    /**
     * The root stays private and is reached only through getRoot.
     */
    private final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final LinearLayout containerActiveGoals;
    public final LinearLayout containerInactiveGoals;
    public final View delimiterActiveGoals;
    public final InsetAwareNestedScrollView scrollView;
    public final TextView textActiveGoals;
    public final TextView textDescription;
    public final TextView textInactiveGoals;
    public final TextView textTitle;
    public final NoTouchRecyclerView toastContainer;

    public ChallengeDetailBinding(CoordinatorLayout root, AppBarLayout appBar, LinearLayout containerActiveGoals,
            LinearLayout containerInactiveGoals, View delimiterActiveGoals, InsetAwareNestedScrollView scrollView,
            TextView textActiveGoals, TextView textDescription, TextView textInactiveGoals, TextView textTitle,
            NoTouchRecyclerView toastContainer) {
        // The constructor stores each view as given, with no lookup or null check, so whoever
        // builds the binding must pass the views from the layout.
        this.root = root;
        this.appBar = appBar;
        this.containerActiveGoals = containerActiveGoals;
        this.containerInactiveGoals = containerInactiveGoals;
        this.delimiterActiveGoals = delimiterActiveGoals;
        this.scrollView = scrollView;
        this.textActiveGoals = textActiveGoals;
        this.textDescription = textDescription;
        this.textInactiveGoals = textInactiveGoals;
        this.textTitle = textTitle;
        this.toastContainer = toastContainer;
    }

    /**
     * Returning the narrower CoordinatorLayout type lets callers use the root without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
