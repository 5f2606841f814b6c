package unnamed;

import android.app.Activity;

/** Action of a screen's dialog (index, screen): leaves the screen. */
public class ActivityRunnable implements Runnable {
    public final Object index;
    public final Object screen;

    public ActivityRunnable(Object index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen instanceof Activity) {
            ((Activity) screen).finish();
        }
    }
}
