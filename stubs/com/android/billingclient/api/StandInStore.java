// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x API), which cannot run here.
// The store answers unpaid: no purchases, and a purchase flow ends without one. Only a test's own
// call to StandInStore.recordPurchase may record a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-in store holds on this machine. It starts empty; only a test records purchases or
 * products in it.
 */
public final class StandInStore {
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> purchaseTypes = new ArrayList<>();
    private static final List<SkuDetails> products = new ArrayList<>();

    private StandInStore() {
    }

    /** For tests only: records a purchase of the given type ("inapp" or "subs"), given as Play's JSON. */
    public static synchronized void recordPurchase(String skuType, String originalJson, String signature) throws JSONException {
        purchases.add(new Purchase(originalJson, signature));
        purchaseTypes.add(skuType);
    }

    /** For tests only: offers a product, given as Play's JSON (productId, type, price ...). */
    public static synchronized void addProduct(String originalJson) throws JSONException {
        products.add(new SkuDetails(originalJson));
    }

    /** For tests only: empties the store. */
    public static synchronized void clear() {
        purchases.clear();
        purchaseTypes.clear();
        products.clear();
    }

    static synchronized List<Purchase> purchases(String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            if (purchaseTypes.get(i).equals(skuType)) {
                found.add(purchases.get(i));
            }
        }
        return found;
    }

    static synchronized List<PurchaseHistoryRecord> history(String skuType) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : purchases(skuType)) {
            try {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return records;
    }

    static synchronized List<SkuDetails> products(String skuType) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (details.getType().equals(skuType)) {
                found.add(details);
            }
        }
        return found;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson());
                    json.put("acknowledged", true);
                    purchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).getPurchaseToken().equals(purchaseToken)) {
                purchases.remove(i);
                purchaseTypes.remove(i);
                return true;
            }
        }
        return false;
    }
}
