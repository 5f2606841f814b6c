package unnamed;

import com.woxthebox.draglistview.DragListView;

/** Told when a row of a drag list is dragged. */
public interface DragItemListener extends DragListView.DragListListener {
}
