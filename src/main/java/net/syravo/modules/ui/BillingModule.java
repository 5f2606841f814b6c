package net.syravo.modules.ui;

import com.android.billingclient.api.BillingResult;

/**
 * Callbacks of the purchase screens' billing work.
 */
public interface BillingModule {

    /** Result of loading a purchase screen's products. */
    interface PurchaseFlowCallbacks {
        void onFailure(String debugMessage);

        void onSuccess();

        /** Loading was given up (no connection). */
        void onCancel();
    }

    /** Result of a purchase flow started from a purchase screen. */
    interface BillingEventCallbacks {
        void onBillingResult(BillingResult billingResult);

        void onError(String debugMessage);
    }
}
