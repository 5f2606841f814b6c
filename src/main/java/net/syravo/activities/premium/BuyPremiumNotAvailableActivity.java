/*
 * Premium screen that only supplies its screen name and the not-available layout to
 * BasePremiumActivity.
 */
package net.syravo.activities.premium;

import net.syravo.R;

public class BuyPremiumNotAvailableActivity extends BasePremiumActivity {

    @Override
    public final String getScreenName() {
        return "BuyPremiumNotAvailableActivity";
    }

    @Override
    public final int getLayoutResource() {
        return R.layout.activity_premium_not_available;
    }
}
