/*
 * Handles the in-app purchase query and chains the subscription query after it. It holds the
 * builder and the first step of the chain, which SupportSubsRestore and
 * SupportPurchaseRestoreCallback reach through it.
 */
package net.syravo.presenter;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.support.DiagnosticInfo;

class SupportPurchaseRestore implements ResultCallback<List<Purchase>, BillingResult> {

    final DiagnosticInfo.DiagnosticInfoBuilder builder;
    final SimpleCallback callback;

    SupportPurchaseRestore(SupportExporter exporter, DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onError(BillingResult e) {
        // A failed in-app query skips the subscription query and moves straight on to the chain.
        callback.run();
    }

    @Override
    public void onSuccess(List<Purchase> purchases) {
        // An empty list leaves the purchases field unset.
        if (!purchases.isEmpty()) {
            builder.setPurchases(purchases);
        }
        // Check subscription purchases.
        Modules.getInstance().getThemeModule().queryPurchases(
            "subs",
            new SupportSubsRestore(this)
        );
    }
}
