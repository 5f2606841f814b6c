package unnamed;

import net.syravo.activities.OnboardingActivity;
import net.syravo.callback.ResultCallback;

/**
 * Hears how an onboarding flow ended. Kind 0: finishing onboarding (the choices are saved), then
 * the screen closes; on an error the loading overlay goes away. Kind 1: whether the free trial
 * wizard is to be shown; an error counts as no.
 */
public class OnboardingCompleteListener implements ResultCallback {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingCompleteListener(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 0) {
            activity.finishWithResult();
        } else if (kind == 1) {
            activity.showFreeTrialWizard(Boolean.TRUE.equals(result));
        }
    }

    @Override
    public void onError(Object error) {
        if (kind == 0) {
            activity.showLoading(false);
        } else if (kind == 1) {
            activity.showFreeTrialWizard(false);
        }
    }
}
