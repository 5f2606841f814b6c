package net.syravo.specialoffer;

import android.content.Context;

import net.syravo.R;
import net.syravo.banner.InitialOfferBanner;
import net.syravo.banner.OfferBanner;

/**
 * Style for INITIAL_OFFER. It shares the theme, InitialOfferBanner and initial-offer colours with
 * FlashSaleOffer, VipSaleOffer and ExclusiveOffer. Only the sale name and unlock text differ.
 */
public class RadicalSaleOffer extends SpecialOfferStyle {

    @Override
    public int getThemeRes() {
        return R.style.AppTheme_Custom33;
    }

    @Override
    public int getSaleNameRes() {
        return R.string.radical_sale;
    }

    @Override
    public OfferBanner createAnimationBackground() {
        // A new banner is built on every call, so each caller gets its own instance.
        return new InitialOfferBanner();
    }

    @Override
    public boolean isAutoRenewable() {
        return true;
    }

    /**
     * Title and header come from getUnlockTextRes and getSaleNameRes, so changing those changes
     * both.
     */
    @Override
    public int getTitleRes() {
        return getUnlockTextRes();
    }

    @Override
    public int getHeaderRes() {
        return getSaleNameRes();
    }

    @Override
    public String getTitle(Context context) {
        return wrapTitleWithNbsp(context);
    }

    @Override
    public int getBannerBackgroundColor() {
        return R.color.special_offer_initial_banner_background;
    }

    @Override
    public int getScreenBackgroundColor() {
        return R.color.special_offer_initial_offer_screen_background;
    }

    @Override
    public int getScreenPrimaryColor() {
        return R.color.special_offer_initial_offer_screen_primary_color;
    }

    @Override
    public int getTextColor() {
        return R.color.always_white;
    }

    @Override
    public int getPrimaryColor() {
        return R.color.special_offer_initial_offer_screen_primary_color;
    }

    @Override
    public int getSecondaryColor() {
        return R.color.special_offer_initial_offer_screen_primary_color;
    }

    @Override
    public int getAccentColor() {
        return R.color.special_offer_initial_offer_screen_primary_color;
    }

    /**
     * Uses the status-bar colour rather than the screen background colour.
     */
    @Override
    public int getBackgroundColor() {
        return R.color.special_offer_initial_offer_screen_status_bar;
    }

    @Override
    public int getUnlockTextRes() {
        return R.string.unlock_all_features_limited_time_offer;
    }
}
