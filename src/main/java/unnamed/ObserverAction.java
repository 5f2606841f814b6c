package unnamed;

import net.syravo.activities.OnboardingActivity;
import net.syravo.presenter.OnboardingStep;

/**
 * Runs when the colour palette changes during onboarding. 6: the onboarding background takes the
 * new palette's gradient.
 */
public class ObserverAction implements OnboardingStep {
    public final int action;
    public final OnboardingActivity activity;

    public ObserverAction(int action, OnboardingActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (action == 6) {
            activity.updateBackgroundColors(activity.getCurrentPage(), true);
        }
    }
}
