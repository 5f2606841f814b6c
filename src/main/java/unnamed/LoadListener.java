package unnamed;

import android.app.Activity;

/**
 * Told when a purchase screen's data has loaded, keyed by action (18: the regular purchase
 * screen).
 */
public class LoadListener {
    public final int action;
    public final Activity activity;

    public LoadListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }
}
