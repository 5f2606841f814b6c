package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.callback.ResultCallback;

/**
 * Last step: a premium user with neither in-app nor subscription purchases, or a failed query, is
 * reported as "Premium N/A".
 */
class SubsSourceCallback implements ResultCallback<List<Purchase>, BillingResult> {

    private InAppSourceCallback inAppCallback;

    SubsSourceCallback(InAppSourceCallback inAppCallback) {
        this.inAppCallback = inAppCallback;
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            inAppCallback.callback.onValue("Premium subscription");
        } else {
            inAppCallback.callback.onValue("Premium N/A");
        }
    }

    @Override
    public void onError(BillingResult error) {
        inAppCallback.callback.onValue("Premium N/A");
    }

}
