/*
 * Scrolls the recycler_view list of an Activity screen smoothly to the position its IconsAdapter
 * gives for the value; a screen that is not an Activity, or a missing adapter, does nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls the icon picker (value = icon id, index, screen) so that the icon is in view. */
public class IntActionRunnable implements Runnable {
    public final int value;
    public final int index;
    public final Object screen;

    public IntActionRunnable(int value, int index, Object screen) {
        this.value = value;
        this.index = index;
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen instanceof Activity) {
            IconsAdapter adapter = IconsAdapter.of((Activity) screen);
            RecyclerView list = ((Activity) screen).findViewById(net.syravo.R.id.recycler_view);
            // A negative position is taken to mean the adapter does not hold the value, so no
            // scroll starts.
            if (adapter != null && adapter.getPositionOf(value) >= 0) {
                list.smoothScrollToPosition(adapter.getPositionOf(value));
            }
        }
    }
}
