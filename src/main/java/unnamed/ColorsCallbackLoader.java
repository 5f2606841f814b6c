package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the stored colour order (ColorModels) into the colour rows (ColorItems) and hands them on
 * to the load callback's screen callback.
 */
public class ColorsCallbackLoader implements DataCallback {
    public final DataProviderImpl dataProvider;
    public final ColorsLoadCallback loadCallback;

    public ColorsCallbackLoader(DataProviderImpl dataProvider, ColorsLoadCallback loadCallback) {
        this.dataProvider = dataProvider;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onData(Object data) {
        List<ColorItem> items = new ArrayList<>();
        for (Object model : (List<?>) data) {
            ColorItem item = new ColorItem(model, false);
            item.model = model;
            items.add(item);
        }
        // The screen callback is DataCallbackAction(index, screen): the rows go to the screen's drag list.
        if (loadCallback.arg1 instanceof DataCallbackAction && ((DataCallbackAction) loadCallback.arg1).args.length > 1
                && ((DataCallbackAction) loadCallback.arg1).args[1] instanceof android.app.Activity) {
            com.woxthebox.draglistview.DragListView list = ((android.app.Activity) ((DataCallbackAction) loadCallback.arg1).args[1])
                    .findViewById(net.syravo.R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof GoalsAdapter) {
                ((GoalsAdapter) list.getAdapter()).setItems(items);
                list.getAdapter().notifyDataSetChanged();
            }
        }
        if (loadCallback.arg1 instanceof DataCallback) {
            ((DataCallback) loadCallback.arg1).onData(items);
        }
    }
}
