/*
 * RecyclerView adapter for plain items or {value, picked} pairs. Rows are TextViews, except on the
 * group-and-scale store, where they are check boxes whose taps rebuild the store's selectionData
 * and refresh its UI.
 */
package unnamed;

import net.syravo.activities.GroupAndScaleStoreActivity;
import net.syravo.data.scales.PredefinedNumberScale;
import net.syravo.data.scales.PredefinedScale;
import net.syravo.data.scales.PredefinedTextScale;
import net.syravo.data.scales.PredefinedTimeScale;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.views.entities.GroupAndScaleStoreData;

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
    /**
     * When listener is a GroupAndScaleStoreActivity, rows become CheckBoxes and taps call pick on
     * that activity.
     */
    public Object listener;
    /**
     * items is expected to be a List. Anything else, including null, counts as zero rows.
     */
    public Object items;
    public Object callback;
    public Object context;

    public void setItems(List newItems) {
        // Replacing the list redraws every row through notifyDataSetChanged. No per-item change is
        // computed.
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store's rows are check boxes: a tap picks or unpicks the group or scale.
        return new RecyclerView.ViewHolder(listener instanceof GroupAndScaleStoreActivity
                ? new android.widget.CheckBox(parent.getContext()) : new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount returns 0 unless items is a List, so this cast only runs when items is one.
        Object item = ((List<?>) items).get(position);
        // A PredefinedTagGroup shows its title string. Any other enum is looked up by name in
        // PredefinedScale, and the name of a scale created from it is shown, so the enum's name
        // must match a PredefinedScale constant or valueOf throws IllegalArgumentException.
        // Everything else shows String.valueOf.
        if (item instanceof Object[]) {
            Object[] pair = (Object[]) item;
            ((TextView) holder.itemView).setText(pair[0] instanceof PredefinedTagGroup
                    ? holder.itemView.getContext().getString(((PredefinedTagGroup) pair[0]).getTitleRes())
                    : pair[0] instanceof Enum ? PredefinedScale.valueOf(((Enum<?>) pair[0]).name()).createScale(0, 0, holder.itemView.getContext()).getName()
                    : String.valueOf(pair[0]));
            // The row counts as picked only when pair[1] is Boolean.TRUE. Null or any other value
            // reads as unpicked.
            holder.itemView.setSelected(Boolean.TRUE.equals(pair[1]));
            if (holder.itemView instanceof android.widget.CheckBox) {
                ((android.widget.CheckBox) holder.itemView).setChecked(Boolean.TRUE.equals(pair[1]));
                // The listener captures the pair's state at bind time and asks for the opposite.
                // For example, a row bound with pair[1] = TRUE unpicks its item when tapped.
                holder.itemView.setOnClickListener(v -> pick((GroupAndScaleStoreActivity) listener, pair[0], !Boolean.TRUE.equals(pair[1])));
            }
        } else {
            ((TextView) holder.itemView).setText(String.valueOf(item));
        }
    }

    /** Picks or unpicks a store row's group or scale and shows the store again. */
    private static void pick(GroupAndScaleStoreActivity store, Object item, boolean picked) {
        // Each branch replaces the selection with the result of the matching with…Selected or
        // with…Unselected call for the item's type.
        GroupAndScaleStoreData data = store.selectionData;
        if (item instanceof PredefinedTagGroup) {
            data = picked ? data.withGroupSelected((PredefinedTagGroup) item) : data.withGroupUnselected((PredefinedTagGroup) item);
        } else if (item instanceof PredefinedTextScale) {
            data = picked ? data.withTextScaleSelected((PredefinedTextScale) item) : data.withTextScaleUnselected((PredefinedTextScale) item);
        } else if (item instanceof PredefinedNumberScale) {
            data = picked ? data.withNumberScaleSelected((PredefinedNumberScale) item) : data.withNumberScaleUnselected((PredefinedNumberScale) item);
        } else if (item instanceof PredefinedTimeScale) {
            data = picked ? data.withTimeScaleSelected((PredefinedTimeScale) item) : data.withTimeScaleUnselected((PredefinedTimeScale) item);
        }
        // An item of none of the four types leaves the data as it was, but the store's UI is still
        // updated.
        store.selectionData = data;
        store.updateUi();
    }

    @Override
    public int getItemCount() {
        return items instanceof List ? ((List<?>) items).size() : 0;
    }
}
