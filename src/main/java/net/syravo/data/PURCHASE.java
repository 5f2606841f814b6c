package net.syravo.data;

import net.syravo.model.BillingProduct;

/**
 * A purchase the older premium screens offer, with the store product behind it. Yearly plans are
 * paired with the product that bills the same plan per month.
 */
public enum PURCHASE {
    SUBSCRIPTION_MONTHLY(BillingProduct.SUBSCRIPTION_MONTHLY),
    SUBSCRIPTION_YEARLY(BillingProduct.SUBSCRIPTION_YEARLY),
    SUBSCRIPTION_YEARLY_TO_MONTHLY(BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY),
    SUBSCRIPTION_YEARLY_OFFER(BillingProduct.SUBSCRIPTION_YEARLY_OFFER),
    SUBSCRIPTION_YEARLY_OFFER_TO_MONTHLY(BillingProduct.SUBSCRIPTION_YEARLY_OFFER_TO_MONTHLY),
    SPECIAL_OFFER(BillingProduct.INITIAL_OFFER),
    /** The one-time premium of a special offer screen. */
    K(BillingProduct.PREMIUM),
    ONE_TIME(BillingProduct.PREMIUM),
    LIFETIME(BillingProduct.PREMIUM);

    private final BillingProduct product;
    /** The store product id. */
    public final String sku;

    PURCHASE(BillingProduct product) {
        this.product = product;
        this.sku = product.getSku();
    }

    public BillingProduct getProduct() {
        return product;
    }

    public String getSku() {
        return product.getSku();
    }

    public boolean isSubscription() {
        return "subs".equals(product.getBillingType());
    }

    /**
     * The per-month variant of a yearly plan; any other purchase is its own pair.
     */
    public PURCHASE getPairedPurchase() {
        switch (this) {
            case SUBSCRIPTION_YEARLY:
                return SUBSCRIPTION_YEARLY_TO_MONTHLY;
            case SUBSCRIPTION_YEARLY_OFFER:
                return SUBSCRIPTION_YEARLY_OFFER_TO_MONTHLY;
            default:
                return this;
        }
    }

    public PURCHASE getPerMonthVariant() {
        return getPairedPurchase();
    }

    /**
     * The purchase of a store product id, or null when none sells it.
     */
    public static PURCHASE fromSku(String sku) {
        for (PURCHASE purchase : values()) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }
}
