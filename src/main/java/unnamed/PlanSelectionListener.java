package unnamed;

import android.app.Activity;

import net.syravo.data.PURCHASE;

/**
 * A picked plan on a purchase screen, keyed by action (11: the holiday offer screen buys it).
 */
public class PlanSelectionListener {
    public final int action;
    public final Activity activity;

    public PlanSelectionListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    public void onPlanSelected(PURCHASE purchase) {
        if (action == 11) {
            BasePurchaseActivity.launchPurchase(activity, purchase);
        }
    }
}
