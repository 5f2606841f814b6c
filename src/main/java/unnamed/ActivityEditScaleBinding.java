/*
 * Binds the edit-scale layout: a header and a drag list named recyclerView. The constructor stores
 * both once, and getRoot returns the RelativeLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

/** The views of activity_edit_scale, found by id when the screen is built. */
public class ActivityEditScaleBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    /**
     * The field's type is InsetAwareDragListView, not a RecyclerView.
     */
    public final InsetAwareDragListView recyclerView;

    public ActivityEditScaleBinding(RelativeLayout root, HeaderView header, InsetAwareDragListView recyclerView) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
