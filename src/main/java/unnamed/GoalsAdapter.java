package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;

/**
 * Drag-and-drop list of the reorder screens (type 1: activities and groups, type 2: colours):
 * one row per item, showing its title; the whole row is the drag handle (long press).
 */
public class GoalsAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {
    public final int type;
    public List items = new ArrayList<>();
    public LayoutInflater inflater;

    public GoalsAdapter(int type) {
        this.type = type;
    }

    public void setItems(List newItems) {
        items = new ArrayList<>(newItems);
        setItemList(items);
    }

    /** Makes the list ready before it is attached: item ids stay stable while dragging. */
    public void prepare() {
        if (getItemList() == null) {
            setItemList(items);
        }
    }

    @Override
    public long getUniqueItemId(int position) {
        return System.identityHashCode(getItemList().get(position));
    }

    @Override
    public DragItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setId(R.id.text);
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        view.setPadding(padding, padding, padding, padding);
        return new DragItemAdapter.ViewHolder(view, R.id.text, true) {
        };
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object item = getItemList().get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof ColorItem && ((ColorItem) item).model instanceof ColorModel) {
            // A colour row shows the colour itself.
            int colorId = ((ColorModel) ((ColorItem) item).model).colorId;
            for (net.syravo.common.Color color : net.syravo.common.Color.values()) {
                if (color.code == colorId) {
                    view.setText(color.name());
                    view.setBackgroundResource(color.colorResId);
                }
            }
            return;
        }
        // Activities, groups and scale values show their names (their getTitle is a key, not a text).
        String title = item instanceof net.syravo.model.tag.Tag ? ((net.syravo.model.tag.Tag) item).getName()
                : item instanceof net.syravo.model.tag.TagGroup ? ((net.syravo.model.tag.TagGroup) item).getName()
                : item instanceof net.syravo.data.scales.TextScaleValue ? ((net.syravo.data.scales.TextScaleValue) item).getName()
                : item instanceof net.syravo.g.wrappers.Displayable
                ? ((net.syravo.g.wrappers.Displayable) item).getTitle()
                : item instanceof net.syravo.data.scales.Scale ? ((net.syravo.data.scales.Scale) item).getName() : String.valueOf(item);
        view.setText(title);
        view.setBackground(null);
    }
}
