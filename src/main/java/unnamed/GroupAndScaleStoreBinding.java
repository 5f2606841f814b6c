/*
 * Holds the group-and-scale store screen's views as fields so the screen reads them directly
 * instead of looking each one up. The root layout is what getRoot returns, as the top of this view
 * tree.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

/** The views of activity_group_and_scale_store, found by id when the screen is built. */
public class GroupAndScaleStoreBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    /**
     * This is a nested binding, not a view, so the tab row is reached through its own fields.
     */
    public final TabsBinding selector;
    public final RecyclerScreenView recyclerView;

    public GroupAndScaleStoreBinding(RelativeLayout root, RectangleButton buttonPrimary, HeaderView header, TabsBinding selector, RecyclerScreenView recyclerView) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.selector = selector;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
