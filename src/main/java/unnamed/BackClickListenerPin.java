package unnamed;

import net.syravo.views.custom.HeaderView;
import android.view.View;

public class BackClickListenerPin implements HeaderView.OnBackClickListener, View.OnClickListener,
        net.syravo.n.billing.AchievementManager.BillingUiListener {
    public Object arg0;
    public Object arg1;

    public BackClickListenerPin(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                return;
            }
        }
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
