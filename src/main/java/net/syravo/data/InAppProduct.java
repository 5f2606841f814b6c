package net.syravo.data;

import net.syravo.model.BillingProduct;

/**
 * One-time products of the old-version screens. The ad-free product is the one-time pro purchase
 * of this version (BillingProduct.PREMIUM), which removes the ads.
 */
public enum InAppProduct {
    AD_FREE(BillingProduct.PREMIUM.getSku());

    private final String sku;

    InAppProduct(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The store's licence key that signs purchases is not part of this build: an empty key, so
     * no purchase signature verifies.
     */
    public static String getLicenseKey() {
        return "";
    }
}
