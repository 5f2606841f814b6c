/*
 * Holder for the goal tag-selection screen: a CoordinatorLayout root with an app bar, a scroll
 * view and a LinearLayout container. All four are final and set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.insets.InsetAwareNestedScrollView;

/** Views of activity_new_goal_select_tag. */
public final class NewGoalSelectTagBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final LinearLayout container;
    public final InsetAwareNestedScrollView scrollView;

    public NewGoalSelectTagBinding(CoordinatorLayout rootView, AppBarLayout appBar, LinearLayout container, InsetAwareNestedScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.scrollView = scrollView;
    }

    /**
     * Returns the coordinator root widened to View, the type the ViewBinding interface requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
