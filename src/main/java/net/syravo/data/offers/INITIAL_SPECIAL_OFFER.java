package net.syravo.data.offers;

import unnamed.SpecialOffer;

/**
 * The first special offer, started from its notification the first time it is opened.
 */
public class INITIAL_SPECIAL_OFFER extends SpecialOffer {

    public INITIAL_SPECIAL_OFFER() {
        super(net.syravo.specialoffer.SpecialOffer.INITIAL_OFFER);
    }
}
