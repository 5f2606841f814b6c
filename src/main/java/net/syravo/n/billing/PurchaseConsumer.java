/*
 * Extends BillingManager with consuming a single BasePurchase and acknowledging a list of Play
 * Billing purchases. Each call reports through a callback whose error side is a BillingResult.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.model.purchases.BasePurchase;
import net.syravo.callback.ResultCallback;

public interface PurchaseConsumer extends BillingManager {

    void consumeProduct(BasePurchase basePurchase, ResultCallback<Void, BillingResult> callback);

    void acknowledgePurchases(List<Purchase> purchases, ResultCallback<Void, BillingResult> callback);
}
