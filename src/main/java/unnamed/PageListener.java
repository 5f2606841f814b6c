package unnamed;

import net.syravo.activities.StartFreeTrialWizardActivity;

/**
 * The free-trial wizard's answers to its helpers: a reminder-day option picked on the reminder
 * page, and premium turning active while the wizard is shown (run by SlideAnimator).
 */
public final class PageListener implements Runnable {
    public final StartFreeTrialWizardActivity activity;

    public PageListener(StartFreeTrialWizardActivity activity) {
        this.activity = activity;
    }

    public void onOptionSelected(int days) {
        activity.trialReminderDays = days;
        activity.updateOptionSelectors();
    }

    @Override
    public void run() {
        // The user became premium (a purchase went through): the wizard closes as subscribed.
        activity.closeWizard("start_free_trial_screen_subscribed", true);
    }
}
