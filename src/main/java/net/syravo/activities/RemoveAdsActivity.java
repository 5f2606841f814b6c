/*
 * Offers the ad-free in-app product on a single screen without a feature carousel, using the
 * anjlab BillingProcessor with this activity as its billing handler. Billing initialization,
 * purchase, restore and error callbacks all resolve to showState, which shows at most one of three
 * panels, hides the bottom buy bar and sets a matching background color. Purchases and restores
 * are passed to the shared DataManager, attached from onStart to onStop.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.events.Analytics;
import net.syravo.analytics.AnalyticsUtil;
import net.syravo.data.InAppProduct;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.modules.DataManager;
import net.syravo.modules.ServiceLocator;

public class RemoveAdsActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    /**
     * Null when the billing service is unavailable; onResume and onDestroy guard against that.
     */
    private BillingProcessor billingProcessor;

    private View coloredBackground;
    private View purchaseNotAvailable;
    private View notPurchasedBox;
    private View purchasedBox;
    /**
     * Bottom bar views are hidden by every showState call and never shown again by this class.
     */
    private View bottomBarBuyButton;
    private View bottomBarShadow;

    private Button buyAdFreeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        coloredBackground = findViewById(R.id.colored_background);
        purchaseNotAvailable = findViewById(R.id.purchase_not_available);
        notPurchasedBox = findViewById(R.id.not_purchased_box);
        purchasedBox = findViewById(R.id.purchased_box);
        bottomBarBuyButton = findViewById(R.id.bottom_bar_buy_button);
        bottomBarShadow = findViewById(R.id.bottom_bar_shadow);

        // Without the billing service no processor exists, so no billing callbacks arrive and the
        // not-available panel is shown at once.
        if (BillingProcessor.isIabServiceAvailable(this)) {
            billingProcessor = new BillingProcessor(this, InAppProduct.getLicenseKey(), this);
        } else {
            showState(purchaseNotAvailable);
        }

        buyAdFreeButton = (Button) findViewById(R.id.btn_buy_ad_free);
        buyAdFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the purchase flow, whose result arrives through onActivityResult and
                // then onProductPurchased or onBillingError.
                billingProcessor.purchase(RemoveAdsActivity.this, getAdFreeSku());
                logEvent(AnalyticsEvent.REMOVE_ADS_CLICKED);
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_close_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs after the availability check, so a matching intent extra replaces the not-available
        // panel.
        showInitialState();
    }

    private void showInitialState() {
        if (getIntent() != null) {
            // Defaults are false and the purchased extra is tested first, so it takes priority
            // when both are present.
            if (getIntent().getBooleanExtra("EXTRA_SHOW_ITEM_PURCHASED_STATE", false)) {
                showState(purchasedBox);
            } else if (getIntent().getBooleanExtra("EXTRA_SHOW_PURCHASE_NOT_AVAILABLE_STATE", false)) {
                showState(purchaseNotAvailable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (billingProcessor != null) {
            // Re-queries owned purchases whenever the screen resumes.
            billingProcessor.loadOwnedPurchasesFromGoogle();
        }

        Analytics.logScreen(AnalyticsScreen.REMOVE_ADS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matched by detach in onStop.
        getDataManager().attach();
    }

    @Override
    public void onStop() {
        getDataManager().detach();
        super.onStop();
    }

    private String getAdFreeSku() {
        return InAppProduct.AD_FREE.getSku();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the billing processor does not consume go to the default handler.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }

        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, com.anjlab.android.iab.v3.TransactionDetails details) {
        // Only the ad-free product changes the screen; other product ids are ignored.
        if (productId.equals(getAdFreeSku())) {
            // A new purchase uses onPremiumPurchased; restored ownership instead uses
            // onPremiumRestored via showPurchasedState.
            getDataManager().onPremiumPurchased();
            showState(purchasedBox);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Restoration updates the screen only if the ad-free product is among the owned items.
        if (billingProcessor.isPurchased(getAdFreeSku())) {
            showPurchasedState();
        }
    }

    private void showPurchasedState() {
        getDataManager().onPremiumRestored();
        showState(purchasedBox);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Error codes are compared as plain numbers.
        if (errorCode == 2) {
            // Network error.
            Toast.makeText(this, getResources().getString(R.string.error_occurred_check_connectivity_and_try_again_later), Toast.LENGTH_LONG).show();
        } else if (errorCode == 110) {
            // Reload owned purchases and check whether the item is already owned
            if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
                // Ownership is rechecked only after a successful reload.
                if (billingProcessor.isPurchased(getAdFreeSku())) {
                    showPurchasedState();
                }
            }
        }
        // Logged for every error, including codes neither branch handles.
        Analytics.logEvent(AnalyticsEvent.REMOVE_ADS_ERROR, "Error code: " + String.valueOf(errorCode), new AnalyticsParam[0]);
    }

    @Override
    public void onBillingInitialized() {
        // Reloads owned purchases before checking ownership below.
        billingProcessor.loadOwnedPurchasesFromGoogle();

        if (billingProcessor.isPurchased(getAdFreeSku())) {
            showPurchasedState();
        }

        SkuDetails adFreeSkuDetails = billingProcessor.getPurchaseListingDetails(getAdFreeSku());
        // Missing listing details leave the button's layout text unchanged.
        if (adFreeSkuDetails != null) {
            updatePriceText(adFreeSkuDetails);
        }
    }

    private void updatePriceText(SkuDetails skuDetails) {
        buyAdFreeButton.setText(getResources().getString(R.string.buy_premium_button_with_price, skuDetails.priceText));
    }

    private void showState(View viewToShow) {

        // Hidden first, whichever panel is requested.
        bottomBarBuyButton.setVisibility(View.GONE);
        bottomBarShadow.setVisibility(View.GONE);

        // For example, showState(notPurchasedBox) shows only that panel with a yellow background;
        // any other view hides all three and leaves gray.
        purchaseNotAvailable.setVisibility(purchaseNotAvailable == viewToShow ? View.VISIBLE : View.GONE);
        notPurchasedBox.setVisibility(notPurchasedBox == viewToShow ? View.VISIBLE : View.GONE);
        purchasedBox.setVisibility(purchasedBox == viewToShow ? View.VISIBLE : View.GONE);

        int backgroundColor = R.color.buy_premium_bg_gray;
        if (viewToShow == notPurchasedBox) {
            backgroundColor = R.color.buy_premium_bg_yellow;
        } else if (viewToShow == purchasedBox) {
            backgroundColor = R.color.buy_premium_bg_green;
        }

        coloredBackground.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
    }

    private DataManager getDataManager() {
        // Fetched from the service locator singleton each time.
        return ServiceLocator.getInstance().getDataManager();
    }

    private void logEvent(AnalyticsEvent event) {
        // Adds AnalyticsUtil's current event value and label to the event.
        Analytics.logEvent(event, String.valueOf(AnalyticsUtil.getEventValue()), AnalyticsUtil.getEventLabel(), new AnalyticsParam[0]);
    }
}
