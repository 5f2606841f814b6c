package unnamed;

import com.woxthebox.draglistview.DragListView;

/** Every goal row can be dragged and dropped anywhere. */
public class GoalDragCallback implements DragListView.DragListCallback {
    public final int kind;

    public GoalDragCallback(int kind) {
        this.kind = kind;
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
