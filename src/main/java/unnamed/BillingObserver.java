package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;

import net.syravo.n.billing.BillingManager2;
import net.syravo.presenter.Modules;

/**
 * While a purchase screen is started it hears how purchase flows end; each end runs the screen's
 * callback (which redraws it). A finished flow whose purchase made the user premium also closes
 * the screen.
 */
public class BillingObserver implements BillingManager2.PurchaseFlowListener {
    public final Activity activity;
    public final Runnable callback;

    public BillingObserver(Activity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        Modules.getInstance().getReminderModule().addListener(this);
    }

    public void stop() {
        Modules.getInstance().getReminderModule().removeListener(this);
    }

    @Override
    public void onPurchaseSuccess() {
        callback.run();
        if (Modules.getInstance().getLocationModule().isPremium() && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onPurchaseError(BillingResult result) {
        callback.run();
    }

    @Override
    public void onPurchaseCanceled() {
        callback.run();
    }
}
