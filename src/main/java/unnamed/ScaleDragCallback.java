package unnamed;

import com.woxthebox.draglistview.DragListView;

/** Drag rules of the scale edit screen (index, screen): the first row (the scale) stays on top. */
public class ScaleDragCallback implements DragListView.DragListCallback {
    public final Object index;
    public final Object screen;

    public ScaleDragCallback(Object index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public boolean canDragItemAtPosition(int position) {
        return position > 0;
    }

    @Override
    public boolean canDropItemAtPosition(int position) {
        return position > 0;
    }
}
