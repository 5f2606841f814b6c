package net.syravo.modules.ui;

import android.content.Context;

import components.FeatureCard;
import components.HeaderLabel;
import components.LifetimeCard;
import components.PriceLabel;
import components.PromoBanner;
import components.YearlyCard;
import models.PurchaseType;
import net.syravo.views.custom.PurchaseLongRectangle;

/**
 * Data and billing of the long purchase screen (ServiceLocator builds LongPurchaseManagerImpl):
 * the purchase screen's, plus the yearly and lifetime cards, labels, banner and colours.
 */
public interface LongPurchaseManager extends PurchaseManager {

    YearlyCard.YearlyData getYearlyData(Context context);

    LifetimeCard.LifetimeData getLifetimeData(Context context);

    float getCardsTranslationY(Context context);

    HeaderLabel.HeaderStyle getHeaderLabelStyle(Context context);

    PriceLabel.PriceLabelData getPriceLabelData(Context context);

    FeatureCard.FeatureData getFeatureListData(Context context);

    /** Colour resource ids of the close button's circle and icon. */
    int getCloseCircleColor(Context context);

    int getCloseIconColor(Context context);

    /** In pixels. */
    int getConfettiHeight(Context context);

    boolean hasLightBackground(Context context);

    /** A resolved colour. */
    int getScreenBackgroundColor(Context context);

    PurchaseLongRectangle.RectangleData getRectangleData(Context context);

    PromoBanner.PromoData getPromoBannerData(Context context);

    /** Starts the purchase flow of the given plan, or of the selected one when it is null. */
    void addBillingListener(PurchaseType type, BillingModule.BillingEventCallbacks callbacks);
}
