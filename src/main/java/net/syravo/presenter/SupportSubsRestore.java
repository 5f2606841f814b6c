package net.syravo.presenter;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;

import java.util.ArrayList;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model2.Pair;

/**
 * Handles the "subs" query and, when it returns anything, the follow-up subscription lookup.
 */
class SupportSubsRestore implements ResultCallback<List<Purchase>, g_2> {

    final SupportPurchaseRestore purchaseRestore;

    SupportSubsRestore(SupportPurchaseRestore purchaseRestore) {
        this.purchaseRestore = purchaseRestore;
    }

    @Override
    public void onError(g_2 e) {
        purchaseRestore.callback.run();
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        // Unlike the in-app list, this is stored even when empty.
        purchaseRestore.builder.setInAppPurchases(purchases);

        // With no purchases the lookup is skipped and the chain continues directly.
        if (!purchases.isEmpty()) {
            List<Pair<String, String>> purchasePairs = new ArrayList<>();
            for (Purchase purchase : purchases) {
                purchasePairs.add(new Pair<>(purchase.f(), purchase.d()));
            }

            Modules.getInstance().getThemeModule().loadSubscriptions(
                    purchasePairs,
                    new SupportPurchaseRestoreCallback(this)
            );
        } else {
            purchaseRestore.callback.run();
        }
    }
}
