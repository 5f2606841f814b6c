package net.syravo.n.billing;

import net.syravo.callback.ValueCallback;
import net.syravo.presenter.Modules;

public class PremiumTierProvider implements PremiumTierSource {

    @Override
    public void getPremiumTier(ValueCallback<Integer> callback) {
        // Non-premium users get 0 without any store query. Otherwise the in-app and subscription
        // purchases decide.
        if (Modules.getInstance().getLocationModule().isPremium()) {
            Modules.getInstance().getThemeModule()
                    .queryPurchases("inapp", new InAppTierCallback(this, callback));
        } else {
            callback.onValue(0);
        }
    }

}
