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

    void release();

    void addFlowListener(PurchaseFlowListener flowListener);

    void launchPurchaseFlow(Activity activity, BillingFlowParams params);

    void removeFlowListener(PurchaseFlowListener flowListener);

    /**
     * Tracks a single purchase flow through start, completion, or failure with a BillingResult.
     */
    interface PurchaseFlowListener {

        void onCompleted();

        void onFailed(BillingResult result);

        void onStarted();

    }

}
