package net.syravo.activities.premium;

import net.syravo.R;

/**
 * Supplies only the offline layout; all behaviour comes from BasePremiumActivity.
 */
public class BuyPremiumOfflineActivity extends BasePremiumActivity {
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_premium_offline;
	}
}
