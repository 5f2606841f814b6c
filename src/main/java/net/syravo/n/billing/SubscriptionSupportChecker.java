/*
 * Provides a BillingClient, a subscription-support answer and purchase-listener registration. The
 * first two report through a ResultCallback that fails with a BillingResult.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import net.syravo.callback.ResultCallback;

public interface SubscriptionSupportChecker {

    void addPurchaseListener(PurchasesUpdatedListener purchasesUpdatedListener);

    void getBillingClient(ResultCallback<BillingClient, BillingResult> callback);

    void isSubscriptionSupported(ResultCallback<Boolean, BillingResult> callback);

}
