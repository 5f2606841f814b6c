/*
 * Supplies a billing connection whose answers are fixed in code. getBillingClient returns,
 * synchronously, an anonymous BillingClient with only two working calls: queryPurchases, which
 * always fails with an empty list, and querySkuDetailsAsync, which parses a fixed set of seven
 * subscription SkuDetails from JSON. Every other client method does nothing or returns null or
 * false. isSubscriptionSupported always reports true. onPurchasesUpdated passes each update to
 * every listener registered through addPurchaseListener.
 */
package net.syravo.n.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.callback.ResultCallback;

import org.json.JSONException;

public class MockSubscriptionSupportChecker extends PendingCallbackRegistry implements PurchasesUpdatedListener, SubscriptionSupportChecker {

    /**
     * Kept in registration order. There is no duplicate check and no removal method, so a listener
     * added twice is called twice for each update.
     */
    private List<PurchasesUpdatedListener> purchaseListeners = new ArrayList<>();

    /**
     * Only appends; registering has no other effect.
     */
    @Override
    public void addPurchaseListener(PurchasesUpdatedListener purchaseListener) {
        purchaseListeners.add(purchaseListener);
    }

    /**
     * The callback runs before this method returns, and each call builds a new client instance;
     * onError is never called.
     */
    @Override
    public void getBillingClient(ResultCallback<BillingClient, BillingResult> callback) {
        callback.onSuccess(new BillingClient() {
            @Override
            public Purchase.PurchasesResult queryPurchases(String What) {
                // The sku-type argument is ignored. The result is always response code 6 with the
                // debug message "Mock!" and an empty purchase list.
                BillingResult.Builder result = BillingResult.newBuilder();
                result.setResponseCode(6);
                result.setDebugMessage("Mock!");
                BillingResult res = result.build();

                List<Purchase> purchaseList = Collections.emptyList();
                return new Purchase.PurchasesResult(res, purchaseList);
            }

            @Override
            public void querySkuDetailsAsync(SkuDetailsParams What, SkuDetailsResponseListener What2) {
                // The try is needed because the SkuDetails constructor declares JSONException.
                try {
                    BillingResult.Builder result = BillingResult.newBuilder();
                    // Code 0 is the library's OK code. The params are ignored, so the same seven
                    // entries come back whatever SKUs or type are requested.
                    result.setResponseCode(0);

                    // Fixed set of mocked SKU details.
                    List<SkuDetails> skuDetailsList = Arrays.asList(
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4L43EmfKB9CjW_iJN14UYixuV35dDtoFf6lo8qO2rAfGpZ33tvSkoO79tQ9fRKa\",\"productId\":\"net.syravo.premium.monthly\",\"type\":\"subs\",\"price\":\"€3.59\",\"price_amount_micros\":3590000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P1W\",\"title\":\"Monthly Premium (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}"),
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4Jx4ClAD9SmU_sawu5xYL8cLWG4Rw7RLYnecmgdFiHKgzy4ggn12TLVncBklPlC\",\"productId\":\"net.syravo.premium.yearly\",\"type\":\"subs\",\"price\":\"€28.99\",\"price_amount_micros\":28990000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P1W\",\"title\":\"Yearly Premium (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}"),
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4LzDgAAhkrWkNzWstH_P2YoWh9HQxsNbZT9TBhGOJC4insv1cn0pVYmSHfNruNW\",\"productId\":\"net.syravo.premium.yearly.to_monthly\",\"type\":\"subs\",\"price\":\"€2.39\",\"price_amount_micros\":2390000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1M\",\"title\":\"Monthly Premium (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}"),
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4Lbep0HRGrkYFI72SDrobcABuHGufwqylTmIumT7cHXzngTUFtz0S-PD0xzAIIX\",\"productId\":\"net.syravo.premium.yearly.offer\",\"type\":\"subs\",\"price\":\"€13.99\",\"price_amount_micros\":13990000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P1W\",\"title\":\"Yearly Premium (Special Offer) (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}"),
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4Lo6aTh8FFoXOqPRKaQtV2kJ_bA9FPbBPEaaUU-8G4nKnC4gV9ILHvsQSbWp1Qg\",\"productId\":\"net.syravo.premium.yearly.offer.to_monthly\",\"type\":\"subs\",\"price\":\"€1.19\",\"price_amount_micros\":1190000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1M\",\"title\":\"Monthly Premium (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}"),
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4K1X9YLTsR8xkDdq_0XBfyNRbxBtMQEireAeAj_heFvuOlEH8QIswA3N5zhe4VW\",\"productId\":\"net.syravo.premium.yearly.expired_offer\",\"type\":\"subs\",\"price\":\"€20.99\",\"price_amount_micros\":20990000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P1W\",\"title\":\"Yearly Premium (Special Offer) (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}"),
                            new SkuDetails("{\"skuDetailsToken\":\"AEuhp4KIjAraUEQbL8rgzEycK1DYyF4FmL5rwiYtPESwJbrH9tE-VCZK8wPUgzQQbEl2\",\"productId\":\"net.syravo.premium.yearly.expired_offer.to_monthly\",\"type\":\"subs\",\"price\":\"€1.79\",\"price_amount_micros\":1790000,\"price_currency_code\":\"EUR\",\"subscriptionPeriod\":\"P1M\",\"title\":\"Monthly Premium (Syravo - Diary, Journal, Mood Tracker)\",\"description\":\"Enjoy advanced features and support further development.\"}")
                    );

                    // The listener is called synchronously on the caller's thread.
                    What2.onSkuDetailsResponse(result.build(), skuDetailsList);
                } catch (JSONException e) {
                    // If any entry fails to parse, the whole list is replaced by an empty one with
                    // response code 6.
                    BillingResult.Builder result = BillingResult.newBuilder();
                    result.setResponseCode(6);
                    result.setDebugMessage("JSON exception");
                    What2.onSkuDetailsResponse(result.build(), Collections.emptyList());
                }
            }

            // Returns without calling the response listener.
            @Override
            public void acknowledgePurchase(AcknowledgePurchaseParams What, AcknowledgePurchaseResponseListener What2) {
            }

            // Returns without calling the consume listener.
            @Override
            public void consumeAsync(ConsumeParams What, ConsumeResponseListener What2) {
            }

            @Override
            public void endConnection() {

            }

            // Returns null instead of a BillingResult, so callers of this client must handle null.
            @Override
            public BillingResult isFeatureSupported(String What) {
                return null;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public BillingResult launchBillingFlow(Activity What, BillingFlowParams What2) {
                return null;
            }

            // Returns without calling the history listener.
            @Override
            public void queryPurchaseHistoryAsync(String What, PurchaseHistoryResponseListener What2) {
            }

            // The connection listener is never notified.
            @Override
            public void startConnection(BillingClientStateListener What) {

            }
        });
    }

    /**
     * Always true, delivered synchronously, whatever the client can actually do.
     */
    @Override
    public void isSubscriptionSupported(ResultCallback<Boolean, BillingResult> callback) {

        callback.onSuccess(true);
    }

    /**
     * Forwards the result and purchase list unchanged to each listener in registration order. A
     * listener that adds another listener during this loop makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    @Override
    public void onPurchasesUpdated(BillingResult What, List<Purchase> purchases) {
        for (PurchasesUpdatedListener purchaseListener : purchaseListeners) {
            purchaseListener.onPurchasesUpdated(What, purchases);
        }
    }
}
