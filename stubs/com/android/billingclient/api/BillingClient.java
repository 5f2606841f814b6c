// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x API), which cannot run here.
// The store answers unpaid: no purchases, and a purchase flow ends without one. Only a test's own
// call to StandInStore.recordPurchase may record a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real library, whose client binds to the Play Store service, every client built here
 * is a StandInClient that keeps a connected flag, answers from StandInStore and posts each
 * callback to the main looper.
 */
public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";

        private FeatureType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * This stub ignores the call, and build never checks it, whereas the real Builder.build
         * throws IllegalArgumentException when enablePendingPurchases was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new StandInClient(listener);
        }
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult isFeatureSupported(String feature);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    /** The client of the stand-in store: answers from StandInStore, calls back on the main thread. */
    private static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesListener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean connected;

        StandInClient(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        private static BillingResult result(int code, String message) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        }

        private BillingResult notConnected() {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Here the connection always succeeds at once and onBillingServiceDisconnected is
            // never called, whereas the real client binds to Play asynchronously and can report
            // BILLING_UNAVAILABLE or a later disconnection.
            connected = true;
            handler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
        }

        @Override
        public void endConnection() {
            connected = false;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            if (!connected) {
                return notConnected();
            }
            // Once connected, every feature is reported as supported here, whereas the real client
            // returns FEATURE_NOT_SUPPORTED when Play cannot offer the feature.
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!connected) {
                return notConnected();
            }
            // Nothing can be paid here: the flow ends as if the user closed the payment sheet.
            handler.post(() -> purchasesListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "No payment is possible with the stand-in store"), null));
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!connected) {
                return new Purchase.PurchasesResult(notConnected(), null);
            }
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), StandInStore.purchases(skuType));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            if (!connected) {
                handler.post(() -> listener.onSkuDetailsResponse(notConnected(), null));
                return;
            }
            List<SkuDetails> found = new ArrayList<>();
            for (SkuDetails details : StandInStore.products(params.getSkuType())) {
                if (params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
            handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            if (!connected) {
                handler.post(() -> listener.onPurchaseHistoryResponse(notConnected(), null));
                return;
            }
            List<PurchaseHistoryRecord> records = StandInStore.history(skuType);
            handler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            BillingResult r = !connected ? notConnected()
                    : StandInStore.acknowledge(params.getPurchaseToken())
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
            handler.post(() -> listener.onAcknowledgePurchaseResponse(r));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            String token = params.getPurchaseToken();
            BillingResult r = !connected ? notConnected()
                    : StandInStore.consume(token)
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
            handler.post(() -> listener.onConsumeResponse(r, token));
        }
    }
}
