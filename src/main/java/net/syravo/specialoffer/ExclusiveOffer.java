/*
 * Supplies fixed resource ids for the look that SpecialOffer.THREE_WEEKS_OFFER uses, by overriding
 * SpecialOfferStyle hooks. The title and header have no ids of their own: getTitleRes forwards to
 * getUnlockTextRes and getHeaderRes to getSaleNameRes, so editing those two methods changes both
 * pairs.
 */
package net.syravo.specialoffer;

import android.content.Context;

import net.syravo.R;
import net.syravo.banner.InitialOfferBanner;
import net.syravo.banner.OfferBanner;

public class ExclusiveOffer extends SpecialOfferStyle {

    @Override
    public int getThemeRes() {
        return R.style.AppTheme_Custom33;
    }

    @Override
    public int getSaleNameRes() {
        return R.string.exclusive_offer;
    }

    /**
     * Builds a new InitialOfferBanner on every call, so each OfferUtils.getDecoration request for
     * this style gets its own instance.
     */
    @Override
    public OfferBanner createAnimationBackground() {
        return new InitialOfferBanner();
    }

    /**
     * Overridden to true here and in the other three InitialOfferBanner styles; the styles that
     * supply figure images keep the inherited value.
     */
    @Override
    public boolean isAutoRenewable() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return getUnlockTextRes();
    }

    @Override
    public int getHeaderRes() {
        return getSaleNameRes();
    }

    /**
     * Uses the inherited wrapTitleWithNbsp helper, as do FlashSaleOffer, RadicalSaleOffer,
     * VipSaleOffer and ValentinesOffer; the other figure-image styles call wrapTitle.
     */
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

    /**
     * Primary, secondary and accent all name one screen primary color, so changing one of them
     * means editing each method.
     */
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
     * Points at a status bar color, while the figure-image styles reuse their screen background
     * color for this hook.
     */
    @Override
    public int getBackgroundColor() {
        return R.color.special_offer_initial_offer_screen_status_bar;
    }

    /**
     * Also becomes the title through getTitleRes.
     */
    @Override
    public int getUnlockTextRes() {
        return R.string.get_unlimited_access_to_all_features_now;
    }
}
