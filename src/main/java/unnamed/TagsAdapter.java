package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List of the store and tag picker screens: one row per item; an item given as a
 * {value, picked} pair shows the value, marked when picked.
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object arg0;

    public TagsAdapter(Object arg0) {
        this.arg0 = arg0;
    }
    public Object inflater;
    public Object listener;
    public Object items;
    public Object callback;
    public Object context;

    public void setItems(List newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = ((List<?>) items).get(position);
        if (item instanceof Object[]) {
            Object[] pair = (Object[]) item;
            ((TextView) holder.itemView).setText(pair[0] instanceof net.syravo.model.taggroup.PredefinedTagGroup
                    ? holder.itemView.getContext().getString(((net.syravo.model.taggroup.PredefinedTagGroup) pair[0]).getTitleRes())
                    : String.valueOf(pair[0]));
            holder.itemView.setSelected(Boolean.TRUE.equals(pair[1]));
        } else {
            ((TextView) holder.itemView).setText(String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        return items instanceof List ? ((List<?>) items).size() : 0;
    }
}
