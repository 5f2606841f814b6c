package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.presenter.Modules;

class InAppTierCallback implements ResultCallback<List<Purchase>, BillingResult> {

    final ValueCallback callback;

    InAppTierCallback(PremiumTierProvider provider, ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BillingResult error) {
        // An error and any owned in-app purchase both yield 3. This is the same value SubsTierCallback
        // gives for an empty or failed subscription query.
        callback.onValue(3);
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        if (!purchases.isEmpty()) {
            callback.onValue(3);
        } else {
            // Subscriptions are only queried when the in-app purchase list is empty.
            Modules.getInstance().getThemeModule()
                    .queryPurchases("subs", new SubsTierCallback(this));
        }
    }

}
