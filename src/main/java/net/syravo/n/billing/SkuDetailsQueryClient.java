/*
 * Extends BillingManager with one asynchronous lookup that turns a list of BillingProduct entries
 * into SkuDetails, or into a BillingResult on failure.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.BillingProduct;

public interface SkuDetailsQueryClient extends BillingManager {

    void querySkuDetails(List<BillingProduct> billingProducts, ResultCallback<List<SkuDetails>, BillingResult> callback);
}
