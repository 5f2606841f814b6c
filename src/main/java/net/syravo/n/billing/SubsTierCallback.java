/*
 * Final step of the tier lookup, reached only when a premium user owns no in-app purchase. It
 * answers through the ValueCallback held by the wrapping InAppTierCallback. A non-empty list gives
 * 1 or 2 by SKU prefix, and an error or empty list gives 3, the same as the in-app step.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.callback.ResultCallback;

class SubsTierCallback implements ResultCallback<List<Purchase>, BillingResult> {

    final InAppTierCallback inAppCallback;

    SubsTierCallback(InAppTierCallback inAppCallback) {
        this.inAppCallback = inAppCallback;
    }

    @Override
    public void onError(BillingResult error) {
        // A failed query is not retried, and the caller gets 3 as for an empty list.
        inAppCallback.callback.onValue(3);
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            // Only the first entry is checked. An SKU starting with
            // "net.syravo.premium.monthly" gives 1, and any other subscription gives 2.
            if (purchases.get(0).getSku().startsWith("net.syravo.premium.monthly")) {
                inAppCallback.callback.onValue(1);
            } else {
                inAppCallback.callback.onValue(2);
            }
        } else {
            inAppCallback.callback.onValue(3);
        }
    }

}
