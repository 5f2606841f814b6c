package net.syravo.managers;

import com.android.billingclient.api.BillingResult;

import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * What the premium-expired screen tells billing: a purchase finished (the store is asked again,
 * so premium follows the store's answer), or the user chose the free version.
 */
public class BillingManager {

    public void markPurchased() {
        AppLogger.logEvent("premium_expired_purchase_finished");
        Modules.getInstance().getMeasureModule().restoreAsync(false, new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean premiumFound) {
                AppLogger.logDebug("Premium after purchase: " + premiumFound);
            }

            @Override
            public void onError(BillingResult result) {
                AppLogger.logDebug("Purchase check failed: " + result.getResponseCode());
            }
        });
    }

    public void markExpiredHandled() {
        AppLogger.logEvent("premium_expired_handled");
    }
}
