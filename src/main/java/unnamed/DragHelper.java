package unnamed;

import android.view.View;

/** The bulk bar of the activities screen and its four actions; hidden until bulk mode. */
public class DragHelper {
    public final int index;
    public final boolean shown;
    public DragCallbackAdapter deleteItem;
    public DragCallbackAdapter archiveItem;
    public DragCallbackAdapter moveItem;
    public DragCallbackAdapter colorItem;
    public BulkBarBinding bulkBar;

    public DragHelper(int index, boolean shown) {
        this.index = index;
        this.shown = shown;
    }

    public void setup() {
        if (bulkBar != null) {
            bulkBar.root.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
