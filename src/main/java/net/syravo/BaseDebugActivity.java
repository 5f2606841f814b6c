package net.syravo;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.activities.base.BaseActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

/**
 * Base of the debug menu (DebugActivity). A subclass names the one-time products that make the
 * app pro and the preference that stores whether one of them is owned.
 */
public abstract class BaseDebugActivity extends BaseActivity {

    protected abstract String getAdFreeProductId();

    protected abstract String getProductId();

    protected abstract PreferenceKey getPreferenceKey();

    /**
     * Asks billing for the owned one-time purchases and stores under getPreferenceKey() whether a
     * purchased one is getProductId() or getAdFreeProductId(). On a billing error the stored value
     * stays as it is.
     */
    @SuppressWarnings("unchecked")
    protected void refreshProState() {
        Modules.getInstance().getThemeModule().queryPurchases("inapp", new ResultCallback<List<Purchase>, BillingResult>() {
            @Override
            public void onSuccess(List<Purchase> purchases) {
                boolean owned = false;
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && (getProductId().equals(purchase.getSku()) || getAdFreeProductId().equals(purchase.getSku()))) {
                        owned = true;
                    }
                }
                AppPreferences.set(getPreferenceKey(), owned);
            }

            @Override
            public void onError(BillingResult error) {
                AppLogger.logError("Pro state not refreshed - " + error.getDebugMessage());
            }
        });
    }
}
