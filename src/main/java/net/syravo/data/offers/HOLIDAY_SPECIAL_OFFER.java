package net.syravo.data.offers;

import net.syravo.specialoffer.Offer;

import unnamed.OfferStyle;
import unnamed.SpecialOffer;

/**
 * A seasonal (holiday) special offer, with its own header, gradient and pictures.
 */
public class HOLIDAY_SPECIAL_OFFER extends SpecialOffer {

    public final OfferStyle offerStyle;

    public HOLIDAY_SPECIAL_OFFER(Offer offer) {
        super(offer);
        this.offerStyle = getStyle();
    }
}
