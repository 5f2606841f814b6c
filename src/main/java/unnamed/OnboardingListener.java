package unnamed;

import com.android.billingclient.api.BillingResult;

import net.syravo.activities.OnboardingActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.util.AppLogger;

/**
 * Told when onboarding has asked the billing service whether a free trial is possible. 15: the
 * answer is stored by the service (later read through WindowInsetsHelper.isFreeTrialAvailable);
 * here it is only logged.
 */
public class OnboardingListener implements ResultCallback<Boolean, BillingResult> {
    public final int action;
    public final OnboardingActivity activity;

    public OnboardingListener(int action, OnboardingActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean possible) {
        AppLogger.logDebug("Onboarding: free trial possible = " + possible);
    }

    @Override
    public void onError(BillingResult error) {
        AppLogger.logDebug("Onboarding: free trial check failed");
    }
}
