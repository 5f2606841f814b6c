/*
 * Runs a Google Play purchase. launchPurchaseFlow gets the BillingClient from the calendar module
 * and launches the flow, and startListening registers this object so that results arrive at
 * onPurchasesUpdated. For an OK result, the first purchase must be PURCHASED and valid. It is then
 * stored through consumeProduct, the free trial is switched off, the location module is told the
 * SKU, and every registered listener gets onPurchaseSuccess. Cancels and errors go to the same
 * listeners.
 */
package net.syravo.n.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.callback.ResultAdapter;
import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.PurchaseException;
import net.syravo.model.purchases.BasePurchase;
import net.syravo.presenter.Modules;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public class PurchaseFlowManager implements BillingManager2 {

    /**
     * A HashSet, so adding the same listener twice still notifies it only once per event.
     */
    private Set<PurchaseFlowListener> listeners = new HashSet<>();

    private void notifyCanceled() {
        AppLogger.logInfo("p_ui_purchase_flow_user_canceled");
        for (PurchaseFlowListener listener : listeners) {
            listener.onPurchaseCanceled();
        }
    }

    private void notifyError(BillingResult billingResult) {
        for (PurchaseFlowListener listener : listeners) {
            listener.onPurchaseError(billingResult);
        }
    }

    /**
     * A valid PURCHASED purchase succeeds. A failed validity check and a non-PURCHASED state, such
     * as a pending payment, each send code 6 with their own message and info event.
     */
    private void handlePurchase(final Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (Modules.getInstance().getGoalModule().isPurchaseValid(purchase)) {

                // Storing, turning off the free trial and updating the location module all happen
                // before any listener hears of the success.
                storePurchase(purchase);
                Modules.getInstance().getSyncModule().setFreeTrialAvailable(false);

                Modules.getInstance().getLocationModule().onPurchased(purchase.getSku());

                // Notify listeners
                for (PurchaseFlowListener listener : listeners) {

                    listener.onPurchaseSuccess();
                }
            } else {
                AppLogger.logInfo("p_err_bad_signature");
                notifyError(BillingResult.newBuilder()
                        .setResponseCode(6)
                        .setDebugMessage("Bad signature!")
                        .build());
            }
        } else {
            AppLogger.logInfo("p_err_purchase_waiting_for_payment");
            notifyError(BillingResult.newBuilder()
                    .setResponseCode(6)
                    .setDebugMessage("Purchase is not in PURCHASED payment state!")
                    .build());
        }
    }

    private void storePurchase(final Purchase purchase) {
        // An anonymous view that reads each field from the Purchase on every call.
        BasePurchase basePurchase = new BasePurchase() {

            @Override
            public boolean isAcknowledged() {
                return purchase.isAcknowledged();
            }

            @Override
            public String getOrderId() {
                return purchase.getOrderId();
            }

            @Override
            public String getSku() {
                return purchase.getSku();
            }
        };

        // The result is not awaited.
        Modules.getInstance().getBackupModule()
                .consumeProduct(basePurchase, new ResultAdapter<>());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Three cases: OK, USER_CANCELED, and every other code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // OK with a null or empty list is still an error, with code 6.
            if (purchases == null || purchases.isEmpty()) {
                BillingResult result = BillingResult.newBuilder()
                        .setResponseCode(6)
                        .setDebugMessage("onPurchasesUpdated(): No purchases found!")
                        .build();
                AppLogger.logError(new PurchaseException(result));
                notifyError(result);
            } else {
                // Only the first purchase is handled, and extra ones are only logged.
                if (purchases.size() > 1) {
                    AppLogger.logError(new Throwable("More than one purchase returned from onPurchaseUpdated!"));
                }

                AppLogger.logDebug("Purchases success with " + purchases.size() + " purchases.");
                handlePurchase(purchases.get(0));
            }
        } else if (BillingClient.BillingResponseCode.USER_CANCELED == billingResult.getResponseCode()) {
            AppLogger.logDebug("Purchases update cancelled by user.");
            notifyCanceled();
        } else {
            // SERVICE_UNAVAILABLE skips the log and analytics event, but listeners are still told
            // of the error.
            if (BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE != billingResult.getResponseCode()) {
                AppLogger.logDebug("Purchase update error - " + billingResult.getDebugMessage());

                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("message", billingResult.getDebugMessage());
                AppLogger.logEvent("p_err_purchases_updated", extrasBuilder.getBundle());
            }

            notifyError(billingResult);
        }
    }

    @Override
    public void startListening() {
        Modules.getInstance().getCalendarModule().addPurchaseListener(this);
    }

    @Override
    public void removeListener(PurchaseFlowListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void launchPurchaseFlow(final Activity activity, final BillingFlowParams params) {
        // A weak reference keeps the Activity collectable while the client is obtained. If it is
        // gone by then, no flow starts and listeners get code 6.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);

        Modules.getInstance().getCalendarModule().getBillingClient(new ResultCallback<BillingClient, BillingResult>() {
            @Override
            public void onError(BillingResult error) {
                notifyError(error);
            }

            @Override
            public void onSuccess(BillingClient billingClient) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    AppLogger.logDebug("Purchases flow started.");
                    // The outcome comes back through onPurchasesUpdated, and only after
                    // startListening has registered this object.
                    billingClient.launchBillingFlow(activity, params);
                } else {
                    BillingResult result = BillingResult.newBuilder()
                            .setResponseCode(6)
                            .setDebugMessage("Activity weak reference is null!")
                            .build();
                    AppLogger.logError(new PurchaseException(result));
                    notifyError(result);
                }
            }
        });
    }

    @Override
    public void addListener(PurchaseFlowListener listener) {
        listeners.add(listener);
    }

}
