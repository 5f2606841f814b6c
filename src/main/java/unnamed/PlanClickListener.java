/*
 * One listener class serves both buttons of a screen; the action fixed at construction picks what
 * a click does.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import net.syravo.data.PURCHASE;
import net.syravo.util.AppLogger;

/**
 * Clicks on the lifetime-premium screen: 0 closes it, 1 buys the lifetime purchase.
 */
public class PlanClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public PlanClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 or 1 makes the click do nothing.
        if (action == 0) {
            activity.onBackPressed();
        } else if (action == 1) {
            // The event is logged before the purchase flow starts.
            AppLogger.logEvent("lifetime_premium_buy_clicked");
            BasePurchaseActivity.launchPurchase(activity, PURCHASE.K);
        }
    }
}
