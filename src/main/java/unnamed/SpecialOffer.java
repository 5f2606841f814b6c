package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.specialoffer.SpecialOfferStyle;

/**
 * A special offer as the older special-offer screen reads it: one of the app's special offers
 * (net.syravo.specialoffer.SpecialOffer) with its style told in the screen's terms. Its code is
 * the offer's position.
 */
public class SpecialOffer {

    public final net.syravo.specialoffer.SpecialOffer offer;
    private final Style style;

    public SpecialOffer(net.syravo.specialoffer.SpecialOffer offer) {
        this.offer = offer;
        this.style = new Style(offer.getStyle());
    }

    /** The offer with the code, or null when none has it. */
    public static SpecialOffer forCode(int code) {
        for (net.syravo.specialoffer.SpecialOffer offer : net.syravo.specialoffer.SpecialOffer.values()) {
            if (offer.getPosition() == code) {
                return offer == net.syravo.specialoffer.SpecialOffer.INITIAL_OFFER
                        ? new net.syravo.data.offers.INITIAL_SPECIAL_OFFER() : new SpecialOffer(offer);
            }
        }
        return null;
    }

    public String getName() {
        return offer.getName();
    }

    public Style getStyle() {
        return style;
    }

    /** Set once the offer's screen has been seen. */
    public AppPreferences.PreferenceKey<Boolean> getPrefKey() {
        return offer.getActivatedPref();
    }

    /** The offer's look on the special-offer screen. */
    public static class Style {
        private final SpecialOfferStyle style;

        Style(SpecialOfferStyle style) {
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

        public boolean hasTopSpotlight() {
            return style.isSpotlightVisible();
        }

        public List<String> getFeatureItems(Context context) {
            List<String> items = new ArrayList<>();
            for (net.syravo.data.PremiumFeature feature : net.syravo.data.PremiumFeature.values()) {
                items.add(feature.getText(context));
            }
            return items;
        }

        /** String resource ids of the offer's lines. */
        public List<Integer> getOfferItems() {
            return Arrays.asList(style.getUnlockTextRes(), style.getSaleNameRes());
        }

        public List<Integer> getTopBenefits() {
            return Arrays.asList(R.string.buy_premium_more_moods, R.string.buy_premium_goals);
        }

        public List<Integer> getBottomBenefits() {
            return Arrays.asList(R.string.buy_premium_reminders, R.string.buy_premium_auto_backup);
        }
    }
}
