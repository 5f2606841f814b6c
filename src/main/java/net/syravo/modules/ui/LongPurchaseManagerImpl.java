/*
 * Adds the long purchase screen's data to PurchaseManagerImpl, reading its inherited details map
 * and selected plan. A plan whose store details are missing shows the parent's placeholder price.
 * The promo banner reuses the parent's discount text, and the feature list reuses its feature
 * data. Given a type, addBillingListener first changes the selected plan and then runs the
 * parent's purchase flow.
 */
package net.syravo.modules.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.SkuDetails;

import components.FeatureCard;
import components.HeaderLabel;
import components.LifetimeCard;
import components.PriceLabel;
import components.PromoBanner;
import components.YearlyCard;
import models.PurchaseType;
import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.views.custom.PurchaseLongRectangle;

/**
 * The long purchase screen's data on top of the purchase screen's (PurchaseManagerImpl).
 */
public class LongPurchaseManagerImpl extends PurchaseManagerImpl implements LongPurchaseManager {

    @Override
    public YearlyCard.YearlyData getYearlyData(Context context) {
        SkuDetails yearly = details.get(PurchaseType.YEARLY);
        String perMonth = null;
        if (yearly != null) {
            // The store gives micros; a month is a twelfth of the year.
            perMonth = String.format(java.util.Locale.getDefault(), "%.2f %s", yearly.getPriceAmountMicros() / 12_000_000.0, yearly.getPriceCurrencyCode());
        }
        // For example, 59,990,000 micros divided by 12,000,000 gives 4.99916, printed as "5.00
        // USD" in an English locale. Without yearly details perMonth stays null while the price
        // shows the placeholder.
        return new YearlyCard.YearlyData(price(PurchaseType.YEARLY, context), perMonth);
    }

    @Override
    public LifetimeCard.LifetimeData getLifetimeData(Context context) {
        return new LifetimeCard.LifetimeData(price(PurchaseType.LIFETIME, context));
    }

    @Override
    public float getCardsTranslationY(Context context) {
        return 0f;
    }

    @Override
    public HeaderLabel.HeaderStyle getHeaderLabelStyle(Context context) {
        // The same translucent black is passed for both colours.
        int color = ContextCompat.getColor(context, R.color.always_black_transparent_10);
        return new HeaderLabel.HeaderStyle(color, color, null);
    }

    @Override
    public PriceLabel.PriceLabelData getPriceLabelData(Context context) {
        return new PriceLabel.PriceLabelData(price(selected, context));
    }

    @Override
    public FeatureCard.FeatureData getFeatureListData(Context context) {
        return getFeatureData(context);
    }

    @Override
    public int getCloseCircleColor(Context context) {
        return R.color.always_black_transparent_10;
    }

    @Override
    public int getCloseIconColor(Context context) {
        return R.color.always_white;
    }

    @Override
    public int getConfettiHeight(Context context) {
        // A third of the display height, e.g. 2400 pixels gives 800.
        return context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    @Override
    public boolean hasLightBackground(Context context) {
        // Luminance runs from 0.0 for black to 1.0 for white, so only colours above the midpoint
        // count as light.
        return androidx.core.graphics.ColorUtils.calculateLuminance(getScreenBackgroundColor(context)) > 0.5;
    }

    @Override
    public int getScreenBackgroundColor(Context context) {
        return getBackgroundColor(context);
    }

    @Override
    public PurchaseLongRectangle.RectangleData getRectangleData(Context context) {
        return new PurchaseLongRectangle.RectangleData(ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
    }

    @Override
    public PromoBanner.PromoData getPromoBannerData(Context context) {
        // Only the banner's text is passed; it is null while the monthly or yearly-per-month
        // details are missing.
        return new PromoBanner.PromoData(getBannerData(context).text);
    }

    @Override
    public void addBillingListener(PurchaseType type, BillingModule.BillingEventCallbacks callbacks) {
        // A null type keeps the current selection. A given type stays selected even if the flow
        // then fails with an error.
        if (type != null) {
            selected = type;
        }
        addBillingListener(callbacks);
    }
}
