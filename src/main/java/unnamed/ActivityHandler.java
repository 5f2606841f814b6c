package unnamed;

import android.app.Activity;

/**
 * What a screen's floating button does, keyed by action. 7: buy the lifetime purchase.
 */
public class ActivityHandler implements android.view.View.OnClickListener {
    public final int action;
    public final Activity activity;

    public ActivityHandler(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (action == 7) {
            BasePurchaseActivity.launchPurchase(activity, net.syravo.data.PURCHASE.K);
        }
    }
}
