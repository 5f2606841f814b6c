package net.syravo.modules;

import com.android.billingclient.api.BillingResult;

import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * Billing as the buy-premium screen uses it: the connection while the screen shows, and the
 * store asked again after a purchase or restore, so premium follows the store's answer.
 */
public class BillingManager {

    public void startConnection() {
        Modules.getInstance().getReminderModule().startListening();
    }

    /** The billing connection lives as long as the app; nothing ends with the screen. */
    public void endConnection() {
    }

    public void handlePurchase() {
        recheck("purchase");
    }

    public void handleRestore() {
        recheck("restore");
    }

    private void recheck(final String reason) {
        Modules.getInstance().getMeasureModule().restoreAsync(false, new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean premiumFound) {
                AppLogger.logDebug("Premium after " + reason + ": " + premiumFound);
            }

            @Override
            public void onError(BillingResult result) {
                AppLogger.logDebug("Premium check after " + reason + " failed: " + result.getResponseCode());
            }
        });
    }
}
