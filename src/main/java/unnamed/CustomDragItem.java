package unnamed;

import android.content.Context;

import com.woxthebox.draglistview.DragItem;

/** The row shown under the finger while a scale value is dragged: a copy of the row. */
public class CustomDragItem extends DragItem {

    public CustomDragItem(Context context) {
        super(context, net.syravo.R.layout.drag_item_row);
    }
}
