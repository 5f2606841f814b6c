/*
 * Drives the purchase screen. loadPurchases queries the store for every plan plus the
 * yearly-to-monthly product, fills details and yearlyPerMonth, and then tells the refresh
 * listeners. The getters build each card's data from details and the selected plan, using a
 * placeholder price where a plan is missing. addBillingListener registers this object with the
 * billing layer and launches the selected plan's flow. The billing layer's callbacks end that flow
 * through finishFlow, which unregisters and hands one result to the screen's callbacks. A purchase
 * can only start after loadPurchases has run with an Activity context.
 */
package net.syravo.modules.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import components.BannerCard;
import components.BuyButton;
import components.FeatureCard;
import components.FooterCard;
import components.HeaderCard;
import components.PriceCard;
import components.PurchaseListCard;
import components.SaleCard;
import components.TermsView;
import models.PurchaseType;
import net.syravo.R;
import net.syravo.callback.ResultCallback;
import net.syravo.data.PremiumFeature;
import net.syravo.model.BillingProduct;
import net.syravo.modules.Refreshable;
import net.syravo.n.billing.BillingManager2;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.BillingHelper;
import net.syravo.util.NetworkHelper;

/**
 * The purchase screen's data and billing, through the app's billing layer: store details of the
 * monthly, yearly and lifetime plans, the selected plan, and its purchase flow.
 */
public class PurchaseManagerImpl implements PurchaseManager, BillingManager2.PurchaseFlowListener {

    /**
     * restoreState reads the plan's enum name under this key.
     */
    private static final String KEY_SELECTED = "PURCHASE_MANAGER_SELECTED";

    /**
     * Filled only by loadPurchases. A plan without store details is absent, which the getters
     * treat as not loaded; EnumMap keeps the plans in enum order.
     */
    protected final Map<PurchaseType, SkuDetails> details = new EnumMap<>(PurchaseType.class);
    private final Set<Refreshable> refreshListeners = new LinkedHashSet<>();
    /**
     * YEARLY is preselected until the user or a restored state chooses another plan.
     */
    protected PurchaseType selected = PurchaseType.YEARLY;
    /** The yearly plan's price per month, which the discount compares with the monthly plan, as the main paywall does. */
    private SkuDetails yearlyPerMonth;
    /**
     * A weak reference, so the manager does not keep a closed screen alive. It starts empty, so
     * starting a purchase before loadPurchases gets an Activity fails with onError.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * Callbacks of the flow in progress; finishFlow clears them so each flow delivers one result.
     */
    private BillingModule.BillingEventCallbacks billingCallbacks;
    /**
     * Set by restorePurchases and kept until clearError.
     */
    private String errorMessage;

    @Override
    public void notifyStarted() {
        AppLogger.logEvent("purchase_screen_started");
    }

    @Override
    public void addRefreshListener(Refreshable listener) {
        refreshListeners.add(listener);
    }

    @Override
    public void removeRefreshListener(Refreshable listener) {
        refreshListeners.remove(listener);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED)) {
            // valueOf throws IllegalArgumentException if the saved name matches no plan.
            selected = PurchaseType.valueOf(savedInstanceState.getString(KEY_SELECTED));
        }
    }

    @Override
    public void loadPurchases(Context context, final BillingModule.PurchaseFlowCallbacks callbacks) {
        // Only an Activity context replaces the remembered screen; any other context keeps the
        // previous one.
        if (context instanceof Activity) {
            activity = new WeakReference<>((Activity) context);
        }
        // No connection ends with onCancel, not onFailure, and is checked before billing
        // availability.
        if (!NetworkHelper.isInternetConnected(context)) {
            callbacks.onCancel();
            return;
        }
        if (!BillingHelper.isBillingAvailable(context)) {
            callbacks.onFailure("Billing is not available");
            return;
        }
        // One product per plan, plus the yearly-to-monthly product, which feeds only the discount
        // banner.
        List<BillingProduct> products = new ArrayList<>();
        for (PurchaseType type : PurchaseType.values()) {
            products.add(type.product);
        }
        products.add(BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY);
        Modules.getInstance().getFontModule().querySkuDetails(products, new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> result) {
                // Skus are matched by id, and one sku is checked against both the discount product
                // and every plan. Unknown skus are ignored, and earlier entries are never cleared,
                // so a reload keeps plans missing from the new result.
                for (SkuDetails sku : result) {
                    if (BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY.getSku().equals(sku.getSku())) {
                        yearlyPerMonth = sku;
                    }
                    for (PurchaseType type : PurchaseType.values()) {
                        if (type.product.getSku().equals(sku.getSku())) {
                            details.put(type, sku);
                        }
                    }
                }
                // Failure only when no plan matched; a partial result counts as success, and the
                // missing plans show placeholders.
                if (details.isEmpty()) {
                    callbacks.onFailure("No products found");
                    return;
                }
                callbacks.onSuccess();
                // Listeners run after onSuccess, each getting updatePrices before refreshViews; a
                // copy is iterated so they may unregister.
                for (Refreshable listener : new ArrayList<>(refreshListeners)) {
                    listener.updatePrices();
                    listener.refreshViews();
                }
            }

            @Override
            public void onError(BillingResult result) {
                callbacks.onFailure(result.getDebugMessage());
            }
        });
    }

    @Override
    public void onPurchaseSelected(PurchaseType type) {
        // Details are not checked here; getBuyButtonData reports whether the chosen plan is
        // loaded.
        selected = type;
        for (Refreshable listener : new ArrayList<>(refreshListeners)) {
            listener.refreshViews();
        }
    }

    @Override
    public void addBillingListener(BillingModule.BillingEventCallbacks callbacks) {
        SkuDetails sku = details.get(selected);
        Activity screen = activity.get();
        // Both the plan's details and a live screen are needed; otherwise only onError is called
        // and nothing is registered.
        if (sku == null || screen == null) {
            callbacks.onError("Sku details of " + selected + " are not loaded");
            return;
        }
        // Stored before launching, so any result the billing layer delivers finds them.
        billingCallbacks = callbacks;
        BillingManager2 billing = Modules.getInstance().getReminderModule();
        billing.addListener(this);
        billing.launchPurchaseFlow(screen, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
    }

    private void finishFlow(BillingResult result) {
        Modules.getInstance().getReminderModule().removeListener(this);
        // The field is read and cleared before the call, so a second result for the same flow
        // finds null and is dropped.
        BillingModule.BillingEventCallbacks callbacks = billingCallbacks;
        billingCallbacks = null;
        if (callbacks != null) {
            callbacks.onBillingResult(result);
        }
    }

    @Override
    public void onPurchaseSuccess() {
        // Success and cancel (USER_CANCELED below) are turned into BillingResults, so the screen
        // handles every ending through onBillingResult.
        finishFlow(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build());
    }

    @Override
    public void onPurchaseError(BillingResult result) {
        finishFlow(result);
    }

    @Override
    public void onPurchaseCanceled() {
        finishFlow(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build());
    }

    @Override
    public void restorePurchases(final Context context) {
        Modules.getInstance().getMeasureModule().restoreAsync(true, new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean premiumFound) {
                // Null and false both count as nothing restored. When premium is found,
                // errorMessage is left as it was.
                if (!Boolean.TRUE.equals(premiumFound)) {
                    errorMessage = context.getString(R.string.purchase_nothing_to_restore_title);
                }
                refresh();
            }

            @Override
            public void onError(BillingResult result) {
                // Every restore error gets the connectivity message, whatever the billing
                // response.
                errorMessage = context.getString(R.string.error_occurred_check_connectivity_and_try_again_later);
                refresh();
            }
        });
    }

    private void refresh() {
        for (Refreshable listener : new ArrayList<>(refreshListeners)) {
            listener.refreshViews();
        }
    }

    protected String price(PurchaseType type, Context context) {
        SkuDetails sku = details.get(type);
        // The placeholder price resource stands in while the plan is not loaded.
        return sku != null ? sku.getPrice() : context.getString(R.string.subscription_dummy_price);
    }

    @Override
    public HeaderCard.HeaderData getHeaderData(Context context) {
        return new HeaderCard.HeaderData(context.getString(R.string.buy_premium));
    }

    @Override
    public FeatureCard.FeatureData getFeatureData(Context context) {
        List<String> features = new ArrayList<>();
        for (PremiumFeature feature : PremiumFeature.values()) {
            features.add(feature.getText(context));
        }
        return new FeatureCard.FeatureData(features);
    }

    @Override
    public PriceCard.PriceData getPriceData(Context context) {
        return new PriceCard.PriceData(price(selected, context), context.getString(selected.nameResId));
    }

    @Override
    public BannerCard.BannerData getBannerData(Context context) {
        SkuDetails monthly = details.get(PurchaseType.MONTHLY);
        if (monthly == null || yearlyPerMonth == null) {
            return new BannerCard.BannerData(null);
        }
        // BillingHelper compares the monthly plan with the yearly price per month; the result is
        // shown as a minus sign, the percent and a percent sign.
        return new BannerCard.BannerData("-" + BillingHelper.getDiscountPercent(monthly, yearlyPerMonth) + "%");
    }

    @Override
    public PurchaseListCard.CardsData getCardsData(Context context) {
        List<PurchaseListCard.CardItem> items = new ArrayList<>();
        for (PurchaseType type : PurchaseType.values()) {
            // Unlike other prices, a plan that is not loaded gets null here instead of the
            // placeholder; each card also carries whether it is the selected plan.
            items.add(new PurchaseListCard.CardItem(type, context.getString(type.nameResId), details.containsKey(type) ? price(type, context) : null, type == selected));
        }
        return new PurchaseListCard.CardsData(items);
    }

    @Override
    public FooterCard.FooterData getFooterData(Context context) {
        // The monthly and yearly prices fill the info string, with placeholders while either is
        // missing.
        return new FooterCard.FooterData(context.getString(R.string.subscription_info_1, price(PurchaseType.MONTHLY, context), price(PurchaseType.YEARLY, context)));
    }

    @Override
    public TermsView.TermsData getTermsData(Context context) {
        return new TermsView.TermsData(true);
    }

    @Override
    public BuyButton.BuyButtonData getBuyButtonData(Context context) {
        // The second value is true only when the selected plan's details are loaded.
        return new BuyButton.BuyButtonData(context.getString(R.string.subscription_button_header_subscribe), details.containsKey(selected));
    }

    @Override
    public SaleCard.SaleData getSaleData(Context context) {
        return new SaleCard.SaleData(null);
    }

    @Override
    public int getCloseButtonColor(Context context) {
        return R.color.always_white;
    }

    @Override
    public int getBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.subscription_onboarding_experiment_background);
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void clearError() {
        errorMessage = null;
    }
}
