package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/** The views of the bulk bar of activity_edit_activities (kind tells the bar's screen), found by id when the screen is built. */
public class BulkBarBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ItemBinding archiveItem;
    public final ItemBinding colorItem;
    public final ItemBinding deleteItem;
    public final ItemBinding moveItem;
    public final int kind;

    public BulkBarBinding(RelativeLayout root, ItemBinding archiveItem, ItemBinding colorItem, ItemBinding deleteItem, ItemBinding moveItem, int kind) {
        this.root = root;
        this.archiveItem = archiveItem;
        this.colorItem = colorItem;
        this.deleteItem = deleteItem;
        this.moveItem = moveItem;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
