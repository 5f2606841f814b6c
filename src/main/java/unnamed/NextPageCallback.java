package unnamed;

import net.syravo.activities.OnboardingActivity;

/**
 * Told when an onboarding page is done. 12: the next page is shown.
 */
public class NextPageCallback implements Runnable {
    public final int action;
    public final OnboardingActivity activity;

    public NextPageCallback(int action, OnboardingActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 12) {
            activity.currentPageIndex++;
            activity.showPage(activity.getCurrentPage());
        }
    }
}
