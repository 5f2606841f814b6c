package unnamed;

import android.view.View;

public class BackClickListenerPin extends BackClickListener implements
        net.syravo.n.billing.AchievementManager.BillingUiListener {
    public BackClickListenerPin(Object arg0, Object arg1) {
        super(arg0, arg1);
    }

    @Override
    public void onClick(View view) {
        // Kind 0: a monthly report mood count card shows its new option.
        if (Integer.valueOf(0).equals(arg0) && arg1 instanceof MoodCountCard) {
            ((MoodCountCard) arg1).refresh();
        }
    }
    /** Kind 18: onboarding waiting for the free trial flow; a user who became premium gets no wizard. */
    @Override
    public void onPremiumChanged(boolean isPremium) {
        if (Integer.valueOf(18).equals(arg0) && arg1 instanceof net.syravo.activities.OnboardingActivity) {
            net.syravo.activities.OnboardingActivity onboarding = (net.syravo.activities.OnboardingActivity) arg1;
            if (isPremium && onboarding.freeTrialPending) {
                onboarding.showFreeTrialWizard(false);
            }
        }
    }

    @Override
    public void onPremiumLost() {
    }

    @Override
    public void onPremiumExpired() {
    }

    @Override
    public void onPremiumStateChanged() {
    }
}
