package components;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import net.syravo.n.billing.BillingManager2;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * Runs the free-trial screen's purchase flow: while the screen is started it hears how flows end,
 * and only when a flow succeeds and the billing layer reports premium does it call the screen's
 * subscribed step.
 */
public class PurchaseHandler implements BillingManager2.PurchaseFlowListener {
    private final Activity activity;
    private final Runnable onSubscribed;

    public PurchaseHandler(Activity activity, Runnable onSubscribed) {
        this.activity = activity;
        this.onSubscribed = onSubscribed;
    }

    public void onStart() {
        Modules.getInstance().getReminderModule().addListener(this);
    }

    public void onStop() {
        Modules.getInstance().getReminderModule().removeListener(this);
    }

    public void launchPurchase(BillingFlowParams params) {
        Modules.getInstance().getReminderModule().launchPurchaseFlow(activity, params);
    }

    @Override
    public void onPurchaseSuccess() {
        if (Modules.getInstance().getLocationModule().isPremium() && !activity.isFinishing()) {
            onSubscribed.run();
        }
    }

    @Override
    public void onPurchaseError(BillingResult result) {
        AppLogger.logDebug("Free trial purchase failed: " + result.getResponseCode());
    }

    @Override
    public void onPurchaseCanceled() {
        AppLogger.logDebug("Free trial purchase canceled");
    }
}
