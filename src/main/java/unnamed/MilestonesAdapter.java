/*
 * Binds each list entry to a list_item_milestone row. The row text is the item's string form, and
 * the row is marked selected when the item's id matches highlightedId. Taps on Milestone items go
 * to the listener. inflater and items must be set before the RecyclerView asks for rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.syravo.R;

/**
 * The milestones list's rows, one per milestone; the highlighted one is marked as selected.
 */
public class MilestonesAdapter extends RecyclerView.Adapter<MilestonesAdapter.Holder> {

    /**
     * -1 means no highlight, and then no row is selected.
     */
    public long highlightedId = -1L;
    public LayoutInflater inflater;
    public ListenerCallback listener;
    public List items;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.list_item_milestone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        holder.text.setText(String.valueOf(item));
        // This is set on every bind, so a recycled row does not keep a selection left from an
        // earlier item.
        holder.itemView.setSelected(highlightedId != -1L && item instanceof Identifiable
                && ((Identifiable) item).getId() == highlightedId);
        // The listener is read at tap time, so a null listener or a non-Milestone item makes the
        // tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && item instanceof net.syravo.data.milestones.Milestone) {
                listener.onMilestoneClicked((net.syravo.data.milestones.Milestone) item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change is reported.
     */
    public void update(List newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
