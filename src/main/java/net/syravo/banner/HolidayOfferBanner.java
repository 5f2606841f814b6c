/*
 * Offer banner using the default special-offer layout with the holiday left margin for its text
 * block.
 */
package net.syravo.banner;

import net.syravo.R;

public class HolidayOfferBanner extends AbstractOfferBanner {

    @Override
    protected int getLayoutRes() {
        return R.layout.banner_special_offer_default;
    }

    @Override
    protected int getMarginLeftRes() {
        return R.dimen.holiday_offer_margin_left;
    }
}
