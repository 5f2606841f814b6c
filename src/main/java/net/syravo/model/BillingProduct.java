/*
 * Pairs each purchasable product with a store SKU string and a billing type string, "inapp" for
 * the single items and "subs" for the subscriptions. Callers read both values through the two
 * getters.
 */
package net.syravo.model;

public enum BillingProduct {

    PREMIUM("net.syravo.pro", "inapp"),
    INITIAL_OFFER("net.syravo.pro.initial_offer", "inapp"),
    THREE_WEEKS_OFFER("net.syravo.pro.three_weeks_offer", "inapp"),
    TEN_DAYS_OFFER("net.syravo.pro.ten_days_offer", "inapp"),
    THIRTY_THREE_DAYS_OFFER("net.syravo.pro.thirty_three_days_offer", "inapp"),
    PREMIUM_EXPIRED_OFFER("net.syravo.pro.premium_expired_offer", "inapp"),

    /**
     * From here on every constant uses the "subs" type. Those above it all use "inapp".
     */
    SUBSCRIPTION_YEARLY("net.syravo.premium.yearly", "subs"),
    SUBSCRIPTION_YEARLY_TO_MONTHLY("net.syravo.premium.yearly.to_monthly", "subs"),
    SUBSCRIPTION_MONTHLY("net.syravo.premium.monthly", "subs"),

    SUBSCRIPTION_YEARLY_EXPIRED_OFFER("net.syravo.premium.yearly.expired_offer", "subs"),
    SUBSCRIPTION_YEARLY_EXPIRED_OFFER_TO_MONTHLY("net.syravo.premium.yearly.expired_offer.to_monthly", "subs"),

    SUBSCRIPTION_YEARLY_OFFER("net.syravo.premium.yearly.offer", "subs"),
    SUBSCRIPTION_YEARLY_OFFER_TO_MONTHLY("net.syravo.premium.yearly.offer.to_monthly", "subs");

    /**
     * Both fields are set only by the constructor. No method in this enum changes them, so each
     * constant keeps its SKU and type.
     */
    private String sku;
    private String billingType;

    BillingProduct(String sku, String billingType) {
        this.sku = sku;
        this.billingType = billingType;
    }

    public String getSku() {
        return sku;
    }

    public String getBillingType() {
        return billingType;
    }

}
