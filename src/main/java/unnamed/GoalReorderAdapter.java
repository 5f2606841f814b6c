/*
 * Supplies the drag list library with goal rows. setUp must run first to give an empty item list
 * and stable ids, and layoutInflater must be assigned before rows are created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/** The goals in their order, one draggable row each (the row is dragged by a long press). */
public class GoalReorderAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {
    public final int kind;
    public LayoutInflater layoutInflater;

    public GoalReorderAdapter(int kind) {
        this.kind = kind;
    }

    public void setUp() {
        // Stable ids let the drag list follow a row as it moves; getUniqueItemId supplies them.
        setHasStableIds(true);
        setItemList(new ArrayList<>());
    }

    @Override
    public long getUniqueItemId(int position) {
        Object item = mItemList.get(position);
        // Goals use their own id; any other item falls back to its position.
        return item instanceof net.syravo.g.goals.Goal ? ((net.syravo.g.goals.Goal) item).getId() : position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = layoutInflater.inflate(net.syravo.R.layout.goal_reorder_item, parent, false);
        // The text view's id is the grab handle, and true makes a long press start the drag.
        return new ViewHolder(row, net.syravo.R.id.text, true) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The super call binds the library's drag state before the row's text is set from the
        // item's toString.
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView.findViewById(net.syravo.R.id.text)).setText(String.valueOf(mItemList.get(position)));
    }
}
