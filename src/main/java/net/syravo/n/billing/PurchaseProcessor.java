/*
 * Consumes and acknowledges purchases through the billing client, each as a keyed registry
 * request, so duplicate calls share one run and a failure is retried once. Each action first asks
 * the calendar module's getBillingClient for a connected client, then calls consumeAsync or
 * acknowledgePurchase and turns response code 0 into success with a null result.
 * acknowledgePurchases works through a copy of its list and consumes the purchases one at a time,
 * finishing with success whatever each single result was. consumeProduct sends an acknowledge
 * request unless the purchase is already marked as acknowledged.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.PurchaseException;
import net.syravo.model.KeyWithArgs;
import net.syravo.model.purchases.BasePurchase;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public class PurchaseProcessor
        extends PendingCallbackRegistry
        implements PurchaseConsumer {

    private void consumePurchase(String purchaseToken,
                                 final ResultCallback<Void, BillingResult> callback) {
        // The token is part of the key, so repeated calls for one purchase share a request, while
        // different purchases run separately.
        KeyWithArgs key = new KeyWithArgs("consumeAsync", purchaseToken);
        requestAsync(key, callback, new ConsumeStarter(this, purchaseToken));
    }

    /**
     * Consumes the first purchase in the list, removes it and recurses on the rest, so purchases
     * are handled in list order and the next one starts only after the previous one has answered.
     */
    private void consumePurchasesSequentially(final List<Purchase> purchases,
                                              final ResultCallback<Void, BillingResult> callback) {
        // The recursion ends on an empty list, whether it was passed in or reached after the last
        // removal, and reports success.
        if (purchases.isEmpty()) {
            callback.onSuccess(null);
            return;
        }

        consumePurchase(purchases.get(0).getPurchaseToken(), new ResultCallback<Void, BillingResult>() {
            @Override
            public void onSuccess(Void result) {
                // Go to the next one
                purchases.remove(0);
                consumePurchasesSequentially(purchases, callback);
            }

            @Override
            public void onError(BillingResult errorResponse) {
                // A failed consume, already retried once by the registry, is skipped like a
                // success, so callback.onError is never called; for example, three purchases with
                // the second one failing still end in onSuccess(null) after all three attempts.
                purchases.remove(0);
                consumePurchasesSequentially(purchases, callback);
            }
        });
    }

    @Override
    public void consumeProduct(BasePurchase purchase, ResultCallback<Void, BillingResult> callback) {
        // This key carries no purchase, so an acknowledge requested while another is pending joins
        // that one and gets its result.
        KeyWithArgs key = new KeyWithArgs("acknowledgePurchaseIfNeededAsync");
        requestAsync(key, callback, new AcknowledgeStarter(this, purchase));
    }

    @Override
    public void acknowledgePurchases(List<Purchase> purchases, ResultCallback<Void, BillingResult> callback) {
        // The copy keeps the caller's list intact, because the sequential consume removes entries
        // as it goes.
        consumePurchasesSequentially(new ArrayList<>(purchases), callback);
    }

    static class ConsumeStarter implements RequestAction<Void, BillingResult> {

        final String purchaseToken;

        ConsumeStarter(PurchaseProcessor parent, String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        @Override
        public void execute(ResultCallback<Void, BillingResult> callback) {
            // Both actions get their client from the calendar module; a connection failure is
            // passed on as the error and so is covered by the registry's retry.
            Modules.getInstance().getCalendarModule().getBillingClient(
                    new ConsumeConnectionCallback(this, callback));
        }

        static class ConsumeConnectionCallback implements ResultCallback<BillingClient, BillingResult> {

            final ConsumeStarter starter;
            final ResultCallback callback;

            ConsumeConnectionCallback(ConsumeStarter starter, ResultCallback callback) {
                this.starter = starter;
                this.callback = callback;
            }

            @Override
            public void onSuccess(BillingClient billingClient) {
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(starter.purchaseToken);
                // The consume answer arrives later in ConsumeResultCallback, which reaches the
                // registry through the stored callback.
                billingClient.consumeAsync(builder.build(), new ConsumeResultCallback(this));
            }

            @Override
            public void onError(BillingResult errorResponse) {
                callback.onError(errorResponse);
            }

            static class ConsumeResultCallback implements ConsumeResponseListener {

                final ConsumeConnectionCallback parent;

                ConsumeResultCallback(ConsumeConnectionCallback parent) {
                    this.parent = parent;
                }

                @Override
                public void onConsumeResponse(BillingResult billingResponse, String warning) {
                    // Code 0 counts as success; any other code is logged as a PurchaseException
                    // before it is reported.
                    if (billingResponse.getResponseCode() == 0) {
                        parent.callback.onSuccess(null);
                    } else {
                        PurchaseException exception = new PurchaseException(billingResponse);
                        AppLogger.logError(exception);

                        parent.callback.onError(billingResponse);
                    }
                }
            }
        }
    }

    static class AcknowledgeStarter implements RequestAction<Void, BillingResult> {
        final BasePurchase purchase;

        AcknowledgeStarter(PurchaseProcessor parent, BasePurchase purchase) {
            this.purchase = purchase;
        }

        @Override
        public void execute(ResultCallback<Void, BillingResult> callback) {
            // A purchase that is already acknowledged finishes at once without connecting, so the
            // callback may run before consumeProduct returns.
            if (purchase.isAcknowledged()) {
                AppLogger.logDebug("Acknowledge not necessary.");
                callback.onSuccess(null);
            } else {
                Modules.getInstance().getCalendarModule().getBillingClient(
                        new AcknowledgeConnectionCallback(this, callback));
            }
        }

        static class AcknowledgeConnectionCallback implements ResultCallback<BillingClient, BillingResult> {

            final AcknowledgeStarter starter;
            final ResultCallback callback;

            AcknowledgeConnectionCallback(AcknowledgeStarter starter, ResultCallback callback) {
                this.starter = starter;
                this.callback = callback;
            }

            @Override
            public void onSuccess(BillingClient billingClient) {
                AppLogger.logDebug("Acknowledge started.");

                AcknowledgePurchaseParams.Builder acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder();

                acknowledgePurchaseParams.setPurchaseToken(starter.purchase.getSku());
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(),
                        new AcknowledgeResultCallback(this));
            }

            @Override
            public void onError(BillingResult errorResponse) {
                callback.onError(errorResponse);
            }

            static class AcknowledgeResultCallback implements AcknowledgePurchaseResponseListener {

                final AcknowledgeConnectionCallback parent;

                AcknowledgeResultCallback(AcknowledgeConnectionCallback parent) {
                    this.parent = parent;
                }

                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResponse) {
                    // A failure is logged both as a debug line and as an event carrying the debug
                    // message, then reported with the client's result.
                    if (billingResponse.getResponseCode() == 0) {
                        AppLogger.logDebug("Acknowledge success.");

                        parent.callback.onSuccess(null);
                    } else {
                        AppLogger.logDebug("Acknowledge error - " + billingResponse.getDebugMessage());

                        ExtrasBuilder extras = new ExtrasBuilder();
                        extras.putString("message", billingResponse.getDebugMessage());
                        AppLogger.logEvent("p_err_acknowledge_purchase", extras.getBundle());
                        parent.callback.onError(billingResponse);
                    }
                }
            }
        }
    }
}
