/*
 * Flattens a GroupedEntries into the adapter's row list and keeps the group tabs in step with
 * scrolling. setData walks groupMap in the map's own iteration order, adding each group key and
 * then its entities, so each entity follows its header; it also records lastUpdateTime. onScrolled
 * takes the first visible position from layoutManager and walks back to the nearest header. The
 * adapter, the layoutManager and the view holder, which must be a RecyclerView, have to be set
 * before these methods run.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.syravo.activities.EntityPickerActivity;

/**
 * The entity picker's list: each group's header (a group without name shows none) followed by its
 * entities. Scrolling marks the tab of the group at the top.
 */
public class EntriesController extends ViewController {
    public long lastUpdateTime;
    public EntriesAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Object data;
    public Map<String, Integer> counts;
    public Object scrollTarget;
    public long scrollTargetTime;
    public int pageMargin;

    public EntriesController(Object arg0, Object arg1) {
        super(arg0, arg1);
    }

    @Override
    public Context getContext() {
        return ((View) viewHolder).getContext();
    }

    public void setPageMargin(int margin) {
        pageMargin = margin;
        RecyclerView recyclerView = (RecyclerView) viewHolder;
        // The margin becomes only the left and right padding; top and bottom padding are kept.
        recyclerView.setPadding(margin, recyclerView.getPaddingTop(), margin, recyclerView.getPaddingBottom());
    }

    @Override
    public void setData(Object grouped) {
        data = grouped;
        List<Object> items = new ArrayList<>();
        for (Map.Entry<EntityGroup, List<PickerEntity>> entry : ((GroupedEntries) grouped).groupMap.entrySet()) {
            items.add(entry.getKey());
            items.addAll(entry.getValue());
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
        lastUpdateTime = System.currentTimeMillis();
    }

    /** Marks the tab of the group whose header or entity is the first one shown. */
    public void onScrolled() {
        // There is nothing to mark without rows, or when the listener is not the picker screen
        // that owns the tabs.
        if (adapter.items.isEmpty() || !(listener instanceof EntityPickerActivity)) {
            return;
        }
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, so max clamps it to 0,
        // and min clamps it to the last row. For rows [G1, e, e, G2, e] with row 4 first visible,
        // the walk back stops at 3 and selects G2.
        int position = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        for (int index = Math.min(position, adapter.items.size() - 1); index >= 0; index--) {
            Object item = adapter.items.get(index);
            if (item instanceof EntityGroup) {
                ((EntityPickerActivity) listener).tabsController.select((EntityGroup) item);
                return;
            }
        }
    }
}
