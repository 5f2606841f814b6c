/*
 * Holds the purchase screen's state and tells registered screens when it changes. load runs a
 * chain of billing calls: product details, then active subscriptions, then free-trial eligibility,
 * each started from the previous call's success callback. A failure in the details or
 * subscriptions query stops the chain early, and a failed trial check counts as not eligible; in
 * every case isReady is set and listeners are notified. select changes the chosen plan and
 * notifies at once; only ActivityCallbacks listeners get refreshContent.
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
import net.syravo.theme.ColorPalette;

/**
 * The purchase screen's data: the plans' store details, the selected plan (yearly at first), the
 * user's active subscriptions and trial eligibility. Listening screens are told when a load
 * finishes.
 */
public class PurchaseViewModelImpl implements PurchaseViewModel, ObservableModel {

    private final Set<Object> listeners = new LinkedHashSet<>();
    /**
     * Keyed by PURCHASE; entries exist only for purchases whose SKU the store returned, so
     * getProductInfo gives null for the rest.
     */
    private final Map<PURCHASE, ProductInfo> products = new EnumMap<>(PURCHASE.class);
    private final PurchaseCatalogImpl catalog = new PurchaseCatalogImpl();
    private final SourceTrackerImpl sourceTracker = new SourceTrackerImpl();

    /**
     * Yearly is chosen before the user picks; select replaces it without checking that the plan's
     * details have loaded.
     */
    public PURCHASE selectedPurchase = PURCHASE.SUBSCRIPTION_YEARLY;
    public Collection<Purchase> activePurchases;
    /** Null until known. */
    public Boolean isTrialEligible;
    /**
     * True at every end of the load chain, success or failure; nothing here sets it back to false.
     */
    public boolean isReady;
    /** Shown once by the screen, then cleared by it. */
    public String toastMessage;

    @Override
    public Object getSourceTracker() {
        return sourceTracker;
    }

    public int getPrimaryColor(Context context) {
        // Resolved from the current palette each time it is called, so a palette change shows on
        // the next call.
        return ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
    }

    public int getBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.purchase_screen_long_default_background);
    }

    public PURCHASE getMonthlyPurchase() {
        return PURCHASE.SUBSCRIPTION_MONTHLY;
    }

    public PURCHASE getAnnualPurchase() {
        return PURCHASE.SUBSCRIPTION_YEARLY;
    }

    public PurchaseCatalog getCatalog() {
        return catalog;
    }

    /** The store details of the purchase, or null while unknown. */
    public ProductInfo getProductInfo(PURCHASE purchase) {
        return purchase == null ? null : products.get(purchase);
    }

    /** Loads the plans' details, the active subscriptions and trial eligibility. */
    public void load(final Activity activity, Object onLoaded) {
        List<BillingProduct> billingProducts = new ArrayList<>();
        for (PURCHASE purchase : PURCHASE.values()) {
            // Purchases sharing a BillingProduct would repeat it in the query; contains skips the
            // repeats.
            if (!billingProducts.contains(purchase.getProduct())) {
                billingProducts.add(purchase.getProduct());
            }
        }
        Modules.getInstance().getFontModule().querySkuDetails(billingProducts, new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> details) {
                for (SkuDetails sku : details) {
                    for (PURCHASE purchase : PURCHASE.values()) {
                        if (purchase.getSku().equals(sku.getSku())) {
                            // Details matching no PURCHASE are dropped; ProductInfo keeps the
                            // price in micros, which PurchaseFormatter.getSavingsPercent compares,
                            // e.g. 60,000,000 against 40,000,000 gives 33 percent.
                            products.put(purchase, new ProductInfo(sku.getSku(), sku.getPrice(), sku.getPriceAmountMicros(), sku.getPriceCurrencyCode()));
                        }
                    }
                }
                loadPurchases();
            }

            @Override
            public void onError(BillingResult result) {
                // No later query runs, so activePurchases and isTrialEligible keep whatever they
                // held before.
                toastMessage = activity.getString(R.string.error_occurred_check_connectivity_and_try_again_later);
                isReady = true;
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
                        isReady = true;
                        notifyListeners();
                    }

                    @Override
                    public void onError(BillingResult result) {
                        // A failed trial check counts as not eligible, so isTrialEligible is not
                        // left null on this path.
                        isTrialEligible = false;
                        isReady = true;
                        notifyListeners();
                    }
                });
            }

            @Override
            public void onError(BillingResult result) {
                // isTrialEligible keeps its earlier value, null on a first load, and no message is
                // set.
                isReady = true;
                notifyListeners();
            }
        });
    }

    /** The user picked a plan. */
    public void select(PURCHASE purchase) {
        // There is no equality check: picking the plan that is already selected still notifies
        // every listener.
        selectedPurchase = purchase;
        notifyListeners();
    }

    private void notifyListeners() {
        // A copy is iterated, so a listener may remove itself inside refreshContent; listeners
        // that are not ActivityCallbacks are skipped.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityCallbacks) {
                ((ActivityCallbacks) listener).refreshContent();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        // A set, so a listener added twice is stored and notified once.
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
