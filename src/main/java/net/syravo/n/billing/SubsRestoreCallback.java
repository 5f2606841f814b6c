/*
 * Second step of the restore chain, reached only when no in-app purchase is owned. It takes the
 * restorer, the force flag and the caller's callback from the InAppRestoreCallback it wraps. A
 * non-empty subscription list goes to handleSubscriptionPurchases.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.callback.ResultCallback;

class SubsRestoreCallback implements ResultCallback<List<Purchase>, BillingResult> {

    final InAppRestoreCallback inAppCallback;

    SubsRestoreCallback(InAppRestoreCallback inAppCallback) {
        this.inAppCallback = inAppCallback;
    }

    @Override
    public void onError(BillingResult error) {
        // A failed subscription query goes straight to the caller without trying
        // handleNoSubscriptions.
        inAppCallback.callback.onError(error);
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        final InAppRestoreQuery query = inAppCallback.query;
        if (!purchases.isEmpty()) {
            query.restorer.handleSubscriptionPurchases(purchases, query.force, inAppCallback.callback);
        } else {
            // An empty subscription list falls back to handleNoSubscriptions, which may query
            // the first valid history purchase.
            query.restorer.handleNoSubscriptions(query.force, inAppCallback.callback);
        }
    }

}
