package unnamed;

import com.woxthebox.draglistview.DragListView;

/** Drag rules of the activity reorder screen: every row can be dragged and dropped anywhere. */
public class ReorderTagsDragCallback implements DragListView.DragListCallback {
    public final Object screen;

    public ReorderTagsDragCallback(Object screen) {
        this.screen = screen;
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
