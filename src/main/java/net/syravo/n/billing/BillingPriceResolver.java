/*
 * Declares subscription status lookup: getSkuInfo returns a SubscriptionStatus directly, while
 * fetchSkuInfo delivers one through a callback, with a BillingResult on failure.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;

import net.syravo.callback.ResultCallback;
import net.syravo.model.purchases.Subscription;
import net.syravo.model.purchases.SubscriptionInfo;
import net.syravo.model.purchases.SubscriptionStatus;

public interface BillingPriceResolver {

    SubscriptionStatus getSkuInfo(Subscription sku);

    void fetchSkuInfo(SubscriptionInfo subscriptionInfo, ResultCallback<SubscriptionStatus, BillingResult> callback);
}
