/*
 * Last billing step: stores the details returned for the subscription purchases as subscription
 * tokens, then runs the chain; on error it runs the chain without storing anything.
 */
package net.syravo.presenter;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.purchases.Subscription;

class SupportPurchaseRestoreCallback implements ResultCallback<List<Subscription>, BillingResult> {

    final SupportSubsRestore subsRestore;

    SupportPurchaseRestoreCallback(SupportSubsRestore subsRestore) {
        this.subsRestore = subsRestore;
    }

    @Override
    public void onError(BillingResult e) {
        subsRestore.purchaseRestore.callback.run();
    }

    @Override
    public void onSuccess(List<Subscription> restored) {
        subsRestore.purchaseRestore.builder.setSubscriptionTokens(restored);
        subsRestore.purchaseRestore.callback.run();
    }
}
