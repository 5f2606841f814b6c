package unnamed;

import android.app.Activity;

/**
 * Something a screen does at a point of its life, keyed by action (3: the holiday purchase screen
 * redraws when it comes back).
 */
public class LifecycleAction implements Runnable {
    public final Activity activity;
    public final int action;

    public LifecycleAction(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 3 && activity instanceof ActivityInterface) {
            ((ActivityInterface) activity).onReloadRequested();
        }
    }
}
