/*
 * Extends BillingManager with asynchronous reads: connecting, which yields a PurchaseResult,
 * listing current purchases or purchase history for a product type, and loading Subscription
 * details for a list of string pairs. Each call reports through a ResultCallback whose error side
 * is a BillingResult.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.purchases.PurchaseResult;
import net.syravo.model.purchases.Subscription;
import net.syravo.model2.Pair2;

public interface PurchaseQueryClient extends BillingManager {

    void queryPurchaseHistory(String productType, ResultCallback<List<PurchaseHistoryRecord>, BillingResult> callback);

    void connect(ResultCallback<PurchaseResult, BillingResult> callback);

    void queryPurchases(String skuType, ResultCallback<List<Purchase>, BillingResult> callback);

    void queryProductDetails(List<Pair2<String, String>> idsAndProductTypesList, ResultCallback<List<Subscription>, BillingResult> callback);
}
