/*
 * Offer banner using the default special-offer layout with the initial-offer left margin for its
 * texts.
 */
package net.syravo.banner;

import net.syravo.R;

public class InitialOfferBanner extends AbstractOfferBanner {
    @Override
    protected int getLayoutRes() {
        return R.layout.banner_special_offer_default;
    }

    @Override
    protected int getMarginLeftRes() {
        return R.dimen.initial_offer_margin_left;
    }
}
