/*
 * Holder for the move-to-group screen's root, primary button, header and list. All are set once in
 * the constructor, with no null checks.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

/** The views of actviity_move_to_group, found by id when the screen is built. */
public class MoveToGroupBinding implements ViewBinding {

    /**
     * Typed as RelativeLayout here, but getRoot widens it to View. Use the field when the layout
     * type is needed.
     */
    public final RelativeLayout root;
    public final RectangleButton buttonPrimary;
    public final HeaderView header;
    public final RecyclerScreenView recyclerView;

    public MoveToGroupBinding(RelativeLayout root, RectangleButton buttonPrimary, HeaderView header, RecyclerScreenView recyclerView) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
