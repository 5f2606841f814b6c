package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;

class InAppRestoreCallback implements ResultCallback<List<Purchase>, BillingResult> {

    final InAppRestoreQuery query;
    final ResultCallback<Boolean, BillingResult> callback;

    InAppRestoreCallback(InAppRestoreQuery query, ResultCallback<Boolean, BillingResult> callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onError(BillingResult error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        // Any owned in-app purchase wins, even if none is PURCHASED, and subscriptions are then
        // never queried. Only an empty list moves on to the "subs" purchases.
        if (!purchases.isEmpty()) {
            query.restorer.handleInAppPurchases(purchases, callback);
        } else {
            Modules.getInstance().getThemeModule()
                    .queryPurchases("subs", new SubsRestoreCallback(this));
        }
    }

}
