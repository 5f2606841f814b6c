/*
 * Keeps one Play Billing client, built on first use and connected on demand, and hands it out
 * through the registry's keyed requests so that simultaneous callers share one connection attempt.
 * A failed setup or a disconnect ends the client and drops it, so the next request builds a fresh
 * one. The client delivers purchase updates to this object, which passes each one on to every
 * listener added through addPurchaseListener. isSubscriptionSupported uses getBillingClient and
 * then asks the connected client whether subscriptions are supported.
 */
package net.syravo.n.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.KeyWithArgs;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public class BillingConnector
        extends PendingCallbackRegistry
        implements PurchasesUpdatedListener, SubscriptionSupportChecker {

    /**
     * Created lazily inside getBillingClient and set back to null after a failed setup or a
     * disconnect, so a later request builds a new client instead of reusing the old one.
     */
    private BillingClient billingClient;

    private Context context;

    /**
     * Receivers of purchase updates, called in the order they were added; nothing here removes an
     * entry, so a listener stays for the lifetime of this object.
     */
    private List<PurchasesUpdatedListener> listeners;

    public BillingConnector(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
    }

    /**
     * Registers this object as the purchase listener, so every update from the client goes to
     * onPurchasesUpdated and from there to all entries in listeners.
     */
    private BillingClient createBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this.context);
        builder.enablePendingPurchases();
        builder.setListener(this);

        return builder.build();
    }

    @Override
    public void addPurchaseListener(PurchasesUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResponse, List<Purchase> purchases) {
        for (PurchasesUpdatedListener listener : listeners) {
            listener.onPurchasesUpdated(billingResponse, purchases);
        }
    }

    @Override
    public void getBillingClient(ResultCallback<BillingClient, BillingResult> callback) {
        // The key has no arguments, so any caller that asks while a connection attempt is in
        // flight joins that attempt and receives the same client or error.
        KeyWithArgs key = new KeyWithArgs("getBillingClientAsync");
        requestAsync(key, callback, new RequestAction<BillingClient, BillingResult>() {
            @Override
            public void execute(final ResultCallback<BillingClient, BillingResult> callback) {
                if (billingClient == null) {
                    billingClient = createBillingClient();
                }

                // A client that is already connected is returned at once, so the callback may run
                // before getBillingClient returns.
                if (billingClient.isReady()) {
                    callback.onSuccess(billingClient);
                    return;
                }

                billingClient.startConnection(new BillingClientStateListener() {

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResponse) {
                        if (billingResponse.getResponseCode() == 0) {
                            callback.onSuccess(billingClient);
                        } else {
                            // On any code other than 0, the client is ended and dropped before the
                            // error is reported, so the registry's single retry starts over with a
                            // newly built client.
                            if (billingClient != null) {
                                billingClient.endConnection();
                                billingClient = null;
                            }
                            callback.onError(billingResponse);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        if (billingClient != null) {
                            billingClient.endConnection();
                            billingClient = null;
                        }
                        // A result with code -1 and a fixed message is built so that callers get a
                        // BillingResult in the same form as a failed setup.
                        BillingResult.Builder builder = BillingResult.newBuilder();
                        builder.setResponseCode(-1);
                        builder.setDebugMessage("Billing client has been disconnected!");
                        BillingResult errorResponse = builder.build();

                        AppLogger.logInfo("p_err_billing_client_service_disconnect");

                        callback.onError(errorResponse);
                    }
                });
            }
        });
    }

    @Override
    public void isSubscriptionSupported(final ResultCallback<Boolean, BillingResult> callback) {
        getBillingClient(new ResultCallback<BillingClient, BillingResult>() {
            @Override
            public void onSuccess(BillingClient billingClient) {
                BillingResult result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
                // Code 0 means supported; any other code is logged as an event with the client's
                // debug message before the code decides between a false answer and an error.
                if (result.getResponseCode() == 0) {
                    callback.onSuccess(Boolean.TRUE);
                } else {
                    ExtrasBuilder extras = new ExtrasBuilder();
                    extras.putString("message", result.getDebugMessage());
                    AppLogger.logEvent("p_err_subscriptions_supported_check", extras.getBundle());

                    if (-2 == result.getResponseCode()) {
                        // Subscriptions are not supported on this device
                        AppLogger.logDebug("Subscriptions are not supported");
                        callback.onSuccess(Boolean.FALSE);
                    } else {
                        AppLogger.logDebug("Subscriptions supported check error - " + result.getDebugMessage());
                        // Any code other than 0 and -2 reaches the caller as an error carrying the
                        // client's result, not as false.
                        callback.onError(result);
                    }
                }
            }

            @Override
            public void onError(BillingResult errorResponse) {
                callback.onError(errorResponse);
            }
        });
    }
}
