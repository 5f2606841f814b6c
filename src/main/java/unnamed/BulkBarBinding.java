package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/** The views of the bulk bar of activity_edit_activities (kind tells the bar's screen), found by id when the screen is built. */
public class BulkBarBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ItemBinding itemArchive;
    public final ItemBinding itemColor;
    public final ItemBinding itemDelete;
    public final ItemBinding itemMove;
    public final int kind;

    public BulkBarBinding(RelativeLayout root, ItemBinding itemArchive, ItemBinding itemColor, ItemBinding itemDelete, ItemBinding itemMove, int kind) {
        this.root = root;
        this.itemArchive = itemArchive;
        this.itemColor = itemColor;
        this.itemDelete = itemDelete;
        this.itemMove = itemMove;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
