package unnamed;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.data.PURCHASE;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;

/**
 * Base of the older premium status and purchase screens: reads its arguments, builds the layout in
 * the screen's colours, shows the title and status view, and sells the primary purchase (or the
 * fallback) through the app's billing layer.
 */
public abstract class BasePurchaseActivity extends TrackedActivity {

    /** Resolves the purchase a kind stands for (a PurchaseRepository). */
    protected Object purchaseModule;

    public abstract int getLayoutRes();

    public abstract String getScreenName();

    public abstract int getBackgroundColorRes();

    public abstract int getTextColor();

    public abstract int getAccentColor();

    public abstract int getPrimaryColorRes();

    public abstract int getHeaderColor();

    public abstract boolean shouldShowBadge();

    public abstract int getStatusBarColor();

    public abstract PURCHASE getPrimaryPurchase();

    public abstract PURCHASE getFallbackPurchase();

    public abstract PURCHASE getActivePurchase();

    public abstract Spannable buildTitle(boolean hasActivePurchase);

    public abstract PremiumStatusView createStatusView(boolean hasActivePurchase);

    public void initDependencies() {
        purchaseModule = ServiceLocator.get(PurchaseRepository.class);
    }

    /**
     * Reads the screen's arguments: the saved state, else the intent's extras (possibly null).
     */
    public void readArguments(Bundle savedInstance) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDependencies();
        readArguments(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        if (isFinishing()) {
            return;
        }
        setContentView(getLayoutRes());
        ViewUtils.setStatusBarColorValue(this, getStatusBarColor());
        initRootBackground();
        initViews();
        AppLogger.logScreenVisit(getClass());
    }

    public void initRootBackground() {
        View root = findViewById(R.id.root);
        if (root != null) {
            root.setBackgroundColor(getColor(getBackgroundColorRes()));
        }
    }

    public void initViews() {
        boolean hasActivePurchase = getActivePurchase() != null;
        Spannable title = buildTitle(hasActivePurchase);
        TextView titleView = findViewById(R.id.text_title);
        if (title != null && titleView != null) {
            titleView.setText(title);
        }
        PremiumStatusView statusView = createStatusView(hasActivePurchase);
        View statusContainer = findViewById(R.id.container);
        if (statusView != null && statusContainer instanceof ViewGroup) {
            ((ViewGroup) statusContainer).addView(statusView.getView());
        }
        View buyButton = findViewById(R.id.button_primary);
        if (buyButton != null) {
            buyButton.setOnClickListener(v -> purchase(getPrimaryPurchase() != null ? getPrimaryPurchase() : getFallbackPurchase()));
        }
    }

    /**
     * Loads the purchase's store details and starts the store's purchase flow for it. Whether the
     * user then owns premium is decided by the billing layer alone.
     */
    public void purchase(PURCHASE purchase) {
        launchPurchase(this, purchase);
    }

    /**
     * Starts the store's purchase flow for the purchase from the given screen; see purchase.
     */
    public static void launchPurchase(android.app.Activity activity, PURCHASE purchase) {
        if (purchase != null) {
            launchPurchase(activity, purchase.getProduct());
        }
    }

    /**
     * Starts the store's purchase flow for a store product from the given screen.
     */
    public static void launchPurchase(final android.app.Activity activity, final net.syravo.model.BillingProduct purchase) {
        if (purchase == null) {
            return;
        }
        Modules.getInstance().getFontModule().querySkuDetails(Collections.singletonList(purchase), new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> details) {
                if (details == null || details.isEmpty() || activity.isFinishing()) {
                    AppLogger.logError(new Throwable("SkuDetails not found for " + purchase.getSku()));
                    return;
                }
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build();
                Modules.getInstance().getReminderModule().launchPurchaseFlow(activity, params);
            }

            @Override
            public void onError(BillingResult result) {
                AppLogger.logDebug("SkuDetails query failed: " + result.getResponseCode());
            }
        });
    }
}
