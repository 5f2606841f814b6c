/*
 * Startup hooks for billing. onStartup preloads subscription SKU details and checks free-trial
 * availability, but only while the pro-version preference is false, and then starts purchase
 * listening in every case. The other three hooks hand this object to PresenterLifecycle pause,
 * destroy and detach respectively.
 */
package net.syravo.n.billing;

import java.util.Arrays;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultAdapter;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;
import net.syravo.presenter.PresenterLifecycle;
import net.syravo.util.BillingHelper;

public class PremiumBillingClientImpl implements PremiumBillingClient {

    @Override
    public void onStartup() {
        // Users already marked as having purchased the pro version skip both queries.
        if (!AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            // Only products of type "subs" are queried. A fresh ResultAdapter is passed, so
            // nothing here reacts to the result.
            Modules.getInstance().getFontModule().querySkuDetails(BillingHelper.filterByProductType(Arrays.asList(BillingProduct.values()), "subs"), new ResultAdapter<>());
            Modules.getInstance().getSyncModule().checkFreeTrialAvailable(new ResultAdapter<>());
        }

        // Runs whether or not the pro version is purchased.
        Modules.getInstance().getReminderModule().startListening();
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }
}
