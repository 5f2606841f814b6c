/*
 * Sells and restores the ad-free in-app product through an anjlab BillingProcessor. Three boxes
 * (unavailable, not purchased and purchased) are shown one at a time through showBox. When billing
 * initializes or purchase history is restored, ownership of the ad-free SKU is checked. Ownership
 * or a fresh purchase sets AD_FREE, shows the purchased box and requests a backup. Initialization
 * also puts the store price on the buy button, and purchase-flow results from onActivityResult go
 * to the processor first.
 */
package net.syravo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import net.syravo.activities.base.BaseActivity;
import net.syravo.data.InAppProduct;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.managers.DataManager;

public class RemoveAdsActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    private View purchaseUnavailableBox;
    private View purchasedBox;
    private View notPurchasedBox;

    /**
     * Matching is by reference, so exactly one of the three boxes becomes visible. A view that is
     * none of them hides all three.
     */
    private void showBox(View box) {
        purchaseUnavailableBox.setVisibility(purchaseUnavailableBox == box ? View.VISIBLE : View.GONE);
        notPurchasedBox.setVisibility(notPurchasedBox == box ? View.VISIBLE : View.GONE);
        purchasedBox.setVisibility(purchasedBox == box ? View.VISIBLE : View.GONE);
    }

    private Button buyButton;

    /**
     * The store's formatted priceText is inserted into the button's format string.
     */
    private void showPrice(SkuDetails details) {
        buyButton.setText(getResources()
                .getString(R.string.buy_premium_button_with_price, details.priceText));
    }

    BillingProcessor billingProcessor;

    final String adFreeSku() {
        return InAppProduct.AD_FREE.getSku();
    }

    private void setupHeaderClick() {
        findViewById(R.id.header_title).setOnClickListener(new RemoveAdsHeaderClickListener(this));
    }


    /**
     * AD_FREE is the flag that OverviewActivity and SettingsActivity read to hide ads and premium
     * items.
     */
    private void onPurchaseSuccess() {
        Preferences.set(Preferences.AD_FREE, true);
        showBox(purchasedBox);

        DataManager.getInstance().getBackupManager().requestBackup();
    }

    /**
     * onPurchaseHistoryRestored() and onBillingInitialized() both check ownership of adFreeSku, so onPurchaseSuccess can run more than once.
     * It only repeats the same flag and box.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        boolean purchased = billingProcessor.isPurchased(adFreeSku());
        if (purchased) {
            onPurchaseSuccess();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Only error code 2 shows the service-unavailable toast. Every code is reported to
        // analytics with a label such as "Error code: 2".
        if (errorCode == 2) {
            Toast.makeText(this,
                    getResources().getString(R.string.toast_billing_service_not_available),
                    Toast.LENGTH_LONG).show();
        }
        Analytics.trackEventWithLabel(AnalyticsEvent.REMOVE_ADS_ERROR,
                "Error code: " + String.valueOf(errorCode), new AnalyticsParam[0]);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Purchases of other product IDs are ignored. The purchase event is tracked only here, not
        // on the restore or initialization paths.
        if (productId.equals(adFreeSku())) {
            onPurchaseSuccess();
            Analytics.trackEvent(AnalyticsEvent.REMOVE_ADS_PURCHASED);
        }
    }

    @Override
    public void onBillingInitialized() {
        boolean purchased = billingProcessor.isPurchased(adFreeSku());
        if (purchased) {
            onPurchaseSuccess();
        }

        // Details can be null, for example when no listing is returned. The button then keeps the
        // text from its layout.
        SkuDetails details = billingProcessor.getPurchaseListingDetails(adFreeSku());
        if (details != null) {
            showPrice(details);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The processor returns true when the result belonged to the purchase flow. Only unhandled
        // results reach the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remove_ads);

        setupHeaderClick();

        purchaseUnavailableBox = findViewById(R.id.purchase_not_available);
        notPurchasedBox = findViewById(R.id.not_purchased_box);
        purchasedBox = findViewById(R.id.purchased_box);

        // The processor is created only when the billing service is available. Otherwise it stays
        // null, the unavailable box is shown and onDestroy skips release.
        if (BillingProcessor.isIabServiceAvailable(this)) {

            billingProcessor = new BillingProcessor(this, InAppProduct.getLicenseKey(), this);

        } else {
            showBox(purchaseUnavailableBox);
        }

        buyButton = (Button) findViewById(R.id.btn_buy_ad_free);
        buyButton.setOnClickListener(new BuyAdFreeClickListener(this));

        findViewById(R.id.btn_close).setOnClickListener(new RemoveAdsCloseClickListener(this));
        findViewById(R.id.btn_close_2).setOnClickListener(new RemoveAdsSecondCloseClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Releasing the processor in onDestroy pairs with its creation in onCreate.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(ScreenName.REMOVE_ADS);
    }

}
