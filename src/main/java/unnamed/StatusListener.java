/*
 * Passes the billing library's product query result on to a StatusCallback. On success the details
 * go to SubscriptionManagerImpl.onProductsLoaded, whose result becomes the loaded flag. On error
 * the debug message is logged and false is passed. activity is optional and set after
 * construction; if it is set and finishing, the callback is skipped.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import net.syravo.callback.ResultCallback;

/**
 * Receives the store's answer to SubscriptionManagerImpl.queryProducts, stores it in the manager
 * and tells the callback whether the offer can be shown.
 */
public final class StatusListener implements ResultCallback<List<SkuDetails>, BillingResult> {
    public final SubscriptionManagerImpl manager;
    public final StatusCallback callback;
    public Activity activity;

    public StatusListener(SubscriptionManagerImpl manager, StatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<SkuDetails> details) {
        boolean loaded = manager.onProductsLoaded(details);
        // A null activity leaves nothing to check, so the status is delivered.
        if (activity == null || !activity.isFinishing()) {
            callback.onStatus(loaded);
        }
    }

    @Override
    public void onError(BillingResult error) {
        AnalyticsLogger.logError("Subscription details not loaded - " + error.getDebugMessage());
        if (activity == null || !activity.isFinishing()) {
            callback.onStatus(false);
        }
    }
}
