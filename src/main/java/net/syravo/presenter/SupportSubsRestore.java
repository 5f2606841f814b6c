/*
 * Handles the subscription query: stores the subscriptions and, when there are any, asks for their
 * product details before the chain continues. With no subscriptions, or on error, the chain runs
 * at once.
 */
package net.syravo.presenter;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model2.Pair2;

class SupportSubsRestore implements ResultCallback<List<Purchase>, BillingResult> {

    final SupportPurchaseRestore purchaseRestore;

    SupportSubsRestore(SupportPurchaseRestore purchaseRestore) {
        this.purchaseRestore = purchaseRestore;
    }

    @Override
    public void onError(BillingResult e) {
        purchaseRestore.callback.run();
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        // Stored even when empty, unlike in-app purchases, which are stored only when present.
        purchaseRestore.builder.setSubscriptions(purchases);

        if (!purchases.isEmpty()) {
            // Each pair holds one purchase's SKU and purchase token, in list order, for the
            // product details query.
            List<Pair2<String, String>> purchasePairs = new ArrayList<>();
            for (Purchase purchase : purchases) {
                purchasePairs.add(new Pair2<>(purchase.getSku(), purchase.getPurchaseToken()));
            }

            Modules.getInstance().getThemeModule().queryProductDetails(
                    purchasePairs,
                    new SupportPurchaseRestoreCallback(this)
            );
        } else {
            purchaseRestore.callback.run();
        }
    }
}
