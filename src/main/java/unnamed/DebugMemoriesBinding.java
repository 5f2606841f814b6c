/*
 * Holds the debug memories screen's views as typed fields, stored once by the constructor; getRoot
 * hands back the outer RelativeLayout that becomes the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;

/** The views of activity_debug_memories. */
public class DebugMemoriesBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    public final RelativeLayout itemCreateNewConfig;
    public final RelativeLayout itemDeleteCounts;
    public final RelativeLayout itemDeleteCurrentConfig;
    public final RelativeLayout itemDeleteScreenVisited;
    public final RelativeLayout itemInvokeNotification;
    public final RelativeLayout itemSetScreenVisited;
    public final RelativeLayout itemSetVisibleToUser;
    public final RelativeLayout itemUnsetVisibleToUser;

    /**
     * Every argument except header is a RelativeLayout, so only the parameter order ties each row
     * to its field. Swapping two arguments compiles and silently wires a click handler to the
     * wrong row.
     */
    public DebugMemoriesBinding(RelativeLayout root, HeaderView header, RelativeLayout itemCreateNewConfig, RelativeLayout itemDeleteCounts, RelativeLayout itemDeleteCurrentConfig, RelativeLayout itemDeleteScreenVisited, RelativeLayout itemInvokeNotification, RelativeLayout itemSetScreenVisited, RelativeLayout itemSetVisibleToUser, RelativeLayout itemUnsetVisibleToUser) {
        this.root = root;
        this.header = header;
        this.itemCreateNewConfig = itemCreateNewConfig;
        this.itemDeleteCounts = itemDeleteCounts;
        this.itemDeleteCurrentConfig = itemDeleteCurrentConfig;
        this.itemDeleteScreenVisited = itemDeleteScreenVisited;
        this.itemInvokeNotification = itemInvokeNotification;
        this.itemSetScreenVisited = itemSetScreenVisited;
        this.itemSetVisibleToUser = itemSetVisibleToUser;
        this.itemUnsetVisibleToUser = itemUnsetVisibleToUser;
    }

    /**
     * Returns the same root that was passed in, never one of the item rows.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
