/*
 * Gathers what the holiday purchase screen shows and tells registered screens when loading ends.
 * load runs a chain of billing calls: product details, then active subscriptions, then free-trial
 * eligibility, each started from the previous call's success callback. A failure in the details or
 * subscriptions query ends the chain early, and a failed trial check counts as not eligible; in
 * every case isLoaded is set and listeners are notified. Colours and the yearly plan depend on
 * whether SpecialOfferStore reports an active offer at the moment of each call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.R;
import net.syravo.callback.ResultCallback;
import net.syravo.data.PURCHASE;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;

/**
 * The holiday purchase screen's data: the running special offer and its colours, the plans' store
 * prices, the user's active subscriptions and trial eligibility. Listening screens are told when a
 * load finishes.
 */
public class PurchaseOfferPresenter implements PurchaseScreenContract, LifecycleListener {

    private final Set<Object> listeners = new LinkedHashSet<>();
    /**
     * Filled by load from the store's SKU details; a purchase whose SKU the store did not return
     * has no entry, so getPriceInfo gives null for it.
     */
    private final Map<PURCHASE, PriceInfo> prices = new EnumMap<>(PURCHASE.class);
    private final PurchaseStoreImpl purchaseStore = new PurchaseStoreImpl();

    /**
     * Set to true at every end of the load chain, success or failure, and never set back to false
     * here, so it stays true while a second load runs.
     */
    public boolean isLoaded;
    /** Null until known. */
    public Boolean isTrialEligible;
    /**
     * Null until the subscriptions query succeeds, and left unchanged if that query fails.
     */
    public Collection<Purchase> activePurchases;
    /** Shown once by the screen, then cleared by it. */
    public String errorMessage;

    public SpecialOffer getSpecialOffer() {
        SpecialOfferStore store = SpecialOfferStore.getInstance();
        // An offer the store holds but does not report as active counts as no offer, so every
        // colour and plan getter falls back to its default.
        return store.isOfferActive() ? store.activeOffer : null;
    }

    public int getPrimaryColor(Context context) {
        SpecialOffer offer = getSpecialOffer();
        return offer != null ? offer.getStyle().getGradientStartColor(context)
                : ContextCompat.getColor(context, R.color.purchase_screen_long_default_primary);
    }

    public int getSecondaryColor(Context context) {
        SpecialOffer offer = getSpecialOffer();
        return offer != null ? offer.getStyle().getGradientEndColor(context)
                : ContextCompat.getColor(context, R.color.purchase_screen_long_default_gradient_right);
    }

    /**
     * The accent is the primary colour: the offer's gradient start, or the default primary without
     * an offer.
     */
    public int getAccentColor(Context context) {
        return getPrimaryColor(context);
    }

    public PURCHASE getMonthlyPurchase() {
        return PURCHASE.SUBSCRIPTION_MONTHLY;
    }

    public PURCHASE getAnnualPurchase() {
        // Both yearly SKUs go into the details query, so when the offer starts or ends, the other
        // yearly plan already has its price if the store returned it.
        return getSpecialOffer() != null ? PURCHASE.SUBSCRIPTION_YEARLY_OFFER : PURCHASE.SUBSCRIPTION_YEARLY;
    }

    public PurchaseStoreApi getPurchaseStore() {
        return purchaseStore;
    }

    /** The store price of the purchase, or null while unknown. */
    public PriceInfo getPriceInfo(PURCHASE purchase) {
        return purchase == null ? null : prices.get(purchase);
    }

    /**
     * Loads the plans' prices, the active subscriptions and trial eligibility; the listeners hear
     * when it is done.
     */
    public void load(Activity activity, Object onLoaded) {
        List<BillingProduct> products = new ArrayList<>();
        for (PURCHASE purchase : PURCHASE.values()) {
            // Several PURCHASE values may share one BillingProduct; contains keeps each product in
            // the query only once.
            if (!products.contains(purchase.getProduct())) {
                products.add(purchase.getProduct());
            }
        }
        Modules.getInstance().getFontModule().querySkuDetails(products, new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> details) {
                for (SkuDetails sku : details) {
                    for (PURCHASE purchase : PURCHASE.values()) {
                        // Each detail is matched by SKU string against every PURCHASE, so one
                        // detail fills every purchase with that SKU; details matching none are
                        // dropped.
                        if (purchase.getSku().equals(sku.getSku())) {
                            prices.put(purchase, new PriceInfo(sku.getPrice(), sku.getPriceCurrencyCode(), sku.getPriceAmountMicros()));
                        }
                    }
                }
                // The subscriptions query starts only after the prices are stored; listeners hear
                // nothing until the chain ends.
                loadPurchases();
            }

            @Override
            public void onError(BillingResult result) {
                // The prices keep whatever they held before (nothing on a first load), and the
                // subscription and trial queries are skipped.
                errorMessage = activity.getString(R.string.error_occurred_check_connectivity_and_try_again_later);
                isLoaded = true;
                notifyListeners();
            }
        });
    }

    private void loadPurchases() {
        Modules.getInstance().getThemeModule().queryPurchases("subs", new ResultCallback<List<Purchase>, BillingResult>() {
            @Override
            public void onSuccess(List<Purchase> purchases) {
                activePurchases = purchases;
                Modules.getInstance().getSyncModule().checkFreeTrialAvailable(new ResultCallback<Boolean, BillingResult>() {
                    @Override
                    public void onSuccess(Boolean available) {
                        isTrialEligible = available;
                        isLoaded = true;
                        notifyListeners();
                    }

                    @Override
                    public void onError(BillingResult result) {
                        // A failed trial check counts as not eligible, so this branch never leaves
                        // isTrialEligible null.
                        isTrialEligible = false;
                        isLoaded = true;
                        notifyListeners();
                    }
                });
            }

            @Override
            public void onError(BillingResult result) {
                // No message is set here; isTrialEligible keeps its earlier value, null on a first
                // load.
                isLoaded = true;
                notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        // A copy is iterated, so a listener may add or remove itself during onReloadRequested
        // without a ConcurrentModificationException; listeners that are not an ActivityInterface
        // are skipped.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityInterface) {
                ((ActivityInterface) listener).onReloadRequested();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        // Being a LinkedHashSet, a listener added twice is kept once and notified in the order it
        // was first added.
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
