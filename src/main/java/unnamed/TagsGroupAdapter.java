/*
 * Shows a list of rows, each one a CheckBox labelled with the tag's name and checked when the
 * row's set has anything in it. The rows arrive through setRows as Object[] pairs of a Tag and a
 * HashSet. A tap passes selectionListener the row's tag together with a new set: a one-tag set if
 * the row was unpicked, or an empty set if it was picked. The adapter never edits its own rows;
 * the listener decides what happens next.
 */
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
 * Rows of the move-to-group screen: one row per activity outside the group (an {activity, picked set}
 * pair from GroupTagsQuery). Tapping a row picks or unpicks the activity and tells the listener.
 */
public class TagsGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final SelectionListener selectionListener;
    public final ItemListener itemListener;
    public final GroupListener groupListener;
    /**
     * Each entry is {Tag, HashSet} in that order, because onBindViewHolder casts row[0] and row[1]
     * that way.
     */
    public List<Object[]> rows = new ArrayList<>();

    public TagsGroupAdapter(Context context, SelectionListener selectionListener, ItemListener itemListener,
                            GroupListener groupListener) {
        this.context = context;
        this.selectionListener = selectionListener;
        this.itemListener = itemListener;
        this.groupListener = groupListener;
    }

    public void setRows(List<Object[]> rows) {
        // The list is copied, so later changes to the caller's list do not reach the shown rows
        // until setRows is called again.
        this.rows = new ArrayList<>(rows);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The whole row is one plain CheckBox. The empty anonymous subclass is there because
        // RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new android.widget.CheckBox(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] row = rows.get(position);
        Tag tag = (Tag) row[0];
        HashSet selected = (HashSet) row[1];
        ((android.widget.CheckBox) holder.itemView).setText(tag.getName());
        ((android.widget.CheckBox) holder.itemView).setChecked(!selected.isEmpty());
        // Example: for an unpicked row (empty set) the listener gets {tag}; for a picked row it
        // gets an empty set. The row's own set stays the same object either way.
        holder.itemView.setOnClickListener(v -> selectionListener.onTagsSelected(tag,
                selected.isEmpty() ? new HashSet<>(java.util.Collections.singleton(tag)) : new HashSet<>()));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
