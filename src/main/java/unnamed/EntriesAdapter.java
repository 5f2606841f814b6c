/*
 * Turns the adapter's items list into picker rows: getItemViewType tells an EntityGroup (a header)
 * from any other item (an entity row), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. The inflater, items and handler fields are public and are set from
 * outside. Items must be set before the list asks for its count. The handler must be set before
 * any entity row is bound, since binding reads the counts, the multiselect state and the checked
 * ids through handler.controller, and sends clicks back through the handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.EntityPickerActivity;

/** Rows of the entity picker: group headers and entities (with their count and, in multiselect, a check box). */
public class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.Holder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ENTITY = 1;

    public LayoutInflater inflater;
    public List items;
    public EntryAdapterHandler handler;

    public EntriesAdapter(int kind) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof EntityGroup ? TYPE_GROUP : TYPE_ENTITY;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.list_item_entity_picker_group : R.layout.list_item_entity_picker_entity;
        return new Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        if (item instanceof EntityGroup) {
            String name = ((EntityGroup) item).getName(view.getContext());
            ((TextView) view.findViewById(R.id.text)).setText(name);
            // A group whose name is null collapses to GONE and zero height, so no header shows.
            // Both visibility and height are set on every bind because holders are reused: a
            // recycled header must get WRAP_CONTENT back.
            view.setVisibility(name == null ? View.GONE : View.VISIBLE);
            view.getLayoutParams().height = name == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            return;
        }
        PickerEntity entity = (PickerEntity) item;
        // The controller's listener must be an EntityPickerActivity here, since the cast is
        // unchecked and entity rows read its multiselect flag and checked ids.
        EntityPickerActivity activity = (EntityPickerActivity) handler.controller.listener;
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(entity.getIcon(view.getContext()));
        ((TextView) view.findViewById(R.id.text)).setText(entity.getName(view.getContext()));
        // The count is null when the counts map is absent or has no value for this entity's id;
        // the count view is then hidden and its text cleared. An id mapped to 3 shows "3".
        Integer count = handler.controller.counts == null ? null : handler.controller.counts.get(entity.getUniqueId());
        TextView countView = view.findViewById(R.id.count);
        countView.setVisibility(count == null ? View.GONE : View.VISIBLE);
        countView.setText(count == null ? "" : String.valueOf(count));
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        // The check box is set on every bind, hidden outside multiselect, so a reused row never
        // keeps another entity's state.
        checkBox.setVisibility(activity.isMultiselectEnabled ? View.VISIBLE : View.GONE);
        checkBox.setChecked(activity.checkedEntities.contains(entity.getUniqueId()));
        // The click listener is replaced on each bind, so a recycled row reports the entity it now
        // shows.
        view.setOnClickListener(clicked -> handler.onEntityClicked(entity));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
