package net.syravo.activities.offers;

import net.syravo.R;
import net.syravo.activities.premium.BasePremiumActivity;

/**
 * Only the layout differs; the rest is inherited from BasePremiumActivity.
 */
public class InitialOfferWhiteActivity extends BasePremiumActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_initial_offer_white;
    }
}
