package unnamed;

import android.app.Activity;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.scales.Scale;

/**
 * Rows of the scale edit screen (screen, index): the scale itself and, for a text scale, its
 * values, shown in the screen's drag list.
 */
public class ScaleDataCallback implements ResultCallback {
    public final Object screen;
    public final int index;

    public ScaleDataCallback(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onResult(Object result) {
        if (!(result instanceof Scale) || !(screen instanceof Activity)) {
            return;
        }
        Scale scale = (Scale) result;
        List<Object> rows = new ArrayList<>();
        rows.add(scale);
        if (scale.getTextScale() != null) {
            rows.addAll(scale.getTextScale().getValues());
        }
        DragListView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
        if (list != null && list.getAdapter() instanceof GoalsAdapter) {
            ((GoalsAdapter) list.getAdapter()).setItems(rows);
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
