/*
 * Binds the goals reorder layout: a header over an InsetAwareDragListView, stored with the
 * LinearLayout root by the constructor. getRoot returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

/** Views of activity_goals_reorder. */
public final class ActivityGoalsReorderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeaderView header;
    /**
     * The list field is named recyclerView but has the drag list type, as in the edit-scale
     * binding.
     */
    public final InsetAwareDragListView recyclerView;

    public ActivityGoalsReorderBinding(LinearLayout rootView, HeaderView header, InsetAwareDragListView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
