package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The free-trial offer as the older trial screen reads it: the offered plan, its paired trial plan
 * and their loaded store details (see SubscriptionManagerImpl).
 */
public class TrialProviderImpl extends SubscriptionManagerImpl implements TrialProvider {

    public Sku getCurrentPlan() {
        return getCurrentSku();
    }

    public PremiumInfo findPremiumInfo(Sku plan) {
        return getProductDetails(plan);
    }

    public static String formatPrices(Context context, PremiumInfo offer, PremiumInfo trial) {
        return buildPricesText(context, offer, trial);
    }

    /**
     * Loads the offer's details for the screen; the observer hears whether they were all found.
     */
    public void observe(final Activity activity, final ObserverAdapter observer) {
        java.util.List<net.syravo.model.BillingProduct> products = new java.util.ArrayList<>();
        products.add(getCurrentPlan().product);
        if (getCurrentPlan().getTrialSku() != getCurrentPlan()) {
            products.add(getCurrentPlan().getTrialSku().product);
        }
        net.syravo.presenter.Modules.getInstance().getFontModule().querySkuDetails(products,
                new net.syravo.callback.ResultCallback<java.util.List<com.android.billingclient.api.SkuDetails>, com.android.billingclient.api.BillingResult>() {
                    @Override
                    public void onSuccess(java.util.List<com.android.billingclient.api.SkuDetails> details) {
                        boolean loaded = onProductsLoaded(details);
                        if (!activity.isFinishing()) {
                            observer.onStatus(loaded);
                        }
                    }

                    @Override
                    public void onError(com.android.billingclient.api.BillingResult error) {
                        if (!activity.isFinishing()) {
                            observer.onStatus(false);
                        }
                    }
                });
    }
}
