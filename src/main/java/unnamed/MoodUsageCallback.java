package unnamed;

import android.app.Activity;
import android.view.View;

/** When the moods are loaded, the archived mood's restore row becomes usable again. */
public class MoodUsageCallback implements ResultCallback {
    public final Object screen;
    public final int index;

    public MoodUsageCallback(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onResult(Object moods) {
        if (screen instanceof Activity) {
            View restore = ((Activity) screen).findViewById(net.syravo.R.id.item_restore);
            if (restore != null) {
                restore.setEnabled(true);
            }
        }
    }
}
