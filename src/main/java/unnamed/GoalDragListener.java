package unnamed;

import com.woxthebox.draglistview.DragListView;

/** A goal dropped at a new place: the new order is stored (the listener of the goals' order). */
public class GoalDragListener implements DragListView.DragListListener {
    public final int kind;
    public final Object target;

    public GoalDragListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int position, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        if (fromPosition != toPosition && target instanceof ActivityListener) {
            ((ActivityListener) target).onDataChanged();
        }
    }
}
