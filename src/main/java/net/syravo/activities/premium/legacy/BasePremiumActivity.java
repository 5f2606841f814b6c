/*
 * Base of the older one-time premium screens. Between onStart and onStop it registers a purchase
 * flow listener and requests prices for the products from getOffers. Each returned price is
 * matched to its offer by SKU and passed to onPriceLoaded. Purchases start through
 * BasePurchaseActivity and restores through restoreAsync. Subclasses hear about them through the
 * empty hooks onPurchaseCompleted and onPurchaseRestored. Purchase errors, cancels and failed
 * queries are only logged.
 */
package net.syravo.activities.premium.legacy;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.entities.PremiumFeature;
import net.syravo.model.BillingProduct;
import net.syravo.n.billing.BillingManager2;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

import unnamed.BasePurchaseActivity;

/**
 * Base of the older one-time premium screens (buy premium, premium expired): loads the prices of
 * the purchases a screen offers while it shows, starts their purchase flow and tells the screen
 * when the billing layer reports a purchase or a restore. The billing layer alone decides premium.
 */
public abstract class BasePremiumActivity extends TrackedActivity {

    /**
     * Kept in a field so the same instance is added in onStart and removed in onStop. Only success
     * reaches the screen.
     */
    private final BillingManager2.PurchaseFlowListener flowListener = new BillingManager2.PurchaseFlowListener() {
        @Override
        public void onPurchaseSuccess() {
            BasePremiumActivity.this.onPurchaseSuccess();
        }

        @Override
        public void onPurchaseError(BillingResult result) {
            AppLogger.logDebug("Premium purchase failed: " + result.getResponseCode());
        }

        @Override
        public void onPurchaseCanceled() {
            AppLogger.logDebug("Premium purchase canceled");
        }
    };

    /** The purchases this screen offers. */
    protected List<PremiumFeature> getOffers() {
        // Defaults to getPremiumFeatures, which is empty, so no prices are requested unless a
        // subclass overrides one of the two.
        return getPremiumFeatures();
    }

    protected List<PremiumFeature> getPremiumFeatures() {
        return Collections.emptyList();
    }

    /**
     * onPriceLoaded forwards to onProductDetailsLoaded, so a subclass may override either one.
     */
    protected void onPriceLoaded(PremiumFeature premiumFeature, SkuDetails priceInfo) {
        onProductDetailsLoaded(premiumFeature, priceInfo);
    }

    protected void onProductDetailsLoaded(PremiumFeature premiumFeature, SkuDetails skuDetails) {
    }

    /** The billing layer reported a finished purchase. */
    protected void onPurchaseSuccess() {
        onPurchaseCompleted();
    }

    protected void onPurchaseCompleted() {
    }

    protected void onPurchaseRestored() {
    }

    /** Leaves the screen once the user has premium. */
    protected void onPremiumStateChanged() {
        // Finishes the screen only when the module reports premium. Otherwise the screen stays
        // open.
        if (Modules.getInstance().getLocationModule().isPremium()) {
            closeScreen();
        }
    }

    protected void closeScreen() {
        finish();
    }

    protected void purchase(PremiumFeature premiumFeature) {
        BasePurchaseActivity.launchPurchase(this, premiumFeature.getProduct());
    }

    /** Asks the store again for the user's purchases; a found premium counts as restored. */
    protected void restorePurchases() {
        // Only a result equal to Boolean.TRUE counts as a restore, so null or false changes
        // nothing.
        Modules.getInstance().getMeasureModule().restoreAsync(true, new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean premiumFound) {
                if (Boolean.TRUE.equals(premiumFound)) {
                    onPurchaseRestored();
                }
            }

            @Override
            public void onError(BillingResult result) {
                AppLogger.logDebug("Restore failed: " + result.getResponseCode());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached only while the screen is started.
        Modules.getInstance().getReminderModule().addListener(flowListener);
        // Prices are requested again on every start, not just the first.
        loadPrices();
    }

    @Override
    protected void onStop() {
        Modules.getInstance().getReminderModule().removeListener(flowListener);
        super.onStop();
    }

    private void loadPrices() {
        final List<PremiumFeature> offers = getOffers();
        List<BillingProduct> products = new ArrayList<>();
        for (PremiumFeature offer : offers) {
            products.add(offer.getProduct());
        }
        // With no products there is nothing to ask, so no query is sent.
        if (products.isEmpty()) {
            return;
        }
        Modules.getInstance().getFontModule().querySkuDetails(products, new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> details) {
                // The answer arrives later, and a screen that is already finishing ignores it.
                if (isFinishing()) {
                    return;
                }
                // Every SKU in the reply is compared with every offer. A SKU shared by two offers
                // calls onPriceLoaded twice, and a SKU matching no offer is skipped.
                for (SkuDetails sku : details) {
                    for (PremiumFeature offer : offers) {
                        if (offer.getProduct().getSku().equals(sku.getSku())) {
                            onPriceLoaded(offer, sku);
                        }
                    }
                }
            }

            @Override
            public void onError(BillingResult result) {
                AppLogger.logDebug("Premium prices not loaded: " + result.getResponseCode());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The visit is logged once for each creation, not on every start.
        AppLogger.logScreenVisit(getClass());
    }
}
