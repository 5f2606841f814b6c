/*
 * Rate-limits background restores of the premium state: autoRestore asks the measure module's
 * PurchaseEvents to restore asynchronously, but only when the stored completion time is more than
 * two minutes from now. Both callbacks store the current time, so a failed restore also delays the
 * next attempt. The error path checks SERVICE_UNAVAILABLE only to choose the log message.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

public class AutoRestorer implements AutoRestorerContract {

    private PurchaseEvents billingHelper = Modules.getInstance().getMeasureModule();

    @Override
    public void autoRestore() {
        long lastAutoTime = System.currentTimeMillis() - AppPreferences.getValue(AppPreferences.lastTimePremiumAutoRestoreWasPerformed);

        // Restore at most once every 2 minutes
        if (Math.abs(lastAutoTime) > 2 * 60 * 1000) {
            billingHelper.restoreAsync(false, new ResultCallback<Boolean, BillingResult>() {
                @Override
                public void onError(BillingResult billingResult) {
                    AppPreferences.putValue(AppPreferences.lastTimePremiumAutoRestoreWasPerformed, System.currentTimeMillis());

                    if (BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE == billingResult.getResponseCode()) {
                        AppLogger.logDebug("Auto-restore finishes with connectivity issue.");
                    } else {
                        AppLogger.logDebug("Auto-restore finishes with server issue.");
                    }
                }

                @Override
                public void onSuccess(Boolean arg) {
                    AppPreferences.putValue(AppPreferences.lastTimePremiumAutoRestoreWasPerformed, System.currentTimeMillis());

                    AppLogger.logDebug("Auto-restore finishes with success.");
                }
            });
        }
    }
}
