package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

import net.syravo.activities.DebugOnThisDayActivity;
import net.syravo.model.DayEntry;

/**
 * Adds the entries loaded for one year to the results and asks the screen for the next year (the
 * shared deque); the last one hands the results to the TileResultCallback.
 */
public class TileLoadCallback implements ResultCallback {
    public final DebugOnThisDayActivity activity;
    public final ArrayList results;
    public final DayEntry anchorEntry;
    public final ArrayDeque<Integer> datesAgo;
    public final TileResultCallback callback;
    public final int mode;

    public TileLoadCallback(DebugOnThisDayActivity activity, ArrayList results, DayEntry anchorEntry,
                            ArrayDeque<Integer> datesAgo, TileResultCallback callback, int mode) {
        this.activity = activity;
        this.results = results;
        this.anchorEntry = anchorEntry;
        this.datesAgo = datesAgo;
        this.callback = callback;
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        if (result instanceof Collection) {
            results.addAll((Collection) result);
        }
        activity.loadTileEntries(anchorEntry, datesAgo, results, callback);
    }
}
