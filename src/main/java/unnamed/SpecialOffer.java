package unnamed;

import net.syravo.AppPreferences;
import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SeasonalOffer;

/**
 * A special offer as the older special-offer screen reads it: one of the app's special offers
 * (a special or seasonal offer) with its style told in the screen's terms. Its code is the
 * offer's position.
 */
public class SpecialOffer {

    public final Offer offer;
    private final OfferStyle style;

    public SpecialOffer(Offer offer) {
        this.offer = offer;
        this.style = new OfferStyle(offer.getStyle());
    }

    /** The offer with the code, or null when none has it. */
    public static SpecialOffer forCode(int code) {
        for (net.syravo.specialoffer.SpecialOffer offer : net.syravo.specialoffer.SpecialOffer.values()) {
            if (offer.getPosition() == code) {
                return offer == net.syravo.specialoffer.SpecialOffer.INITIAL_OFFER
                        ? new net.syravo.data.offers.INITIAL_SPECIAL_OFFER() : new SpecialOffer(offer);
            }
        }
        for (SeasonalOffer offer : SeasonalOffer.values()) {
            if (offer.getPosition() == code) {
                return new net.syravo.data.offers.HOLIDAY_SPECIAL_OFFER(offer);
            }
        }
        return null;
    }

    public String getName() {
        return offer.getName();
    }

    public OfferStyle getStyle() {
        return style;
    }

    /** The offer's texts (title and description) come from its style. */
    public OfferStyle getTexts() {
        return style;
    }

    /** Set once the offer's screen has been seen. */
    public AppPreferences.PreferenceKey<Boolean> getPrefKey() {
        return offer.getActivatedPref();
    }

    public AppPreferences.PreferenceKey<Boolean> getScreenVisitedKey() {
        return getPrefKey();
    }

    public AppPreferences.PreferenceKey<Boolean> getVisitedPrefKey() {
        return getPrefKey();
    }
}
