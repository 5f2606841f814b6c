/*
 * Binds a mixed list of TagGroup, Tag and Scale items into plain TextView rows and passes taps
 * back through three callback interfaces. setItems replaces the list, the bulk-mode flag and the
 * selection map together, then redraws every row. A tag tap in bulk mode never edits the selection
 * in place. It builds a new set and hands it to selectionCallbacks, so the row's selected state
 * changes only once a selection comes back through setItems.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.syravo.data.scales.Scale;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * Rows of the activities screen: groups, their activities and the scales. A group row opens
 * the group's colour choice; in bulk mode an activity row toggles its selection.
 */
public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final TagCallbacks tagCallbacks;
    public final ScaleCallbacks scaleCallbacks;
    public final SelectionCallbacks selectionCallbacks;
    public List<Object> items = new ArrayList<>();
    public boolean bulkMode;
    /**
     * Maps each group to its picked tags; a group with no entry counts as having none picked.
     */
    public java.util.Map<TagGroup, HashSet<Tag>> selected = new java.util.HashMap<>();

    public ActivitiesAdapter(Context context, TagCallbacks tagCallbacks, ScaleCallbacks scaleCallbacks,
                             SelectionCallbacks selectionCallbacks) {
        this.context = context;
        this.tagCallbacks = tagCallbacks;
        this.scaleCallbacks = scaleCallbacks;
        this.selectionCallbacks = selectionCallbacks;
    }

    public void setItems(List<Object> newItems, boolean bulkMode, java.util.Map<TagGroup, HashSet<Tag>> selected) {
        // Copies the list so later changes to the caller's list don't reach the adapter; the
        // selection map is kept as given.
        this.items = new ArrayList<>(newItems);
        this.bulkMode = bulkMode;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same bare TextView, so all three item kinds share one row view.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof TagGroup) {
            TagGroup group = (TagGroup) item;
            view.setText(group.getName());
            view.setOnClickListener(v -> tagCallbacks.onTagColorClicked(group));
            // Long-pressing a group starts bulk selection for that group and consumes the press.
            view.setOnLongClickListener(v -> {
                tagCallbacks.startBulkSelection(group);
                return true;
            });
        } else if (item instanceof Tag) {
            Tag tag = (Tag) item;
            TagGroup group = tag.getTagGroup();
            // Read at bind time, so the click below works from this set until the row is bound
            // again.
            HashSet<Tag> picked = selected.get(group);
            view.setText(tag.getName());
            view.setSelected(picked != null && picked.contains(tag));
            // Rows are recycled, so a long-click listener left by a group row must be cleared
            // here.
            view.setOnLongClickListener(null);
            view.setOnClickListener(v -> {
                // Outside bulk mode a tag tap does nothing.
                if (bulkMode) {
                    // With picked {A, B}, tapping B gives {A}, while tapping C gives {A, B, C};
                    // remove returns false only when the tag was absent, and then it is added.
                    HashSet<Tag> newPicks = picked == null ? new HashSet<>() : new HashSet<>(picked);
                    if (!newPicks.remove(tag)) {
                        newPicks.add(tag);
                    }
                    selectionCallbacks.onTagSelectionChanged(group, newPicks);
                }
            });
        } else if (item instanceof Scale) {
            Scale scale = (Scale) item;
            view.setText(scale.getName());
            // Cleared for the same recycling reason as tag rows.
            view.setOnLongClickListener(null);
            view.setOnClickListener(v -> scaleCallbacks.openEditScale(scale));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
