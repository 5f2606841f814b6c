/*
 * Lookup of an offer by its position, searching the SpecialOffer constants first and SeasonalOffer
 * second, plus a legacy flag fixed at false.
 */
package net.syravo.util;

import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.specialoffer.SpecialOffer;

public class ValueLookup {
    public static boolean isLegacyMode() {
        return false;
    }

    /**
     * A position shared by both enums resolves to the SpecialOffer; null comes back when neither
     * matches.
     */
    public static Offer findEnumByValue(int i) {
        Offer offer = null;
        for (SpecialOffer specialOffer : SpecialOffer.values()) {
            if (specialOffer.getPosition() == i) {
                offer = specialOffer;
                break;
            }
        }
        if (offer == null) {
            for (SeasonalOffer seasonalOffer : SeasonalOffer.values()) {
                if (seasonalOffer.getPosition() == i) {
                    return seasonalOffer;
                }
            }
        }
        return offer;
    }
}
