/*
 * Reads purchases and purchase history from the billing library and checks purchase records
 * against a remote server through a Retrofit interface, reporting every outcome through a
 * ResultCallback whose error type is BillingResult. Most public entry points wrap their work in a
 * RequestAction and pass it to requestAsync from PendingCallbackRegistry; the two billing queries
 * first obtain the BillingClient from Modules and, for "subs", check subscription support. connect
 * chains the steps: in-app and subscription history are fetched one after the other, tagged with
 * their sku type, sorted, and then walked one record at a time until the server confirms one. In
 * those record-by-record walks, code 2 marks a connectivity failure that stops the walk, and any
 * other error code skips the current item.
 */
package net.syravo.n.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.PurchaseException;
import net.syravo.model.KeyWithArgs;
import net.syravo.model.purchases.InAppPurchase;
import net.syravo.model.purchases.PurchaseResult;
import net.syravo.model.purchases.Subscription;
import net.syravo.model2.Pair2;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.BillingHelper;
import net.syravo.util.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import net.syravo.standin.PurchaseVerificationServer;

/**
 * Queries purchases from the billing client and verifies them on the purchase verification server.
 */
public class PurchaseQueryManager extends PendingCallbackRegistry implements PurchaseQueryClient {

    /**
     * Used only for the connectivity checks made before each billing-history request and each
     * server request.
     */
    private Context context;
    /**
     * Retrofit-generated client that queryServer calls go through; it is built once in the
     * constructor and used by both server queries.
     */
    private PurchaseTokenApi api;

    /**
     * Builds the Retrofit client up front so server queries need no setup of their own; the Gson
     * converter turns JSON response bodies into the InAppPurchase and Subscription objects the
     * callbacks receive.
     */
    public PurchaseQueryManager(Context context) {
        this.context = context;

        // Create Retrofit API
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The verification server comes from a setting; here it is the local stand-in, which refuses.
        retrofitBuilder.baseUrl(PurchaseVerificationServer.baseUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        api = retrofitBuilder.build().create(PurchaseTokenApi.class);
    }

    /**
     * Falls back to "Unknown error" when the response has no error body or reading it throws; the
     * IOException is logged, not rethrown, so building the error message never fails.
     */
    private String readErrorMessage(Response response) {
        String errorMessage = "Unknown error";
        if (response.errorBody() != null) {
            try {
                errorMessage = response.errorBody().string();
            } catch (IOException e) {
                AppLogger.logError(e);
            }
        }
        return errorMessage;
    }

    /**
     * Tags each in-app record with "inapp" and each subscription record with "subs", in-app
     * records first. findFirstValidHistoryPurchase later uses this tag to pick the server check.
     * Empty inputs yield an empty list, which is still reported as success.
     */
    final void combineHistoryPurchases(List<PurchaseHistoryRecord> historyPurchasesInApp, List<PurchaseHistoryRecord> historyPurchasesSubs, ResultCallback<List<Pair2<String, PurchaseHistoryRecord>>, BillingResult> resultCallback) {
        List<Pair2<String, PurchaseHistoryRecord>> result = new ArrayList<>();
        for (PurchaseHistoryRecord historyRecord : historyPurchasesInApp) {
            result.add(new Pair2<>("inapp", historyRecord));
        }
        for (PurchaseHistoryRecord historyRecord : historyPurchasesSubs) {
            result.add(new Pair2<>("subs", historyRecord));
        }
        AppLogger.logDebug("Query all history purchases async FINISHED with " + result.size() + " found purchases.");

        // Push data to callback.
        resultCallback.onSuccess(result);
    }

    /**
     * The history arrives later on the listener, not when this method returns. Response code 0 is
     * the only one treated as success; any other result is logged as an analytics event carrying
     * the debug message and then forwarded unchanged.
     */
    final void queryHistoryPurchasesForSku(String skuType, BillingClient billingClient, ResultCallback<List<PurchaseHistoryRecord>, BillingResult> resultCallback) {
        if (NetworkHelper.isInternetConnected(context)) {
            billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> historyRecords) {
                    if (billingResult.getResponseCode() == 0) {
                        AppLogger.logDebug("Query history purchases async FINISHED for skuType " + skuType + " with " + historyRecords.size() + " found purchases.");

                        // Push data to callback.
                        resultCallback.onSuccess(historyRecords);
                    } else {
                        AppLogger.logDebug("Query history purchases async FINISHED with error - " + billingResult.getDebugMessage());
                        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                        extrasBuilder.putString("message", billingResult.getDebugMessage());
                        AppLogger.logEvent("p_err_query_history_purchases", extrasBuilder.getBundle());

                        // Push error to callback.
                        resultCallback.onError(billingResult);
                    }
                }
            });
        } else {
            // No billing call is made when offline; the locally built code 2 matches what
            // queryServer reports for network failures, so callers that stop on code 2 treat both
            // cases alike.
            AppLogger.logDebug("Connectivity issue");
            BillingResult.Builder billingResultBuilder = BillingResult.newBuilder();
            billingResultBuilder.setResponseCode(2);
            billingResultBuilder.setDebugMessage("No connectivity!");

            // Push error to callback.
            resultCallback.onError(billingResultBuilder.build());
        }
    }

    /**
     * Runs one Retrofit call and reduces its outcome to the callback: a 2xx response passes its
     * parsed body to onSuccess, a transport failure becomes code 2 with the throwable's message,
     * and any other HTTP status becomes code 6. With no connection the call is never enqueued.
     */
    private <T> void queryServer(Call<T> retrofitCall, ResultCallback<T, BillingResult> resultCallback) {
        if (NetworkHelper.isInternetConnected(context)) {
            AppLogger.logInfo("p_be_query_our_server_started");
            retrofitCall.enqueue(new Callback<T>() {
                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // Reached when no HTTP response came back at all, for example a refused
                    // connection; code 2 makes the walks stop rather than skip.
                    AppLogger.logDebug("Communication error.");
                    AppLogger.logInfo("p_be_query_server_finished_network_error");
                    BillingResult.Builder billingResultBuilder = BillingResult.newBuilder();
                    billingResultBuilder.setResponseCode(2);
                    billingResultBuilder.setDebugMessage("Connectivity or connection issue! - " + t.getMessage());

                    // Push error to callback.
                    resultCallback.onError(billingResultBuilder.build());
                }

                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Only HTTP statuses 200 to 299 pass; a 404, for example, goes to the else
                    // branch with the debug message "Server error! - responseCode: 404;
                    // responseMessage: " followed by the error body.
                    if (response.isSuccessful()) {
                        AppLogger.logInfo("p_be_query_server_finished_found");
                        resultCallback.onSuccess(response.body());
                    } else {
                        // Code 6 rather than 2, so findFirstValidHistoryPurchase and
                        // querySubscriptionsOnServer skip the record instead of aborting.
                        BillingResult.Builder builder = BillingResult.newBuilder();
                        builder.setResponseCode(6);
                        builder.setDebugMessage("Server error! - responseCode: " + response.code() + "; responseMessage: " + readErrorMessage(response));
                        BillingResult billingResult = builder.build();

                        AppLogger.logInfo("p_be_query_server_finished_error");
                        // The same BillingResult is also logged wrapped in a PurchaseException
                        // before the callback runs.
                        AppLogger.logError(new PurchaseException(billingResult));

                        // Push error to callback.
                        resultCallback.onError(billingResult);
                    }
                }
            });
        } else {
            // Same locally built code 2 result as the offline branch of
            // queryHistoryPurchasesForSku.
            AppLogger.logDebug("Connectivity issue.");
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(2);
            builder.setDebugMessage("No connectivity!");

            // Push error to callback.
            resultCallback.onError(builder.build());
        }
    }

    /**
     * Unlike the history query, this billing call returns its result directly, so the callback
     * runs before the method returns, and no connectivity check is made first. The sku parameter
     * holds a sku type such as "inapp" or "subs", as passed by queryPurchases.
     */
    final void queryPurchasesForSku(String sku, BillingClient billingClient, ResultCallback<List<Purchase>, BillingResult> resultCallback) {
        Purchase.PurchasesResult result = billingClient.queryPurchases(sku);
        if (result.getResponseCode() == 0) {
            List<Purchase> purchases = result.getPurchasesList();
            AppLogger.logDebug("Query purchases async FINISHED for skuType " + sku + " with " + purchases.size() + " found purchases.");

            // Push data to callback.
            resultCallback.onSuccess(purchases);
        } else {
            // The error path mirrors queryHistoryPurchasesForSku but logs a different event name
            // and forwards the BillingResult taken from the PurchasesResult.
            AppLogger.logDebug("Query purchases async FINISHED with error - " + result.getBillingResult().getDebugMessage());
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("message", result.getBillingResult().getDebugMessage());
            AppLogger.logEvent("p_err_query_purchases", extrasBuilder.getBundle());

            // Push error to callback.
            resultCallback.onError(result.getBillingResult());
        }
    }

    /**
     * Walks the list from the head, one server request at a time, removing the head whenever it
     * fails to validate and recursing on the rest; the caller's list is changed in place. For
     * example, with [inapp A, subs B, inapp C], if A comes back not purchased and B yields no
     * subscription with a payment state, C is checked next and, if purchased, becomes the result.
     * A code 2 error at any step aborts the whole walk.
     */
    private void findFirstValidHistoryPurchase(List<Pair2<String, PurchaseHistoryRecord>> validHistoryPurchases, ResultCallback<PurchaseResult, BillingResult> resultCallback) {
        if (validHistoryPurchases.isEmpty()) {
            AppLogger.logDebug("Query first valid history purchase async FINISHED with 0 valid purchases");
            // Reached once every record has been removed; this (true, false) result differs from
            // the (false, false) that connect reports when no history exists at all.
            resultCallback.onSuccess(new PurchaseResult(true, false));
        } else {
            // Only the head is read; later elements are looked at only after the earlier ones have
            // been removed.
            Pair2<String, PurchaseHistoryRecord> historyRecordPair = validHistoryPurchases.get(0);
            final String skuType = historyRecordPair.first;
            final PurchaseHistoryRecord historyRecord = historyRecordPair.second;

            // Check on server
            if ("inapp".equals(skuType)) {
                // An in-app record is sent with its sku and purchase token, and only a purchase
                // the server marks as purchased ends the walk.
                queryInAppPurchaseOnServer(historyRecord.getSku(), historyRecord.getPurchaseToken(), new ResultCallback<InAppPurchase, BillingResult>() {
                    @Override
                    public void onSuccess(InAppPurchase inAppPurchase) {
                        if (inAppPurchase.isPurchased()) {
                            AppLogger.logDebug("Query first valid history purchase async FINISHED with in-app found.");
                            resultCallback.onSuccess(new PurchaseResult(skuType, inAppPurchase));
                        } else {
                            // Removing the head before recursing is what advances the walk;
                            // without it the same record would be queried again and again.
                            validHistoryPurchases.remove(0);
                            findFirstValidHistoryPurchase(validHistoryPurchases, resultCallback);
                        }
                    }

                    @Override
                    public void onError(BillingResult billingResult) {
                        // Code 2 means no connection, so the remaining records would fail the same
                        // way; any other code counts as a problem with this record alone.
                        if (2 == billingResult.getResponseCode()) {
                            resultCallback.onError(billingResult);
                        } else {
                            // Server issue
                            validHistoryPurchases.remove(0);
                            findFirstValidHistoryPurchase(validHistoryPurchases, resultCallback);
                        }
                    }
                });
            } else {
                // Wrapped in a new ArrayList because querySubscriptionsOnServer removes entries
                // from the list it receives, and the fixed-size list from Arrays.asList would
                // throw UnsupportedOperationException on remove.
                ArrayList<Pair2<String, String>> subsSkusAndTokens = new ArrayList<>(Arrays.asList(
                        new Pair2<>(historyRecord.getSku(), historyRecord.getPurchaseToken())
                ));

                // Goes through queryProductDetails, so each subscription check takes the same
                // requestAsync path that a direct caller would.
                queryProductDetails(subsSkusAndTokens, new ResultCallback<List<Subscription>, BillingResult>() {
                    @Override
                    public void onSuccess(List<Subscription> subscriptions) {
                        // An empty list means the server call for this record ended in a skipped
                        // server error; a subscription without a payment state is likewise
                        // rejected, and the walk moves on.
                        if (subscriptions.isEmpty() || !subscriptions.get(0).hasPaymentState()) {
                            validHistoryPurchases.remove(0);
                            findFirstValidHistoryPurchase(validHistoryPurchases, resultCallback);
                        } else {
                            AppLogger.logDebug("Query first valid history purchase async FINISHED with subscription found.");
                            resultCallback.onSuccess(new PurchaseResult(skuType, subscriptions.get(0)));
                        }
                    }

                    @Override
                    public void onError(BillingResult billingResult) {
                        if (2 == billingResult.getResponseCode()) {
                            resultCallback.onError(billingResult);
                        } else {
                            // Server issue
                            validHistoryPurchases.remove(0);
                            findFirstValidHistoryPurchase(validHistoryPurchases, resultCallback);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends one server request per pair and appends each parsed Subscription to results, recursing
     * until the list is empty and then reporting results. Example: with pairs P1 and P2, if P1
     * ends with code 6 and P2 succeeds, results holds one subscription; if P1 ends with code 2,
     * that error is reported and nothing collected is returned.
     */
    private void querySubscriptionsOnServer(List<Pair2<String, String>> subsSkusAndTokens, List<Subscription> results, ResultCallback<List<Subscription>, BillingResult> resultCallback) {
        if (subsSkusAndTokens.isEmpty()) {
            AppLogger.logDebug("Query subscription purchase on server FINISHED.");

            // Push data to callback.
            resultCallback.onSuccess(results);
        } else {
            // The pair is removed before its request is sent, so a pair whose request fails is
            // never retried.
            Pair2<String, String> subsSkuAndToken = subsSkusAndTokens.remove(0);
            final String token = subsSkuAndToken.first;
            final String sku = subsSkuAndToken.second;

            queryServer(api.getSubscriptionToken(token, sku), new ResultCallback<Subscription, BillingResult>() {
                @Override
                public void onSuccess(Subscription result) {
                    AppLogger.logDebug("Query subscription purchase on server partially finished.");

                    result.setSku(sku);
                    result.setOrderId(token);
                    results.add(result);

                    // The recursion runs inside the callback, so requests go out strictly one
                    // after another, never in parallel.
                    querySubscriptionsOnServer(subsSkusAndTokens, results, resultCallback);
                }

                @Override
                public void onError(BillingResult billingResult) {
                    if (2 == billingResult.getResponseCode()) {
                        // Push error to callback.
                        resultCallback.onError(billingResult);

                    } else {
                        // Server issue - continue and ignore error
                        querySubscriptionsOnServer(subsSkusAndTokens, results, resultCallback);
                    }
                }
            });
        }
    }

    /**
     * Obtains the BillingClient through Modules before querying. For "subs" it first checks
     * subscription support and returns an empty list, not an error, when subscriptions are
     * unsupported; any other sku type goes straight to queryHistoryPurchasesForSku.
     */
    @Override
    public void queryPurchaseHistory(final String skuType, ResultCallback<List<PurchaseHistoryRecord>, BillingResult> resultCallback) {
        AppLogger.logDebug("Query history purchases async STARTED for sku type " + skuType);

        // The action reports only through the resultCallbackLocal it receives in execute, never
        // through resultCallback directly.
        requestAsync(new KeyWithArgs("queryHistorySubscriptionPurchasesAsync"), resultCallback, new RequestAction<List<PurchaseHistoryRecord>, BillingResult>() {
            @Override
            public void execute(ResultCallback<List<PurchaseHistoryRecord>, BillingResult> resultCallbackLocal) {
                Modules.getInstance().getCalendarModule().getBillingClient(new ResultCallback<BillingClient, BillingResult>() {
                    @Override
                    public void onError(BillingResult billingResult) {
                        resultCallbackLocal.onError(billingResult);
                    }

                    @Override
                    public void onSuccess(BillingClient billingClient) {
                        if ("subs".equals(skuType)) {
                            Modules.getInstance().getCalendarModule().isSubscriptionSupported(new ResultCallback<Boolean, BillingResult>() {
                                @Override
                                public void onError(BillingResult billingResult) {
                                    resultCallbackLocal.onError(billingResult);
                                }

                                @Override
                                public void onSuccess(Boolean subscriptionsSupported) {
                                    if (subscriptionsSupported) {
                                        queryHistoryPurchasesForSku(skuType, billingClient, resultCallbackLocal);
                                    } else {
                                        AppLogger.logDebug("Query history purchases async FINISHED for skuType " + skuType + " not supported");

                                        // Push data to callback.
                                        resultCallbackLocal.onSuccess(Collections.emptyList());
                                    }
                                }
                            });
                        } else {
                            queryHistoryPurchasesForSku(skuType, billingClient, resultCallbackLocal);
                        }
                    }
                });
            }
        });
    }

    /**
     * Queries all history purchases, orders them and returns the first one that the server
     * confirms as valid.
     */
    @Override
    public void connect(ResultCallback<PurchaseResult, BillingResult> resultCallback) {
        AppLogger.logDebug("Query first valid history purchase async STARTED");

        // Empty history ends at once with (false, false); otherwise the combined list is sorted in
        // place by BillingHelper and handed to the walk, which consumes it.
        requestAsync(new KeyWithArgs("queryFirstValidHistoryPurchaseAsync"), resultCallback, new RequestAction<PurchaseResult, BillingResult>() {
            @Override
            public void execute(ResultCallback<PurchaseResult, BillingResult> resultCallbackLocal) {
                queryAllHistoryPurchases(new ResultCallback<List<Pair2<String, PurchaseHistoryRecord>>, BillingResult>() {
                    @Override
                    public void onSuccess(List<Pair2<String, PurchaseHistoryRecord>> historyPurchases) {
                        if (historyPurchases.isEmpty()) {
                            AppLogger.logDebug("Query first valid history purchase async FINISHED with 0 found purchases");
                            resultCallbackLocal.onSuccess(new PurchaseResult(false, false));
                        } else {
                            AppLogger.logDebug("Query first valid history purchase async CONTINUES with " + historyPurchases.size() + " found purchases");

                            // We need to process in the correct order.
                            BillingHelper.sortHistoryByTime(historyPurchases);
                            // The walk accepts the first record the server confirms, so the order
                            // set by the sort decides which purchase is returned.
                            findFirstValidHistoryPurchase(historyPurchases, resultCallbackLocal);
                        }
                    }

                    @Override
                    public void onError(BillingResult billingResult) {
                        resultCallbackLocal.onError(billingResult);
                    }
                });
            }
        });
    }

    /**
     * Fetches in-app history first and, only after that succeeds and subscriptions are supported,
     * subscription history, then merges both through combineHistoryPurchases. A failure at any
     * step goes straight to resultCallback and drops whatever was already fetched. This method is
     * not wrapped in requestAsync itself, but each queryPurchaseHistory call it makes is.
     */
    public void queryAllHistoryPurchases(final ResultCallback<List<Pair2<String, PurchaseHistoryRecord>>, BillingResult> resultCallback) {
        AppLogger.logDebug("Query all history purchases async STARTED");

        queryPurchaseHistory("inapp", new ResultCallback<List<PurchaseHistoryRecord>, BillingResult>() {
            @Override
            public void onSuccess(List<PurchaseHistoryRecord> historyPurchasesInApp) {
                Modules.getInstance().getCalendarModule().isSubscriptionSupported(new ResultCallback<Boolean, BillingResult>() {
                    @Override
                    public void onError(BillingResult billingResult) {
                        resultCallback.onError(billingResult);
                    }

                    @Override
                    public void onSuccess(Boolean subscriptionsSupported) {
                        if (subscriptionsSupported) {
                            queryPurchaseHistory("subs", new ResultCallback<List<PurchaseHistoryRecord>, BillingResult>() {
                                @Override
                                public void onSuccess(List<PurchaseHistoryRecord> historyPurchasesSubscription) {
                                    combineHistoryPurchases(historyPurchasesInApp, historyPurchasesSubscription, resultCallback);
                                }

                                @Override
                                public void onError(BillingResult billingResult) {
                                    resultCallback.onError(billingResult);
                                }
                            });
                        } else {
                            AppLogger.logDebug("Query all history purchases async SUBSCRIPTIONS not supported");
                            // With no subscription support, the merged list holds only in-app
                            // records and is still reported as success.
                            combineHistoryPurchases(historyPurchasesInApp, Collections.emptyList(), resultCallback);
                        }
                    }
                });
            }

            @Override
            public void onError(BillingResult billingResult) {
                resultCallback.onError(billingResult);
            }
        });
    }

    /**
     * Makes one server query for an in-app purchase and forwards server errors unchanged, whatever
     * their code; findFirstValidHistoryPurchase then decides whether to skip the record or stop.
     */
    public void queryInAppPurchaseOnServer(final String token, final String signature, ResultCallback<InAppPurchase, BillingResult> resultCallback) {
        AppLogger.logDebug("Query in-app purchase on server STARTED.");

        // Unlike the fixed keys used by connect and queryProductDetails, this key is built with
        // both arguments.
        requestAsync(new KeyWithArgs("queryInAppPurchaseOnServerAsync", token, signature), resultCallback, new RequestAction<InAppPurchase, BillingResult>() {
            @Override
            public void execute(ResultCallback<InAppPurchase, BillingResult> resultCallbackLocal) {
                queryServer(api.getProductToken(token, signature), new ResultCallback<InAppPurchase, BillingResult>() {
                    @Override
                    public void onSuccess(InAppPurchase result) {
                        AppLogger.logDebug("Query in-app purchase on server FINISHED.");

                        result.setToken(signature);
                        result.setSignature(token);
                        resultCallbackLocal.onSuccess(result);
                    }

                    @Override
                    public void onError(BillingResult billingResult) {
                        resultCallbackLocal.onError(billingResult);
                    }
                });
            }
        });
    }

    /**
     * Follows the same flow as queryPurchaseHistory, including the empty-list result when
     * subscriptions are unsupported, but ends in the direct billing query of queryPurchasesForSku;
     * its key is built with skuType.
     */
    @Override
    public void queryPurchases(final String skuType, ResultCallback<List<Purchase>, BillingResult> resultCallback) {
        AppLogger.logDebug("Query purchases async STARTED for sku type " + skuType);

        requestAsync(new KeyWithArgs("queryPurchasesFromCacheAsync", skuType), resultCallback, new RequestAction<List<Purchase>, BillingResult>() {
            @Override
            public void execute(ResultCallback<List<Purchase>, BillingResult> resultCallbackLocal) {
                Modules.getInstance().getCalendarModule().getBillingClient(new ResultCallback<BillingClient, BillingResult>() {
                    @Override
                    public void onError(BillingResult billingResult) {
                        resultCallbackLocal.onError(billingResult);
                    }

                    @Override
                    public void onSuccess(BillingClient billingClient) {
                        if ("subs".equals(skuType)) {
                            Modules.getInstance().getCalendarModule().isSubscriptionSupported(new ResultCallback<Boolean, BillingResult>() {
                                @Override
                                public void onError(BillingResult billingResult) {
                                    resultCallbackLocal.onError(billingResult);
                                }

                                @Override
                                public void onSuccess(Boolean subscriptionsSupported) {
                                    if (subscriptionsSupported) {
                                        queryPurchasesForSku(skuType, billingClient, resultCallbackLocal);
                                    } else {
                                        AppLogger.logDebug("Query purchases async FINISHED for skuType " + skuType + " not supported");

                                        // Push data to callback.
                                        resultCallbackLocal.onSuccess(Collections.emptyList());
                                    }
                                }
                            });
                        } else {
                            queryPurchasesForSku(skuType, billingClient, resultCallbackLocal);
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands the caller's list to querySubscriptionsOnServer, which removes entries as it goes, so
     * the list must be mutable and is empty after any run that is not stopped by a code 2 error.
     */
    @Override
    public void queryProductDetails(final List<Pair2<String, String>> subsSkusAndTokens, ResultCallback<List<Subscription>, BillingResult> resultCallback) {
        AppLogger.logDebug("Query subscription purchase on server STARTED.");
        requestAsync(new KeyWithArgs("querySubscriptionPurchaseOnServerAsync"), resultCallback, new RequestAction<List<Subscription>, BillingResult>() {
            @Override
            public void execute(ResultCallback<List<Subscription>, BillingResult> resultCallbackLocal) {
                // Each execute starts from an empty results list, so subscriptions from earlier
                // calls never carry over.
                List<Subscription> results = new ArrayList<>();
                querySubscriptionsOnServer(subsSkusAndTokens, results, resultCallbackLocal);
            }
        });
    }

}
