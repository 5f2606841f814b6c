package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.syravo.activities.OverviewActivity;

/**
 * Answer of an asynchronous premium check started by a screen, keyed by the action that asked.
 * 18: the back press of an expired-premium screen: the screen is left, and when it is the task's
 * root the overview opens instead, premium or not.
 */
public class PremiumCheckCallback {

    private final int action;
    private final Activity activity;

    public PremiumCheckCallback(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    public void onResult(boolean hasPremium) {
        if (action == 18 && !activity.isFinishing()) {
            boolean root = activity.isTaskRoot();
            activity.finish();
            if (root) {
                activity.startActivity(new Intent(activity, OverviewActivity.class));
            }
        }
    }
}
