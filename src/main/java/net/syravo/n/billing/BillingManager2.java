package net.syravo.n.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Extends PurchasesUpdatedListener so purchase results reach the manager, which relays them to
 * registered flow listeners.
 */
public interface BillingManager2 extends PurchasesUpdatedListener {

    void startListening();

    void addListener(PurchaseFlowListener flowListener);

    void launchPurchaseFlow(Activity activity, BillingFlowParams params);

    void removeListener(PurchaseFlowListener flowListener);

    /**
     * Tracks a single purchase flow: success, failure with a BillingResult, or cancel by the user.
     */
    interface PurchaseFlowListener {

        void onPurchaseSuccess();

        void onPurchaseError(BillingResult result);

        void onPurchaseCanceled();

    }

}
