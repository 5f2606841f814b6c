package unnamed;

import android.app.Activity;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the loaded activities (or groups) of a reorder screen to its drag list (the view
 * R.id.recycler_view of the screen) in their stored order.
 */
public class FetchTagsCallback implements DataCallback {
    public final TagGroupManagerImpl manager;
    public final Object screen;
    public final Object callback;

    public FetchTagsCallback(TagGroupManagerImpl manager, Object screen, Object callback) {
        this.manager = manager;
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        List items = new ArrayList<>((List<?>) data);
        if (screen instanceof Activity) {
            DragListView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof GoalsAdapter) {
                ((GoalsAdapter) list.getAdapter()).setItems(items);
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
