package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItem;

/** The goal row shown under the finger while it is dragged: a copy of the row's text. */
public class GoalDragItem extends DragItem {

    public GoalDragItem(Context context) {
        super(context, net.syravo.R.layout.goal_reorder_item);
    }

    @Override
    public void onBindDragView(View clickedView, View dragView) {
        TextView source = clickedView.findViewById(net.syravo.R.id.text);
        TextView target = dragView.findViewById(net.syravo.R.id.text);
        if (source != null && target != null) {
            target.setText(source.getText());
        }
    }
}
