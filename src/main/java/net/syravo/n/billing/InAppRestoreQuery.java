package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;

import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;

/**
 * Starts the restore chain with the owned in-app purchases. The force flag is kept for the subscription
 * step.
 */
class InAppRestoreQuery implements PendingCallbackRegistry.RequestAction<Boolean, BillingResult> {

    final PremiumRestorer restorer;
    final boolean force;

    InAppRestoreQuery(PremiumRestorer restorer, boolean forced) {
        this.restorer = restorer;
        this.force = forced;
    }

    @Override
    public void execute(ResultCallback<Boolean, BillingResult> callback) {
        Modules.getInstance().getThemeModule()
                .queryPurchases("inapp", new InAppRestoreCallback(this, callback));
    }

}
