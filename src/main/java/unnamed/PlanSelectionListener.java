package unnamed;

import android.app.Activity;

import net.syravo.data.PURCHASE;

/**
 * A picked plan on a purchase screen, keyed by action (11: the holiday offer screen shows the pick; its buy button buys it).
 */
public class PlanSelectionListener {
    public final int action;
    public final Activity activity;

    public PlanSelectionListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    public void onPlanSelected(PURCHASE purchase) {
        if (action == 11 && activity instanceof net.syravo.activities.PurchaseHolidayOfferActivity) {
            ((net.syravo.activities.PurchaseHolidayOfferActivity) activity).updateViewFromData();
        }
    }
}
