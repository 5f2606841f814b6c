package unnamed;

import net.syravo.activities.OnboardingActivity;

/**
 * Told when the last onboarding page is done. 14: onboarding finishes, through the free trial
 * wizard where it is offered.
 */
public class FinishPageCallback implements Runnable {
    public final int action;
    public final OnboardingActivity activity;

    public FinishPageCallback(int action, OnboardingActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 14) {
            activity.checkFreeTrialFlow();
        }
    }
}
