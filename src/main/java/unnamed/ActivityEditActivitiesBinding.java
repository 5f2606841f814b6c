/*
 * Collects the views of the edit-activities screen: the header, the list, an empty placeholder,
 * two rectangle buttons, the bulk controls and a context menu container. The constructor stores
 * each argument in the final field of the same name. getRoot returns the RelativeLayout root that
 * contains them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareLinearLayout;
import net.syravo.views.insets.InsetAwareRelativeLayout;
import net.syravo.views.insets.RecyclerScreenView;

/** The views of activity_edit_activities, found by id when the screen is built. */
public class ActivityEditActivitiesBinding implements ViewBinding {

    public final RelativeLayout root;
    /**
     * buttonBulkCancel and buttonReorder are plain TextViews, not RectangleButtons like
     * buttonPrimary and buttonSecondary.
     */
    public final TextView buttonBulkCancel;
    public final RectangleButton buttonPrimary;
    public final TextView buttonReorder;
    public final RectangleButton buttonSecondary;
    public final InsetAwareRelativeLayout contextMenuContainer;
    public final HeaderView header;
    public final ImageView iconBulk;
    /**
     * layoutBulkBar holds a BulkBarBinding object rather than a view.
     */
    public final BulkBarBinding layoutBulkBar;
    public final EmptyPlaceholderView layoutEmpty;
    public final InsetAwareLinearLayout layoutHeader;
    public final RecyclerScreenView recyclerView;

    /**
     * buttonPrimary and buttonSecondary share a type, as do buttonBulkCancel and buttonReorder. A
     * call that swaps either pair still compiles, but the fields then hold the wrong views.
     */
    public ActivityEditActivitiesBinding(RelativeLayout root, TextView buttonBulkCancel, RectangleButton buttonPrimary, TextView buttonReorder, RectangleButton buttonSecondary, InsetAwareRelativeLayout contextMenuContainer, HeaderView header, ImageView iconBulk, BulkBarBinding layoutBulkBar, EmptyPlaceholderView layoutEmpty, InsetAwareLinearLayout layoutHeader, RecyclerScreenView recyclerView) {
        this.root = root;
        this.buttonBulkCancel = buttonBulkCancel;
        this.buttonPrimary = buttonPrimary;
        this.buttonReorder = buttonReorder;
        this.buttonSecondary = buttonSecondary;
        this.contextMenuContainer = contextMenuContainer;
        this.header = header;
        this.iconBulk = iconBulk;
        this.layoutBulkBar = layoutBulkBar;
        this.layoutEmpty = layoutEmpty;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
