/*
 * Supplies the valentines theme, sale name, figure, ribbon and colors through SpecialOfferStyle
 * overrides, and keeps the inherited header font size. Title and header text come from
 * getUnlockTextRes and getSaleNameRes.
 */
package net.syravo.specialoffer;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import net.syravo.R;

public class ValentinesOffer extends SpecialOfferStyle {

    @Override
    public int getThemeRes() {
        return R.style.AppTheme_Custom22;
    }

    @Override
    public int getSaleNameRes() {
        return R.string.valentines_sale;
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
     * Immutable single-item list of the valentine figure drawable id.
     */
    @Override
    public List<Integer> getFigureImages() {
        return Collections.singletonList(R.drawable.img_purchase_figure_valentine);
    }

    /**
     * The only figure-image style that uses wrapTitleWithNbsp; the others call wrapTitle.
     */
    @Override
    public String getTitle(Context context) {
        return wrapTitleWithNbsp(context);
    }

    /**
     * Off, as in the other styles that supply figure images.
     */
    @Override
    public boolean isCountdownVisible() {
        return false;
    }

    @Override
    public int getBannerBackgroundColor() {
        return R.color.special_offer_valentines_offer_banner_background;
    }

    /**
     * Always returns the one valentine ribbon drawable.
     */
    @Override
    public int getRandomBannerImage() {
        return R.drawable.img_purchase_ribbon_valentine;
    }

    @Override
    public int getScreenBackgroundColor() {
        return R.color.special_offer_valentines_offer_screen_background;
    }

    @Override
    public int getScreenPrimaryColor() {
        return R.color.special_offer_valentines_offer_screen_primary_color;
    }

    @Override
    public int getTextColor() {
        return R.color.always_white;
    }

    @Override
    public int getPrimaryColor() {
        return R.color.special_offer_valentines_offer_screen_primary_color;
    }

    @Override
    public int getSecondaryColor() {
        return R.color.special_offer_valentines_offer_screen_primary_color;
    }

    @Override
    public int getAccentColor() {
        return R.color.special_offer_valentines_offer_screen_primary_color;
    }

    /**
     * Reuses the screen background color, as the other figure-image styles do.
     */
    @Override
    public int getBackgroundColor() {
        return R.color.special_offer_valentines_offer_screen_background;
    }

    @Override
    public int getHighlightColor() {
        return R.color.special_offer_valentines_offer_screen_primary_color;
    }

    @Override
    public int getLightTextColor() {
        return R.color.always_white;
    }

    @Override
    public int getUnlockTextRes() {
        return R.string.unlock_all_features_limited_time_offer;
    }
}
