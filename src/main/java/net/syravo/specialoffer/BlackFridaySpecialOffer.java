/*
 * Gives the Black Friday sale its look on the special-offer screen, returning resource IDs for
 * colors, images, strings and theme through the SpecialOfferStyle contract. Title and header are
 * derived from the shared unlock text and the Black Friday sale name. getTitle splits that name
 * onto two lines through wrapTitle. Text colors are fixed to white on this style's screen
 * background.
 */
package net.syravo.specialoffer;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import net.syravo.R;

public class BlackFridaySpecialOffer extends SpecialOfferStyle {

    @Override
    public int getBannerBackgroundColor() {
        return R.color.special_offer_black_friday_offer_banner_background;
    }

    @Override
    public int getTitleRes() {
        // Title delegates to getUnlockTextRes, so both stay in step.
        return getUnlockTextRes();
    }

    @Override
    public int getHeaderRes() {
        return getSaleNameRes();
    }

    @Override
    public int getScreenBackgroundColor() {
        return R.color.special_offer_black_friday_offer_screen_background;
    }

    @Override
    public int getScreenPrimaryColor() {
        return R.color.special_offer_black_friday_offer_screen_primary_color;
    }

    @Override
    public int getTextColor() {
        return R.color.always_white;
    }

    @Override
    public int getPrimaryColor() {
        return R.color.special_offer_black_friday_offer_screen_primary_color;
    }

    @Override
    public int getSecondaryColor() {
        // The primary color is reused for secondary, accent and highlight roles.
        return R.color.special_offer_black_friday_offer_screen_primary_color;
    }

    @Override
    public int getAccentColor() {
        return R.color.special_offer_black_friday_offer_screen_primary_color;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.special_offer_black_friday_offer_screen_background;
    }

    @Override
    public int getHighlightColor() {
        return R.color.special_offer_black_friday_offer_screen_primary_color;
    }

    @Override
    public int getLightTextColor() {
        return R.color.always_white;
    }

    @Override
    public List<Integer> getFigureImages() {
        // Replaces the base class's three-figure list with one immutable entry.
        return Collections.singletonList(R.drawable.img_purchase_figure_black_friday);
    }

    @Override
    public int getRandomBannerImage() {
        // Always the same ribbon, not the random base choice.
        return R.drawable.img_purchase_ribbon_black_friday;
    }

    @Override
    public int getUnlockTextRes() {
        return R.string.unlock_all_features_limited_time_offer;
    }

    @Override
    public int getThemeRes() {
        // A different theme from the autumn and back-to-school styles, which use AppTheme_Custom4.
        return R.style.AppTheme_Custom12;
    }

    @Override
    public int getSaleNameRes() {
        return R.string.black_friday_sale;
    }

    @Override
    public String getTitle(Context context) {
        // The last space in the sale name becomes a line break; a name without a usable space
        // comes back as is.
        return wrapTitle(context);
    }

    @Override
    public int getHeaderFontSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.subscription_header_special_offer_bigger_font_size);
    }

    @Override
    public boolean isCountdownVisible() {
        // Overrides the base default so no countdown is shown.
        return false;
    }
}
