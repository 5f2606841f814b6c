package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;

/**
 * Knows the subscription offered with a free trial and loads its details through the app's
 * billing layer (SkuDetailsQueryClient). Listeners added here are told when the details change.
 */
public class SubscriptionManagerImpl implements SubscriptionManager, SubscriptionActions, PurchaseStateProvider {

    /** A subscription on offer and the one bought when its free trial is taken. */
    public enum Sku {
        // The yearly subscription carries the free trial itself in the store.
        YEARLY(BillingProduct.SUBSCRIPTION_YEARLY);

        public final BillingProduct product;

        Sku(BillingProduct product) {
            this.product = product;
        }

        public Sku getTrialSku() {
            return this;
        }

        public Sku getPairedPlan() {
            return getTrialSku();
        }
    }

    private final Map<String, PremiumInfo> productDetails = new HashMap<>();
    private final Set<Object> listeners = new LinkedHashSet<>();
    private net.syravo.data.PURCHASE currentPurchase;

    public Sku getCurrentSku() {
        return Sku.YEARLY;
    }

    /** The loaded details of the SKU, or null until they are loaded. */
    public PremiumInfo getProductDetails(Sku sku) {
        return productDetails.get(sku.product.getSku());
    }

    /**
     * Loads the details of the current SKU and its trial SKU; the listener hears whether both were
     * found. Nothing is delivered to an activity that is finishing by then.
     */
    public void queryProducts(Activity activity, StatusListener listener) {
        listener.activity = activity;
        Set<BillingProduct> products = new LinkedHashSet<>();
        products.add(getCurrentSku().product);
        products.add(getCurrentSku().getTrialSku().product);
        Modules.getInstance().getFontModule().querySkuDetails(new ArrayList<>(products), listener);
    }

    /** Stores the loaded details and tells the listeners; true when the offer's SKUs are all known. */
    final boolean onProductsLoaded(List<SkuDetails> details) {
        for (SkuDetails skuDetails : details) {
            productDetails.put(skuDetails.getSku(), new PremiumInfo(skuDetails));
        }
        for (Object listener : new ArrayList<>(listeners)) {
            ((ActivityInterface) listener).onSubscriptionChanged();
        }
        return getProductDetails(getCurrentSku()) != null && getProductDetails(getCurrentSku().getTrialSku()) != null;
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyStateChanged() {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityInterface) {
                ((ActivityInterface) listener).onSubscriptionChanged();
            }
        }
    }

    /**
     * The subscription the user holds, as last reported by the store (null without one); each call
     * also asks the store again for the next one.
     */
    public net.syravo.data.PURCHASE getCurrentPurchase() {
        Modules.getInstance().getThemeModule().queryPurchases("subs", new net.syravo.callback.ResultCallback<List<com.android.billingclient.api.Purchase>, com.android.billingclient.api.BillingResult>() {
            @Override
            public void onSuccess(List<com.android.billingclient.api.Purchase> purchases) {
                currentPurchase = purchases.isEmpty() ? null : net.syravo.data.PURCHASE.fromSku(purchases.get(0).getSku());
            }

            @Override
            public void onError(com.android.billingclient.api.BillingResult result) {
            }
        });
        return currentPurchase;
    }

    @Override
    public net.syravo.data.PURCHASE getActivePurchase() {
        return getCurrentPurchase();
    }

    /** The store reports no end date of a subscription, so none is known. */
    @Override
    public java.time.LocalDate getExpirationDate() {
        return null;
    }

    /**
     * The prices line of a free-trial offer: "Free trial, then $29.99 per year" when the trial SKU
     * has a free trial, otherwise the offer's plain price per year or month.
     */
    public static String buildPricesText(Context context, PremiumInfo offer, PremiumInfo trial) {
        boolean monthly = "P1M".equals(offer.getSubscriptionPeriod());
        if (!TextUtils.isEmpty(trial.getFreeTrialPeriod())) {
            return context.getString(monthly ? R.string.subscription_button_description_free_trial_month
                    : R.string.subscription_button_description_free_trial, offer.getPrice());
        }
        return monthly ? offer.getPrice() + " " + context.getString(R.string.subscription_price_suffix_per_month)
                : context.getString(R.string.subscription_button_description_subscribe, offer.getPrice());
    }
}
