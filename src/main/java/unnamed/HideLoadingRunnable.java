package unnamed;

import android.view.View;

import net.syravo.activities.OnboardingActivity;

/**
 * Posted when the loading overlay shows. 22: the progress background appears once loading has
 * lasted a while.
 */
public class HideLoadingRunnable implements Runnable {
    public final int action;
    public final OnboardingActivity activity;

    public HideLoadingRunnable(int action, OnboardingActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 22 && activity.loadingLayout.getVisibility() == View.VISIBLE) {
            activity.loadingProgressBackground.setVisibility(View.VISIBLE);
        }
    }
}
