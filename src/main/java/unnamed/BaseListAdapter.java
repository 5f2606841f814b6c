/*
 * Lists mixed row items in a RecyclerView, one list_item_milestone row each: update swaps the
 * whole list and redraws it, onBindViewHolder turns each item into text by its type, and a tap
 * passes the item to the owning BaseListActivity's onItemClicked once clickListener is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;

/** The rows of a BaseListActivity, one text row per item; a tap goes to the click listener. */
public class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.Holder> {

    public BaseListActivity clickListener;
    /**
     * Starts empty, so the list shows no rows before the first update.
     */
    private List items = new ArrayList();

    public void update(List newItems) {
        // The given list is kept by reference; later changes to it show only after the next
        // notify.
        items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_milestone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        holder.text.setText(textOf(holder.itemView, item));
        // The item is captured on each bind, so a recycled row reports the item it was last bound
        // to.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClicked(item);
            }
        });
    }

    /**
     * Types are checked in order; any other item falls back to String.valueOf, so a null item
     * shows "null".
     */
    private static CharSequence textOf(View view, Object item) {
        if (item instanceof DayHeaderItem) {
            return ((DayHeaderItem) item).text;
        } else if (item instanceof YearHeaderItem) {
            return String.valueOf(((YearHeaderItem) item).year);
        } else if (item instanceof EntryItem) {
            EntryItem entryItem = (EntryItem) item;
            // An entry row is its date line, then the mood label if there is one, then the note
            // only when showDetails is set, each on its own line.
            StringBuilder text = new StringBuilder(entryItem.dateText);
            if (entryItem.entry.getMood() != null) {
                text.append('\n').append(entryItem.entry.getMood().getLabel(view.getContext()));
            }
            if (entryItem.showDetails && entryItem.entry.getNote() != null) {
                text.append('\n').append(DateHelper.formatNote(view.getContext(), entryItem.entry.getNote(), null));
            }
            return text;
        } else if (item instanceof EmptyStateItem) {
            return ((EmptyStateItem) item).text;
        }
        return String.valueOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
