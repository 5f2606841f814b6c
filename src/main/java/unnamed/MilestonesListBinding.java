/*
 * Holds the milestones list screen's views: a header, a recycler view for the rows, an empty
 * placeholder and a rectangle button. getRoot returns the RelativeLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

/** Views of activity_milestones_list. */
public final class MilestonesListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton button;
    public final HeaderView header;
    /**
     * MilestonesFetchCallback shows this when the loaded list is empty and hides it otherwise.
     */
    public final EmptyPlaceholderView layoutEmpty;
    public final RecyclerScreenView recyclerView;

    /**
     * Each view is stored as passed, in field order, without checks.
     */
    public MilestonesListBinding(RelativeLayout rootView, RectangleButton button, HeaderView header,
                                 EmptyPlaceholderView layoutEmpty, RecyclerScreenView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.header = header;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
