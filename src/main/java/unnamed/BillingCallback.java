package unnamed;

import android.app.Activity;

import net.syravo.data.PURCHASE;
import net.syravo.presenter.Modules;

/**
 * The lifetime-premium screen's billing actions: buying the lifetime purchase, and leaving once
 * the user has premium (run when the premium state changes).
 */
public class BillingCallback implements Runnable {
    public final Activity activity;

    public BillingCallback(Activity activity) {
        this.activity = activity;
    }

    public void purchase() {
        BasePurchaseActivity.launchPurchase(activity, PURCHASE.K);
    }

    @Override
    public void run() {
        if (Modules.getInstance().getLocationModule().isPremium() && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
