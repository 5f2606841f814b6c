package components;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * Moves a purchase screen on after a purchase flow: only when the flow ended well and the billing
 * layer reports premium does it run the screen's next step (its thank-you screen).
 */
public class Navigator {
    private final Activity activity;
    private final Runnable onPurchased;
    private boolean started;

    public Navigator(Activity activity, Runnable onPurchased) {
        this.activity = activity;
        this.onPurchased = onPurchased;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void onBillingResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLogger.logDebug("Purchase flow ended: " + billingResult.getResponseCode());
            return;
        }
        if (started && !activity.isFinishing() && Modules.getInstance().getLocationModule().isPremium()) {
            onPurchased.run();
        }
    }
}
