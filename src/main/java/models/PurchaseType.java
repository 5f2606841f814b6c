/*
 * Ties each listed plan to the billing product bought for it and to the string id of its display
 * name.
 */
package models;

import net.syravo.model.BillingProduct;

/**
 * The plans a purchase screen lists.
 */
public enum PurchaseType {
    MONTHLY(BillingProduct.SUBSCRIPTION_MONTHLY, net.syravo.R.string.monthly),
    YEARLY(BillingProduct.SUBSCRIPTION_YEARLY, net.syravo.R.string.annual),
    /**
     * Lifetime maps to `BillingProduct.PREMIUM`, not one of the `SUBSCRIPTION_` products.
     */
    LIFETIME(BillingProduct.PREMIUM, net.syravo.R.string.lifetime);

    public final BillingProduct product;
    public final int nameResId;

    PurchaseType(BillingProduct product, int nameResId) {
        this.product = product;
        this.nameResId = nameResId;
    }
}
