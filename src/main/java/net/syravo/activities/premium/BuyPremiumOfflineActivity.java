package net.syravo.activities.premium;

import net.syravo.R;
import net.syravo.activities.premium.subscriptions.BaseBuyPremiumActivity;

/**
 * Supplies only the offline layout; all behaviour comes from BaseBuyPremiumActivity.
 */
public class BuyPremiumOfflineActivity extends BaseBuyPremiumActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_premium_offline;
	}
}
