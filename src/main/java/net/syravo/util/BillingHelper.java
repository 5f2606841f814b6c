/*
 * Static helpers around Google Play Billing objects: they adapt a Purchase to the app's
 * SubscriptionInfo, pull SKUs from products, filter products and purchases, order purchases and
 * purchase history, compute a discount percent and check whether the Play billing service can be
 * bound. No state is shared; each method works only on its arguments. The filters build new lists
 * and leave their input alone, whereas sortHistoryByTime reorders the caller's list in place.
 * getSortedPurchases builds on filterByPurchaseState, and isBillingAvailable combines the intent
 * from createBillingServiceIntent with isBillingWorkaroundEnabled.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.syravo.model.BillingProduct;
import net.syravo.model.purchases.SubscriptionInfo;
import net.syravo.model2.Pair2;

public class BillingHelper {
    /**
     * The wrapper holds the Purchase itself, and each getter calls the matching Purchase method
     * when invoked, so reads always reflect the wrapped object.
     */
    public static SubscriptionInfo wrapPurchase(Purchase billingPurchase) {
        return new SubscriptionInfo() {
            @Override
            public boolean isAcknowledged() {
                return billingPurchase.isAcknowledged();
            }

            @Override
            public boolean isAutoRenewing() {
                return billingPurchase.isAutoRenewing();
            }

            @Override
            public String getPurchaseToken() {
                return billingPurchase.getPurchaseToken();
            }

            @Override
            public String getOrderId() {
                return billingPurchase.getOrderId();
            }

            @Override
            public String getSku() {
                return billingPurchase.getSku();
            }
        };
    }

    /**
     * Keeps input order and duplicates; an empty list gives an empty list.
     */
    public static List<String> getSkus(List<BillingProduct> products) {
        List<String> result = new ArrayList<>();
        for (BillingProduct product : products) {
            result.add(product.getSku());
        }
        return result;
    }

    public static List<BillingProduct> filterByProductType(List<BillingProduct> products, String type) {
        List<BillingProduct> result = new ArrayList<>();
        for (BillingProduct product : products) {
            // equals is called on the product's billing type, so matching is exact and
            // case-sensitive, and a null type argument never matches.
            if (product.getBillingType().equals(type)) {
                result.add(product);
            }
        }
        return result;
    }

    public static List<Purchase> filterByPurchaseState(List<Purchase> purchases, int purchaseState) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Purchase states are int codes compared with ==; an empty input or no match gives an
            // empty list.
            if (purchaseState == purchase.getPurchaseState())
                result.add(purchase);
        }
        return result;
    }

    /**
     * Returns the purchases in the given state, those for which Purchase.h() is true first.
     */
    public static List<Purchase> getSortedPurchases(List<Purchase> purchases, int procedState) {
        // Filtering first yields a fresh list, so the caller's list is neither shortened nor
        // reordered.
        List<Purchase> purchaseList = BillingHelper.filterByPurchaseState(purchases, procedState);
        // Collections.sort is stable, so purchases keep their input order within each acknowledged group.
        Collections.sort(purchaseList, new Comparator<Purchase>() {
            @Override
            public int compare(Purchase left, Purchase right) {
                // Acknowledged purchases rank ahead of unacknowledged ones, and two with the same
                // acknowledgement compare as equal.
                if (left.isAcknowledged() && !right.isAcknowledged()) {
                    return -1;
                } else if (right.isAcknowledged() && !left.isAcknowledged()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return purchaseList;
    }

    public static boolean isBillingWorkaroundEnabled() {
        // Returns false, so isBillingAvailable rests on the service query alone.
        return false;
    }

    private static Intent createBillingServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the lookup to services in the Play Store package that handle
        // this bind action.
        intent.setPackage("com.android.vending");
        return intent;
    }

    public static int getDiscountPercent(SkuDetails originalSku, SkuDetails discountedSku) {
        // The cast to float keeps the division fractional so Math.round can round it: original
        // 10,000,000 micros and discounted 7,490,000 give 2,510,000 × 100 / 10,000,000 = 25.1,
        // returned as 25. A discounted price above the original gives a negative percent.
        return Math.round(((float) originalSku.getPriceAmountMicros() - discountedSku.getPriceAmountMicros()) * 100.0f / originalSku.getPriceAmountMicros());
    }

    public static boolean isBillingAvailable(Context context) {
        boolean isBillingSupported;

        // Flag 0 asks for no extra match options; a null or empty result means no installed
        // service answers the intent.
        List<ResolveInfo> billingService = context.getPackageManager().queryIntentServices(
                createBillingServiceIntent(), 0);
        isBillingSupported = (billingService != null && !billingService.isEmpty()) || isBillingWorkaroundEnabled();

        return isBillingSupported;
    }

    public static void sortHistoryByTime(List<Pair2<String, PurchaseHistoryRecord>> purchaseHistory) {
        // Only the PurchaseHistoryRecord in second decides the order; the String in first is
        // ignored.
        Collections.sort(purchaseHistory, new Comparator<Pair2<String, PurchaseHistoryRecord>>() {
            @Override
            public int compare(Pair2<String, PurchaseHistoryRecord> purchaseRecord1, Pair2<String, PurchaseHistoryRecord> purchaseRecord2) {
                // Sorts in descending order of purchase time, largest first. Long.signum keeps the
                // comparator's result within −1 to 1.
                return Long.signum(purchaseRecord2.second.getPurchaseTime() - purchaseRecord1.second.getPurchaseTime());
            }
        });
    }
}
