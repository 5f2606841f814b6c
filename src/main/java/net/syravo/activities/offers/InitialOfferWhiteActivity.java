package net.syravo.activities.offers;

import net.syravo.R;

/**
 * Only the layout differs; the rest is inherited from BaseOfferActivity.
 */
public class InitialOfferWhiteActivity extends BaseOfferActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_initial_offer_white;
    }
}
