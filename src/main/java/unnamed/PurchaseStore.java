package unnamed;

import net.syravo.data.PURCHASE;

/**
 * The purchases a premium screen sells: which store purchase stands for a kind of purchase, and
 * whether a store product id is that purchase.
 */
public interface PurchaseStore {

    PURCHASE getPurchase(PURCHASE purchase);

    default PURCHASE resolvePurchase(PURCHASE purchase) {
        return getPurchase(purchase);
    }

    default PURCHASE resolve(PURCHASE purchase) {
        return getPurchase(purchase);
    }

    /** True when the store product id is the purchase's product or its per-month pair. */
    default boolean matches(String sku, PURCHASE purchase) {
        return purchase != null && sku != null
                && (sku.equals(purchase.getSku()) || sku.equals(purchase.getPairedPurchase().getSku()));
    }
}
