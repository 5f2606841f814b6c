package types;

import net.syravo.model.BillingProduct;

/**
 * A product a subscription screen offers, with the store product behind it.
 */
public enum SubscriptionType {
    SUBSCRIPTION_MONTHLY(BillingProduct.SUBSCRIPTION_MONTHLY, net.syravo.R.string.monthly),
    SUBSCRIPTION_YEARLY_NORMAL(BillingProduct.SUBSCRIPTION_YEARLY, net.syravo.R.string.annual),
    PREMIUM_LIFETIME(BillingProduct.PREMIUM, net.syravo.R.string.lifetime);

    public final BillingProduct product;
    public final int nameResId;

    SubscriptionType(BillingProduct product, int nameResId) {
        this.product = product;
        this.nameResId = nameResId;
    }
}
