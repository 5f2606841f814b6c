/*
 * Supplies the winter sale's look and text as an implementation of SpecialOfferStyle. Most methods
 * return resource ids for colors, strings, drawables and the theme. The confetti methods instead
 * return resolved colors and konfetti shapes and sizes. The title and header ids come from the
 * unlock-text and sale-name ids, so changing either of those two methods also changes its pair.
 */
package net.syravo.specialoffer;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class WinterSpecialOffer extends SpecialOfferStyle {

    @Override
    public int getTitleRes() {
        return getUnlockTextRes();
    }

    @Override
    public int getHeaderRes() {
        return getSaleNameRes();
    }

    @Override
    public List<Integer> getConfettiColors(Context context) {
        return Arrays.asList(
                ContextCompat.getColor(context, R.color.always_white),
                ContextCompat.getColor(context, R.color.special_offer_winter_offer_confetti_blue));
    }

    @Override
    public Shape[] getConfettiShapes() {
        return new Shape[]{Shape.CIRCLE};
    }

    @Override
    public Size[] getConfettiSizes() {
        // Three sizes that differ only in their first argument, from 3 to 5, and share the same
        // 20f value.
        return new Size[]{new Size(3, 20f), new Size(4, 20f), new Size(5, 20f)};
    }

    @Override
    public List<Integer> getFigureImages() {
        // A singleton list, so it cannot be added to.
        return Collections.singletonList(R.drawable.img_purchase_figure_winter);
    }

    @Override
    public String getTitle(Context context) {
        return wrapTitleWithNbsp(context);
    }

    @Override
    public boolean isAutoRenewable() {
        return false;
    }

    @Override
    public int getBannerBackgroundColor() {
        return R.color.special_offer_winter_offer_banner_background;
    }

    @Override
    public int getRandomBannerImage() {
        return R.drawable.img_purchase_ribbon_winter;
    }

    @Override
    public int getScreenBackgroundColor() {
        return R.color.special_offer_winter_offer_screen_background;
    }

    @Override
    public int getScreenPrimaryColor() {
        return R.color.special_offer_winter_offer_screen_primary_color;
    }

    @Override
    public int getTextColor() {
        return R.color.always_white;
    }

    @Override
    public int getPrimaryColor() {
        return R.color.special_offer_winter_offer_screen_primary_color;
    }

    @Override
    public int getSecondaryColor() {
        return R.color.special_offer_winter_offer_screen_primary_color;
    }

    @Override
    public int getAccentColor() {
        return R.color.special_offer_winter_offer_screen_primary_color;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.special_offer_winter_offer_screen_background;
    }

    @Override
    public int getUnlockTextRes() {
        return R.string.unlock_all_features_limited_time_offer;
    }

    @Override
    public int getThemeRes() {
        return R.style.AppTheme_Custom27;
    }

    @Override
    public int getSaleNameRes() {
        return R.string.winter_sale;
    }
}
