package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.syravo.model.tag.Tag;

/**
 * Rows of the move-to-group screen: one row per group (a {group, selected tags} pair from
 * GroupTagsQuery). Tapping a row toggles the group's whole selection and tells the listener.
 */
public class TagsGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final SelectionListener selectionListener;
    public final ItemListener itemListener;
    public final GroupListener groupListener;
    public List<Object[]> rows = new ArrayList<>();

    public TagsGroupAdapter(Context context, SelectionListener selectionListener, ItemListener itemListener,
                            GroupListener groupListener) {
        this.context = context;
        this.selectionListener = selectionListener;
        this.itemListener = itemListener;
        this.groupListener = groupListener;
    }

    public void setRows(List<Object[]> rows) {
        this.rows = new ArrayList<>(rows);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] row = rows.get(position);
        Tag group = (Tag) row[0];
        HashSet selected = (HashSet) row[1];
        ((TextView) holder.itemView).setText(group.getName() + (selected.isEmpty() ? "" : " (" + selected.size() + ")"));
        holder.itemView.setOnClickListener(v -> selectionListener.onTagsSelected(group,
                selected.isEmpty() ? new HashSet<>(java.util.Collections.singleton(group)) : new HashSet<>()));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
