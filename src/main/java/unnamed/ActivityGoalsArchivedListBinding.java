/*
 * Binds the archived goals layout to three final fields: root, header and a RecyclerScreenView
 * list. Each is set once by the constructor, and getRoot returns root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

/** Views of activity_goals_archived_list. */
public final class ActivityGoalsArchivedListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final HeaderView header;
    /**
     * The binding attaches no adapter or data to this list.
     */
    public final RecyclerScreenView recyclerView;

    public ActivityGoalsArchivedListBinding(RelativeLayout rootView, HeaderView header, RecyclerScreenView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
