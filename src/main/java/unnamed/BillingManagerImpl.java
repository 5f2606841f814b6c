/*
 * startPurchase records the caller against the default product, marks that product as in progress
 * and queries its details, then launches the store flow or ends at once with an error or a
 * cancellation. The store's outcome returns through the three PurchaseFlowListener methods. Every
 * outcome, whether reached here or reported by the store, goes through takeListeners, which
 * collects the listeners whose product is in progress and empties the in-progress set. Listeners
 * stay registered until removeListener, so a later purchase notifies them again.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.callback.ResultCallback;
import net.syravo.model.BillingProduct;
import net.syravo.n.billing.BillingManager2;
import net.syravo.presenter.Modules;

/**
 * Runs the free-trial purchase over the app's billing layer: SkuDetailsQueryClient finds the
 * product, BillingManager2 launches the store's purchase flow and reports its outcome, which goes
 * to the listeners added for that product. The premium state itself stays with the billing layer.
 */
public class BillingManagerImpl implements BillingManager, BillingStatus, BillingManager2.PurchaseFlowListener {

    /**
     * Keyed by listener, so adding the same listener again only changes its product. Insertion
     * order is the order in which listeners hear an outcome.
     */
    private final Map<BillingListener, BillingProduct> listeners = new LinkedHashMap<>();
    /**
     * Only startPurchase adds to this set and only takeListeners empties it, so it holds
     * DEFAULT_PRODUCT or nothing.
     */
    private final Set<BillingProduct> purchasesInProgress = new HashSet<>();
    /**
     * Set on the first startPurchase so this registers with the reminder module once; nothing here
     * unregisters it.
     */
    private boolean listening;

    public void addListener(BillingProduct product, BillingListener listener) {
        listeners.put(listener, product);
    }

    public void removeListener(BillingListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean hasActiveSubscription() {
        return Modules.getInstance().getLocationModule().isPremium();
    }

    @Override
    public boolean isPurchaseInProgress(BillingProduct product) {
        return purchasesInProgress.contains(product);
    }

    @Override
    public void startPurchase(Activity activity, BillingListener listener) {
        BillingProduct product = DEFAULT_PRODUCT;
        if (!listening) {
            listening = true;
            Modules.getInstance().getReminderModule().addListener(this);
        }
        listeners.put(listener, product);
        // Marked before the query, so isPurchaseInProgress is already true while the details load.
        purchasesInProgress.add(product);
        Modules.getInstance().getFontModule().querySkuDetails(Collections.singletonList(product),
                new ResultCallback<List<SkuDetails>, BillingResult>() {
                    @Override
                    public void onSuccess(List<SkuDetails> details) {
                        // No details for the product ends the purchase as ITEM_UNAVAILABLE, with
                        // the SKU in the debug message that onPurchaseError logs.
                        if (details.isEmpty()) {
                            onPurchaseError(BillingResult.newBuilder()
                                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                                    .setDebugMessage("Product " + product.getSku() + " not found!")
                                    .build());
                        } else if (activity.isFinishing()) {
                            // A finishing screen doesn't host the store flow, so the purchase ends
                            // as canceled instead.
                            onPurchaseCanceled();
                        } else {
                            BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                            // The query asked for a single product, so the first details are the
                            // ones to buy.
                            params.setSkuDetails(details.get(0));
                            Modules.getInstance().getReminderModule().launchPurchaseFlow(activity, params.build());
                        }
                    }

                    @Override
                    public void onError(BillingResult error) {
                        onPurchaseError(error);
                    }
                });
    }

    @Override
    public void onPurchaseSuccess() {
        for (BillingListener listener : takeListeners()) {
            listener.onPurchaseSuccess();
        }
    }

    @Override
    public void onPurchaseError(BillingResult result) {
        AnalyticsLogger.logError("Free trial purchase failed - " + result.getDebugMessage());
        for (BillingListener listener : takeListeners()) {
            listener.onPurchaseError(result);
        }
    }

    @Override
    public void onPurchaseCanceled() {
        for (BillingListener listener : takeListeners()) {
            listener.onPurchaseCanceled();
        }
    }

    /** Ends the purchase started here; other purchase flows are none of these listeners' business. */
    private List<BillingListener> takeListeners() {
        List<BillingListener> waiting = new ArrayList<>();
        for (Map.Entry<BillingListener, BillingProduct> entry : listeners.entrySet()) {
            if (purchasesInProgress.contains(entry.getValue())) {
                waiting.add(entry.getKey());
            }
        }
        // Cleared before any listener runs, so isPurchaseInProgress already reports false inside
        // their callbacks. A second outcome for the same flow then finds no one waiting.
        purchasesInProgress.clear();
        return waiting;
    }
}
