/*
 * Resolves SkuDetails for a list of BillingProduct, querying the billing client only for SKUs not
 * yet cached. querySkuDetails chains four steps: the inapp query, a subscription-support check,
 * the subs query if supported, and a final read from the cache. Each query step filters the
 * products by type and then by cache, and runs the client call inside requestAsync with a key
 * built from the method name, type and SKU list. Results reach callers only through the shared
 * cache, so returnCachedSkuDetails must run after the queries finish.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.callback.ResultCallback;
import net.syravo.model.BillingProduct;
import net.syravo.model.KeyWithArgs;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.BillingHelper;

public class SkuDetailsQueryClientImpl extends PendingCallbackRegistry implements SkuDetailsQueryClient {

    /**
     * Maps a sku to its details. It is filled only on a successful query and never cleared in this
     * class, so entries last for the life of the instance.
     */
    private Map<String, SkuDetails> skuDetailsCache = new HashMap<>();

    /**
     * Keeps input order and returns the products whose sku has no cache entry; duplicate products
     * stay duplicated.
     */
    private List<BillingProduct> filterUncachedSkus(List<BillingProduct> availableSkusList) {
        List<BillingProduct> uncachedSkusList = new ArrayList<>();
        for (BillingProduct billingProduct : availableSkusList) {
            if (!skuDetailsCache.containsKey(billingProduct.getSku())) {
                uncachedSkusList.add(billingProduct);
            }
        }
        return uncachedSkusList;
    }

    /**
     * Output follows the order of products. Entries still missing are skipped with a debug log, so
     * three products with one unknown sku produce two details, still reported through onSuccess.
     */
    final void returnCachedSkuDetails(List<BillingProduct> products, ResultCallback<List<SkuDetails>, BillingResult> callback) {
        List<SkuDetails> cachedSkuDetails = new ArrayList<>();
        for (BillingProduct billingProduct : products) {
            SkuDetails cachedSkuDetail = skuDetailsCache.get(billingProduct.getSku());
            if (cachedSkuDetail != null) {
                cachedSkuDetails.add(cachedSkuDetail);
            } else {
                AppLogger.logDebug("SkuDetails are not in cache after query!");
            }
        }

        AppLogger.logDebug("Query sku details FINISHED with " + cachedSkuDetails.size() + " found details.");
        callback.onSuccess(cachedSkuDetails);
    }

    /**
     * The callback carries no data; success only means that the matching SKUs of this type are now
     * cached.
     */
    final void queryNonCachedSkuDetails(List<BillingProduct> products, String skuType, ResultCallback<Void, BillingResult> callback) {
        AppLogger.logDebug("Query non-cached sku details STARTED for sku type " + skuType + " and " + products.size() + " purchases.");

        // The type filter runs before the cache filter, so only this type's uncached products are
        // requested.
        List<BillingProduct> purchasesToCache = BillingHelper.filterByProductType(products, skuType);
        purchasesToCache = filterUncachedSkus(purchasesToCache);

        // With nothing left to fetch, success is reported immediately without touching the billing
        // client.
        if (!purchasesToCache.isEmpty()) {
            // Declared final so the anonymous callbacks below can capture it.
            final List<String> skus = BillingHelper.getSkus(purchasesToCache);

            // The key combines the method name, the sku type and the exact sku list.
            requestAsync(new KeyWithArgs("querySkuDetailsAsyncInternal", skuType, skus), callback, new RequestAction<Void, BillingResult>() {
                @Override
                public void execute(final ResultCallback<Void, BillingResult> requestCallback) {
                    // A billing client is obtained from the calendar module for each request;
                    // failure to get one is passed through as the request error.
                    Modules.getInstance().getCalendarModule().getBillingClient(new ResultCallback<BillingClient, BillingResult>() {
                        @Override
                        public void onError(BillingResult What) {
                            requestCallback.onError(What);
                        }

                        @Override
                        public void onSuccess(BillingClient result) {
                            AppLogger.logDebug("Query non-cached sku details in-billing STARTED)");

                            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                            params.setType(skuType);
                            params.setSkusList(skus);

                            result.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                                    // 0 is the library's OK code. Every returned detail is cached
                                    // under its own sku, including ones that were not requested.
                                    if (billingResult.getResponseCode() == 0) {
                                        for (SkuDetails details : skuDetails) {
                                            skuDetailsCache.put(details.getSku(), details);
                                        }

                                        AppLogger.logDebug("Query non-cached sku details FINISHED with " + skuDetails.size() + " found details.");
                                        // null is the only value a Void result can carry.
                                        requestCallback.onSuccess(null);
                                    } else {
                                        AppLogger.logDebug("Query non-cached sku details ERROR - " + billingResult.getDebugMessage());

                                        // The debug message is logged as an analytics event before
                                        // the error is reported.
                                        ExtrasBuilder extras = new ExtrasBuilder();
                                        extras.putString("message", billingResult.getDebugMessage());
                                        AppLogger.logEvent("p_err_query_sku_details", extras.getBundle());

                                        requestCallback.onError(billingResult);
                                    }

                                }
                            });
                        }
                    });
                }
            });
        } else {
            AppLogger.logDebug("Query non-cached sku details FINISHED with no sku details queries (all in cache)");
            // Called synchronously, before this method returns.
            callback.onSuccess(null);
        }
    }

    /**
     * Entry point. The callback gets either the cached details for the given products or the first
     * error met along the chain.
     */
    @Override
    public void querySkuDetails(final List<BillingProduct> products, final ResultCallback<List<SkuDetails>, BillingResult> callback) {
        AppLogger.logDebug("Query sku details STARTED.");

        // Query INAPP sku details.
        queryNonCachedSkuDetails(products, "inapp", new ResultCallback<Void, BillingResult>() {
            @Override
            public void onError(BillingResult What) {
                callback.onError(What);
            }

            @Override
            public void onSuccess(Void Result) {
                // Check if subscriptions are supported.
                Modules.getInstance().getCalendarModule().isSubscriptionSupported(new ResultCallback<Boolean, BillingResult>() {
                    @Override
                    public void onError(BillingResult What) {
                        // Error while checking subscription support.

                        callback.onError(What);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // A null Boolean result would throw NullPointerException on unboxing here.
                        if (result) {
                            // Subscription are supported. Query SUBSCRIPTION sku details.
                            queryNonCachedSkuDetails(products, "subs", new ResultCallback<Void, BillingResult>() {
                                @Override
                                public void onError(BillingResult What) {
                                    callback.onError(What);
                                }

                                @Override
                                public void onSuccess(Void Result) {
                                    // Now all SKUs are in cache. Return from the cache.
                                    returnCachedSkuDetails(products, callback);
                                }
                            });
                        } else {
                            // Subscription are not supported. Return from cache.
                            AppLogger.logDebug("Query sku details SUBSCRIPTIONS not supported.");
                            // With subscriptions unsupported, subs products not already cached are
                            // silently left out of the result.
                            returnCachedSkuDetails(products, callback);
                        }
                    }
                });
            }
        });
    }
}
