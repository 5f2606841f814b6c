package unnamed;

import com.woxthebox.draglistview.DragListView;

/** Every writing template can be dragged and dropped anywhere in the list. */
public class TemplatesDragCallback implements DragListView.DragListCallback {

    public TemplatesDragCallback(int kind) {
    }

    @Override
    public boolean canDragItemAtPosition(int position) {
        return true;
    }

    @Override
    public boolean canDropItemAtPosition(int position) {
        return true;
    }
}
