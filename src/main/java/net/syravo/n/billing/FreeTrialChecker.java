/*
 * Decides whether a free trial may be offered, in two separate ways. fetchFreeTrialAvailable
 * answers false unless the location module reports premium; otherwise it looks up current
 * subscription purchases and reports whether the first one is active. Every failure on that path
 * becomes false, so its callback never receives an error. checkFreeTrialAvailable runs as a keyed
 * registry request: it returns the stored preference if one is set, and otherwise checks current
 * subscriptions and then subscription history, stores the answer and reports it.
 * setFreeTrialAvailable writes the same preference that checkFreeTrialAvailable reads.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.KeyWithArgs;
import net.syravo.model.purchases.SubscriptionStatus;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.BillingHelper;

public class FreeTrialChecker extends PendingCallbackRegistry implements FreeTrialService {

    @Override
    public void setFreeTrialAvailable(boolean allowed) {
        AppPreferences.putValue(AppPreferences.subscriptionIsFreeTrialPossible, allowed);
    }

    @Override
    public void fetchFreeTrialAvailable(ValueCallback<Boolean> callback) {
        if (!Modules.getInstance().getLocationModule().isPremium()) {
            callback.onValue(Boolean.FALSE);
            return;
        }

        // Try to find out if there is valid subscription
        Modules.getInstance().getThemeModule().queryPurchases(BillingClient.SkuType.SUBS, new SubscriptionPurchasesCallback(this, callback));
    }

    @Override
    public void checkFreeTrialAvailable(ResultCallback<Boolean, BillingResult> callback) {
        // The key has no arguments, so overlapping checks share one calculation; errors pass
        // through the registry's retry, which runs FreeTrialStarter once more before reporting
        // them.
        requestAsync(new KeyWithArgs("isFreeTrialPossibleAsync"), callback, new FreeTrialStarter(this));
    }

    static class FreeTrialStarter implements PendingCallbackRegistry.RequestAction<Boolean, BillingResult> {

        FreeTrialStarter(FreeTrialChecker parent) {
        }

        @Override
        public void execute(ResultCallback<Boolean, BillingResult> callback) {
            // Free trial result has already been calculated and stored
            if (AppPreferences.isSet(AppPreferences.subscriptionIsFreeTrialPossible)) {
                // Once either value is stored, later checks return it without querying billing.
                callback.onSuccess(AppPreferences.getValue(AppPreferences.subscriptionIsFreeTrialPossible));
                return;
            }

            // Freshly re-calculate if free trial is possible
            AppLogger.logDebug("Free-trial start calculating.");
            Modules.getInstance().getThemeModule().queryPurchases(
                    BillingClient.SkuType.SUBS, new PurchaseHistoryCallback(this, callback));
        }

        static class PurchaseHistoryCallback implements ResultCallback<List<Purchase>, BillingResult> {

            /**
             * Holds the callback given to FreeTrialStarter.execute, through which the answer
             * reaches the registry and every caller that is waiting.
             */
            final ResultCallback callback;

            PurchaseHistoryCallback(FreeTrialStarter parent, ResultCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onError(BillingResult errorResponse) {
                // Errors are not stored, so the next check calculates the answer again.
                this.callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(List<Purchase> purchaseList) {
                if (purchaseList.isEmpty()) {
                    // No current subscription, so check the purchase history for an earlier one
                    Modules.getInstance().getThemeModule().queryPurchaseHistory(BillingClient.SkuType.SUBS, new TrialHistoryCallback(this));
                } else {
                    // A subscription exists, so free-trial is not available.
                    AppLogger.logDebug("Free-trial calculation finished - false");
                    // Because false is stored here, later checks keep returning false, even after
                    // this subscription is gone.
                    AppPreferences.putValue(AppPreferences.subscriptionIsFreeTrialPossible, Boolean.FALSE);
                    this.callback.onSuccess(Boolean.FALSE);
                }
            }

            /**
             * Last step of the calculation, reached only when there is no current subscription.
             */
            static class TrialHistoryCallback implements ResultCallback<List<PurchaseHistoryRecord>, BillingResult> {

                final PurchaseHistoryCallback parent;

                TrialHistoryCallback(PurchaseHistoryCallback parent) {
                    this.parent = parent;
                }

                @Override
                public void onError(BillingResult errorResponse) {
                    parent.callback.onError(errorResponse);
                }

                @Override
                public void onSuccess(List<PurchaseHistoryRecord> purchaseHistoryRecords) {
                    // Free-trial is possible only if no subscription was ever purchased
                    boolean empty = purchaseHistoryRecords.isEmpty();
                    // Example: no history records gives true, which is stored and reported; one or
                    // more records give false.
                    AppPreferences.putValue(AppPreferences.subscriptionIsFreeTrialPossible, empty);
                    AppLogger.logDebug("Free-trial calculation finished - " + empty);
                    parent.callback.onSuccess(empty);
                }
            }
        }
    }


    /**
     * Turns the query for current subscriptions into a yes or no answer for
     * fetchFreeTrialAvailable; an error becomes false rather than being passed on.
     */
    static class SubscriptionPurchasesCallback implements ResultCallback<List<Purchase>, BillingResult> {
        final ValueCallback callback;

        SubscriptionPurchasesCallback(FreeTrialChecker parent, ValueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(BillingResult errorResponse) {
            callback.onValue(Boolean.FALSE);
        }

        @Override
        public void onSuccess(List<Purchase> purchases) {
            if (purchases.isEmpty()) {
                callback.onValue(Boolean.FALSE);
            } else {
                // Only the first purchase in the list is looked at; its details come from the day
                // entry module's fetchSkuInfo after it is wrapped by BillingHelper.
                Modules.getInstance().getDayEntryModule().fetchSkuInfo(
                        BillingHelper.wrapPurchase(purchases.get(0)), new SubscriptionDetailsCallback(this));
            }
        }

        static class SubscriptionDetailsCallback implements ResultCallback<SubscriptionStatus, BillingResult> {
            final SubscriptionPurchasesCallback parent;

            SubscriptionDetailsCallback(SubscriptionPurchasesCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onError(BillingResult errorResponse) {
                parent.callback.onValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(SubscriptionStatus status) {
                // The answer is the subscription's active flag: an active first subscription gives
                // true and an inactive one gives false.
                parent.callback.onValue(status.isActive());
            }
        }
    }
}
