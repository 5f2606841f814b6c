package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.syravo.activities.OverviewActivity;
import net.syravo.util.AppLogger;

/**
 * "Continue with free" on a premium screen, keyed by the screen's action: 22 (premium expired)
 * leaves the screen for the app without premium; as the task's root it opens the overview.
 */
public class FreeContinueListener implements View.OnClickListener {

    private final int action;
    private final Activity activity;

    public FreeContinueListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (action == 22) {
            AppLogger.logEvent("premium_expired_continue_with_free");
            boolean root = activity.isTaskRoot();
            activity.finish();
            if (root) {
                activity.startActivity(new Intent(activity, OverviewActivity.class));
            }
        }
    }
}
