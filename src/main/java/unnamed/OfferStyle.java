/*
 * Adapts a SpecialOfferStyle to the getters the premium screens read: each method forwards to one
 * style getter, turns a colour resource into a colour through ContextCompat, or returns a fixed
 * list. Several getters share a source, for example getHeaderTextColor and getTitleColorResId both
 * return getTextColor, and getHeaderSubtitleResId and getDescriptionRes both return
 * getSaleNameRes.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.R;
import net.syravo.specialoffer.SpecialOfferStyle;

/**
 * A special offer's look on the older premium screens, told from its style
 * (net.syravo.specialoffer.SpecialOfferStyle).
 */
public class OfferStyle {
    private final SpecialOfferStyle style;

    public OfferStyle(SpecialOfferStyle style) {
        this.style = style;
    }

    public int getSubtitleResId() {
        return style.getUnlockTextRes();
    }

    public int getHeaderSubtitleResId() {
        return style.getSaleNameRes();
    }

    public int getHeaderImageResId() {
        return style.getRandomBannerImage();
    }

    public int getHeaderBackgroundColor() {
        return style.getScreenBackgroundColor();
    }

    public int getHeaderTextColor() {
        return style.getTextColor();
    }

    public int getTitleColorResId() {
        return style.getTextColor();
    }

    public int getBackgroundResId() {
        return style.getBackgroundColor();
    }

    /**
     * Unlike the resource getters this returns a resolved colour value, looked up from the style's
     * primary colour resource; getGradientStartColor gives the same value.
     */
    public int getLeftBackgroundColor(Context context) {
        return ContextCompat.getColor(context, style.getPrimaryColor());
    }

    public String getTitle(Context context) {
        return style.getTitle(context);
    }

    public int getTitleLastLineSize(Context context) {
        return style.getHeaderFontSize(context);
    }

    public int getThemeResId() {
        return style.getThemeRes();
    }

    public boolean isSpotlightVisible() {
        return style.isSpotlightVisible();
    }

    /**
     * Returns the same flag as isSpotlightVisible, so a top spotlight shows exactly when the
     * spotlight does.
     */
    public boolean hasTopSpotlight() {
        return style.isSpotlightVisible();
    }

    /**
     * The text of every PremiumFeature in enum order, built anew on each call and the same for any
     * style.
     */
    public List<String> getFeatureItems(Context context) {
        List<String> items = new ArrayList<>();
        for (net.syravo.data.PremiumFeature feature : net.syravo.data.PremiumFeature.values()) {
            items.add(feature.getText(context));
        }
        return items;
    }

    /** String resource ids of the offer's lines. */
    public List<Integer> getOfferItems() {
        // Two string ids, the unlock text first and then the sale name; Arrays.asList gives a
        // fixed-size list, so adding or removing throws.
        return Arrays.asList(style.getUnlockTextRes(), style.getSaleNameRes());
    }

    /**
     * This and getBottomBenefits return fixed string ids, the same for every style, again in
     * fixed-size lists.
     */
    public List<Integer> getTopBenefits() {
        return Arrays.asList(R.string.buy_premium_more_moods, R.string.buy_premium_goals);
    }

    public List<Integer> getBottomBenefits() {
        return Arrays.asList(R.string.buy_premium_reminders, R.string.buy_premium_auto_backup);
    }

    public int getTitleRes() {
        return style.getTitleRes();
    }

    public int getDescriptionRes() {
        return style.getSaleNameRes();
    }

    /**
     * The gradient runs from the style's primary colour to its secondary colour, both resolved to
     * colour values.
     */
    public int getGradientStartColor(Context context) {
        return ContextCompat.getColor(context, style.getPrimaryColor());
    }

    public int getGradientEndColor(Context context) {
        return ContextCompat.getColor(context, style.getSecondaryColor());
    }

    public List<Integer> getPictureResIds() {
        return style.getFigureImages();
    }

    /**
     * Gives the same value as getHeaderBackgroundColor, the style's screen background colour.
     */
    public int getBackgroundColorRes() {
        return style.getScreenBackgroundColor();
    }
}
