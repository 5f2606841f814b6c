package net.syravo.modules.ui;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;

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
import net.syravo.modules.Refreshable;

/**
 * Data and billing of the purchase screen (ServiceLocator builds PurchaseManagerImpl): loads the
 * plans' store details, hands each part of the screen its data and starts the purchase flow of the
 * selected plan. Whether the user then has premium is the billing layer's answer alone.
 */
public interface PurchaseManager {

    void notifyStarted();

    void addRefreshListener(Refreshable listener);

    void removeRefreshListener(Refreshable listener);

    void restoreState(Bundle savedInstanceState);

    void loadPurchases(Context context, BillingModule.PurchaseFlowCallbacks callbacks);

    void onPurchaseSelected(PurchaseType type);

    /** Starts the purchase flow of the selected plan; the callbacks hear how it ended. */
    void addBillingListener(BillingModule.BillingEventCallbacks callbacks);

    void restorePurchases(Context context);

    HeaderCard.HeaderData getHeaderData(Context context);

    FeatureCard.FeatureData getFeatureData(Context context);

    PriceCard.PriceData getPriceData(Context context);

    BannerCard.BannerData getBannerData(Context context);

    PurchaseListCard.CardsData getCardsData(Context context);

    FooterCard.FooterData getFooterData(Context context);

    TermsView.TermsData getTermsData(Context context);

    BuyButton.BuyButtonData getBuyButtonData(Context context);

    SaleCard.SaleData getSaleData(Context context);

    /** A colour resource id. */
    int getCloseButtonColor(Context context);

    /** A resolved colour. */
    int getBackgroundColor(Context context);

    String getErrorMessage();

    void clearError();

    /** Started purchase flows of the free-trial screen: the flow's parameters, or an error. */
    interface PurchaseCallback {
        void onSuccess(BillingFlowParams params);

        void onError(String message);
    }
}
