package net.syravo.entities;

import java.util.Arrays;
import java.util.List;

import net.syravo.model.BillingProduct;

/**
 * A one-time premium purchase the older premium screens sell, with its store product.
 */
public enum PremiumFeature {
    PREMIUM(BillingProduct.PREMIUM),
    PREMIUM_EXPIRED_OFFER(BillingProduct.PREMIUM_EXPIRED_OFFER);

    private final BillingProduct product;

    PremiumFeature(BillingProduct product) {
        this.product = product;
    }

    public BillingProduct getProduct() {
        return product;
    }

    public static List<PremiumFeature> listOf(PremiumFeature... features) {
        return Arrays.asList(features);
    }
}
