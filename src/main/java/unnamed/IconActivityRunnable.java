package unnamed;

import android.app.Activity;

/**
 * Delayed step of the icon picker's search (screen, index: 0 typed term, 1 suggested term,
 * 2 no term): the list is redrawn with what is known by then.
 */
public class IconActivityRunnable implements Runnable {
    public final Object screen;
    public final int index;

    public IconActivityRunnable(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void run() {
        if (screen instanceof Activity) {
            IconsAdapter adapter = IconsAdapter.of((Activity) screen);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
