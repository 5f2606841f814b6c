/*
 * Holds the views of the colour reorder screen in final fields that the constructor sets once.
 * getRoot returns the LinearLayout root, which serves as the content view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

/** The views of activity_reorder_colors, found by id when the screen is built. */
public class ReorderColorsBinding implements ViewBinding {

    public final LinearLayout root;
    public final HeaderView header;
    /**
     * itemCount and itemManually are two separate ItemBinding instances, one for each row.
     */
    public final ItemBinding itemCount;
    public final ItemBinding itemManually;
    public final InsetAwareDragListView recyclerView;

    public ReorderColorsBinding(LinearLayout root, HeaderView header, ItemBinding itemCount, ItemBinding itemManually, InsetAwareDragListView recyclerView) {
        this.root = root;
        this.header = header;
        this.itemCount = itemCount;
        this.itemManually = itemManually;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        // Returns the same root object on every call.
        return root;
    }
}
