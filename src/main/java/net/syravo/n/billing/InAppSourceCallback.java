package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.presenter.Modules;

/**
 * Any owned in-app purchase gives "Premium in-app" and an empty one asks for subscriptions. An error
 * gives "Premium N/A" without trying subscriptions.
 */
class InAppSourceCallback implements ResultCallback<List<Purchase>, BillingResult> {

    final ValueCallback callback;

    InAppSourceCallback(PremiumAnalyticsTracker tracker, ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BillingResult error) {
        callback.onValue("Premium N/A");
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            callback.onValue("Premium in-app");
        } else {
            Modules.getInstance().getThemeModule()
                    .queryPurchases("subs", new SubsSourceCallback(this));
        }
    }

}
