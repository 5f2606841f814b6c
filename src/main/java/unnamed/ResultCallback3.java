/*
 * Which branch runs depends only on the target's class. For an OnThisDayDetailActivity the result
 * is its raw entry list; for an OnThisDayViewerActivity it is the memories list. Any other target
 * is ignored.
 */
package unnamed;

import java.util.List;

import net.syravo.activities.OnThisDayDetailActivity;
import net.syravo.activities.OnThisDayViewerActivity;

/**
 * 14: the on-this-day viewer shows the memories it loaded, or closes when there are none.
 * 13: the on-this-day detail loads each day's entry, then shows the list.
 */
public class ResultCallback3 implements ResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        if (target instanceof OnThisDayDetailActivity) {
            OnThisDayDetailActivity activity = (OnThisDayDetailActivity) target;
            activity.rawEntries = (List<OnThisDayEntry>) result;
            activity.dayHeader = new DayHeaderItem(DateFormatter.formatDate(activity.date));
            java.util.HashMap entries = new java.util.HashMap();
            // loadEntriesRecursive fills the entries map from a queue copy of the raw list. The
            // rows are set only when it calls the finishing runnable, and then on the main thread.
            activity.loadEntriesRecursive(new java.util.ArrayDeque<>(activity.rawEntries), entries,
                    () -> activity.runOnUiThread(() -> {
                        activity.entryMoods = entries;
                        activity.setItems(activity.buildItems(activity.dayHeader));
                    }));
        } else if (target instanceof OnThisDayViewerActivity) {
            OnThisDayViewerActivity activity = (OnThisDayViewerActivity) target;
            // All the viewer's handling, casts included, runs on the main thread, since finish and
            // setupViewPager act on the screen.
            activity.runOnUiThread(() -> {
                List<Memory> memories = (List<Memory>) result;
                if (memories == null || memories.isEmpty()) {
                    activity.finish();
                    return;
                }
                activity.memories = memories;
                activity.setupViewPager();
            });
        }
    }
}
