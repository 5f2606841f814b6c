/*
 * Receives loaded rows. When the screen is a ScaleStatsActivity that is still active and has its
 * adapter helper, the rows replace the adapter's items and the list is refreshed.
 */
package unnamed;

import java.util.List;

import net.syravo.activities.ScaleStatsActivity;

/**
 * Puts the rows the loader built into the screen's list.
 */
public class ChartDataCallback implements ResultCallback {
    public final int index;
    public final Object screen;

    public ChartDataCallback(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public void onResult(Object result) {
        // Any other screen type, an inactive screen or a missing helper drops the result.
        if (screen instanceof ScaleStatsActivity) {
            ScaleStatsActivity activity = (ScaleStatsActivity) screen;
            if (activity.adapterHelper != null && activity.isScreenActive()) {
                activity.adapterHelper.adapter.items = (List<?>) result;
                activity.adapterHelper.refresh();
            }
        }
    }
}
