/*
 * Base type for the visual and billing setup of a special-offer screen. Subclasses must supply
 * color, text and theme resource IDs. This class provides overridable defaults for figures, banner
 * image, header size, countdown, spotlight, confetti, billing products and the activity to open,
 * plus two helpers that turn the sale name into a two-line title. Most getters return resource IDs
 * for callers to resolve; getConfettiColors instead resolves colors through the given Context.
 */
package net.syravo.specialoffer;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.syravo.R;
import net.syravo.activities.premium.subscriptions.SubscriptionSpecialOfferV1Activity;
import net.syravo.model.BillingProduct;
import net.syravo.banner.HolidayOfferBanner;
import net.syravo.banner.OfferBanner;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public abstract class SpecialOfferStyle {

    /**
     * The pool that getRandomBannerImage draws from.
     */
    private static final int[] BANNER_IMAGES = {R.drawable.ic_banner_premium_discount,
            R.drawable.ic_banner_premium_low_price,
            R.drawable.ic_banner_premium_sale};

    public abstract int getBannerBackgroundColor();

    /**
     * Moves the final word of the sale name onto its own line: 'Big Summer Sale' becomes 'Big
     * Summer' and 'Sale'. A name with no space, or whose last space is its first or last
     * character, is returned unchanged.
     */
    protected String wrapTitle(Context context) {
        String rawValue = context.getString(getSaleNameRes());

        // Split string by last found space
        int lastSpaceIndex = rawValue.lastIndexOf(" ");

        // Split value by '\n' if space was found
        if (lastSpaceIndex > 0 && lastSpaceIndex < rawValue.length() - 1) {
            rawValue = rawValue.substring(0, lastSpaceIndex) + "\n" + rawValue.substring(lastSpaceIndex + 1);
        }

        return rawValue;
    }

    /**
     * Unlike wrapTitle, splits at the first space, so 'Big Summer Sale' becomes 'Big' and 'Summer
     * Sale'. When the cut-off-italics boolean resource is true, each line also gets a U+00A0
     * non-breaking space at both ends. The same edge cases as wrapTitle leave the name unchanged.
     */
    protected String wrapTitleWithNbsp(Context context) {
        String rawValue = context.getString(getSaleNameRes());

        // Split string by first found space
        int lastSpaceIndex = rawValue.indexOf(" ");

        // Split value by '\n' if space was found
        if (lastSpaceIndex > 0 && lastSpaceIndex < rawValue.length() - 1) {
            // Surround both lines with non-breaking spaces when italics would be cut off
            boolean cutOffItalics = context.getResources()
                    .getBoolean(R.bool.subscription_header_special_offer_cut_off_italics);

            if (cutOffItalics) {
                rawValue = "\u00A0"
                        + rawValue.substring(0, lastSpaceIndex)
                        + "\u00A0\n\u00A0"
                        + rawValue.substring(lastSpaceIndex + 1)
                        + "\u00A0";
            } else {
                rawValue = rawValue.substring(0, lastSpaceIndex) + "\n" + rawValue.substring(lastSpaceIndex + 1);
            }
        }

        return rawValue;
    }

    public abstract int getTitleRes();

    public abstract int getHeaderRes();

    public abstract int getScreenBackgroundColor();

    public abstract int getScreenPrimaryColor();

    public abstract int getTextColor();

    public abstract int getPrimaryColor();

    public abstract int getSecondaryColor();

    public abstract int getAccentColor();

    public abstract int getBackgroundColor();

    /**
     * Defaults to the accent color unless a subclass overrides it.
     */
    public int getHighlightColor() {
        return getAccentColor();
    }

    public int getLightTextColor() {
        return R.color.always_white;
    }

    public List<Integer> getFigureImages() {
        return Arrays.asList(
                R.drawable.img_purchase_figure_1,
                R.drawable.img_purchase_figure_2,
                R.drawable.img_purchase_figure_3
        );
    }

    public int getRandomBannerImage() {
        // A new Random on each call means repeated calls can return different drawables, so a
        // caller that needs a stable image should keep the result.
        return BANNER_IMAGES[new Random().nextInt(BANNER_IMAGES.length)];
    }

    public int getHeaderFontSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.subscription_header_special_offer_bigger_font_size);
    }

    public boolean isAutoRenewable() {
        return false;
    }

    public abstract int getUnlockTextRes();

    public abstract int getThemeRes();

    public abstract int getSaleNameRes();

    public abstract String getTitle(Context context);

    /**
     * Subclasses that hide the countdown override this to false.
     */
    public boolean isCountdownVisible() {
        return true;
    }

    /**
     * The spotlight behind the offer header shows unless a subclass overrides this.
     */
    public boolean isSpotlightVisible() {
        return true;
    }

    public OfferBanner createAnimationBackground() {
        return new HolidayOfferBanner();
    }

    /**
     * Billing defaults are the generic yearly-offer, monthly and yearly-to-monthly subscriptions
     * for any style that does not override them.
     */
    public BillingProduct getYearlyOfferSubscription() {
        return BillingProduct.SUBSCRIPTION_YEARLY_OFFER;
    }

    public BillingProduct getMonthlySubscription() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    public BillingProduct getYearlyToMonthlySubscription() {
        return BillingProduct.SUBSCRIPTION_YEARLY_OFFER_TO_MONTHLY;
    }

    /**
     * Returns resolved color ints rather than resource IDs, which is why it needs a Context.
     */
    public List<Integer> getConfettiColors(Context context) {
        return Arrays.asList(
                ContextCompat.getColor(context, R.color.confetti_1),
                ContextCompat.getColor(context, R.color.confetti_2),
                ContextCompat.getColor(context, R.color.confetti_3),
                ContextCompat.getColor(context, R.color.confetti_4),
                ContextCompat.getColor(context, R.color.confetti_5)
        );
    }

    public Shape[] getConfettiShapes() {
        // Rectangles only, unless overridden.
        return new Shape[]{Shape.RECT};
    }

    public Size[] getConfettiSizes() {
        return new Size[]{
                new Size(6, 40f)
        };
    }

    /**
     * Default screen used to show the offer.
     */
    public Class<?> getActivityClass() {
        return SubscriptionSpecialOfferV1Activity.class;
    }
}
