/*
 * Holder for the milestone category screen, with the same shape as NewGoalSelectTagBinding: a
 * CoordinatorLayout root, app bar, scroll view and a LinearLayout for the categories. All are
 * final and set once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.insets.InsetAwareNestedScrollView;

/** Views of activity_new_milestone_categories. */
public final class NewMilestoneCategoriesBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final LinearLayout containerCategories;
    public final InsetAwareNestedScrollView scrollView;

    public NewMilestoneCategoriesBinding(CoordinatorLayout rootView, AppBarLayout appBar, LinearLayout containerCategories,
                                         InsetAwareNestedScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.containerCategories = containerCategories;
        this.scrollView = scrollView;
    }

    /**
     * Hands back the coordinator root, not the scroll view or the category container.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
