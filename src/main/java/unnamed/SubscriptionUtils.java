package unnamed;

import net.syravo.data.PURCHASE;

/**
 * Which purchase a special offer sells by default: the yearly offer subscription.
 */
public final class SubscriptionUtils {

    private SubscriptionUtils() {
    }

    public static PURCHASE getDefaultPurchase() {
        return PURCHASE.SUBSCRIPTION_YEARLY_OFFER;
    }
}
