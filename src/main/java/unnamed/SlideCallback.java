package unnamed;

import android.app.Activity;

/**
 * Run when the premium state changes under a screen's slide animation, keyed by the screen's
 * action. 17: the free-trial screen is done once the user has premium.
 */
public class SlideCallback implements Runnable {
    public final int action;
    public final Activity activity;

    public SlideCallback(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 17 && !activity.isFinishing()
                && net.syravo.presenter.Modules.getInstance().getLocationModule().isPremium()) {
            activity.finish();
        }
    }
}
