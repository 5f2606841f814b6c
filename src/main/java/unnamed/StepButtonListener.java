package unnamed;

import android.view.View;

import net.syravo.activities.StartFreeTrialWizardActivity;

/**
 * The free-trial wizard's buttons: 0 back, 1 the main button (next page, or the trial on the
 * offer page), 2 the cross (leaves the wizard).
 */
public final class StepButtonListener implements View.OnClickListener {
    public final StartFreeTrialWizardActivity activity;
    public final int index;

    public StepButtonListener(StartFreeTrialWizardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0 -> activity.handleBackPressed();
            case 1 -> {
                if (activity.currentStep < 2) {
                    activity.goToPage(activity.currentStep + 1, true);
                } else {
                    activity.closeWizard("start_free_trial_screen_button", false);
                }
            }
            default -> {
                // The cross leaves the wizard without starting the trial, like the other trial screens.
                if (!activity.isClosing) {
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putString("name", String.valueOf(activity.currentStep + 1));
                    AnalyticsLogger.logEventWithParams(bundle, "start_free_trial_wizard_screen_cross");
                    activity.finishWithResult();
                }
            }
        }
    }
}
