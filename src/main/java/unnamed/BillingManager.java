package unnamed;

import net.syravo.model.BillingProduct;

/**
 * Starts the free-trial purchase through the app's billing layer and tells the screens that wait
 * for it. ServiceLocator builds BillingManagerImpl for it.
 */
public interface BillingManager {

    /** The product bought when the free trial is taken: the yearly subscription. */
    BillingProduct DEFAULT_PRODUCT = SubscriptionManagerImpl.Sku.YEARLY.getTrialSku().product;
}
