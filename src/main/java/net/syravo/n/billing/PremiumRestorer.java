/*
 * Restores premium state from Play Billing purchases. restoreAsync registers the caller under
 * RESTORE_KEY and runs InAppRestoreQuery, which queries owned in-app purchases. A non-empty list
 * comes back to handleInAppPurchases, and an empty one leads through SubsRestoreCallback to
 * handleSubscriptionPurchases or handleNoSubscriptions. The paths end in a finishRestore method,
 * which reports true when premium expired or was restored and false when nothing changed, or in
 * onError. The stored premium flag and the last refresh time in AppPreferences decide which
 * outcome is chosen.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultCallback;
import net.syravo.data.exceptions.PurchaseException;
import net.syravo.model.purchases.InAppPurchase;
import net.syravo.model.purchases.PurchaseDetails;
import net.syravo.model.purchases.PurchaseResult;
import net.syravo.model.purchases.Subscription;
import net.syravo.model.purchases.SubscriptionInfo;
import net.syravo.model.purchases.SubscriptionStatus;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.BillingHelper;

public class PremiumRestorer extends PendingCallbackRegistry implements PurchaseEvents {

    /**
     * Fallback lookup through the theme module's connect result. A null or failed result restores
     * nothing. A successful but not pending result expires a premium user. A pending result
     * carries an in-app purchase or a subscription in its data, and its message says which.
     * Subscriptions found here restore with forced true, so the one-day refresh check is skipped.
     */
    private void queryFirstValidPurchase(final ResultCallback<Boolean, BillingResult> callback) {
        Modules.getInstance().getThemeModule().connect(new ResultCallback<PurchaseResult, BillingResult>() {
            @Override
            public void onError(BillingResult error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(PurchaseResult result) {
                if (result == null || !result.isSuccess()) {
                    handleNoPurchases(callback);
                } else if (!result.isPending()) {
                    handleExpiredOrNothing(callback);
                } else {
                    Object data = result.getData();

                    if ("inapp".equals(result.getMessage()) && data instanceof InAppPurchase) {
                        InAppPurchase purchase = (InAppPurchase) data;
                        restoreInAppPurchase(purchase, callback);

                    } else if ("subs".equals(result.getMessage()) && data instanceof Subscription) {
                        Subscription subscription = (Subscription) data;
                        restoreSubscription(true, subscription, callback);
                    } else {
                        // Code 6 is BillingResponseCode.ERROR. The message names the unexpected
                        // data class.
                        BillingResult billingResult = BillingResult.newBuilder()
                                .setResponseCode(6)
                                .setDebugMessage("queryFirstValidHistoryPurchaseAsync: wrong object type! - " + data.getClass().getSimpleName())
                                .build();
                        AppLogger.logError(new PurchaseException(billingResult));
                        callback.onError(billingResult);
                    }
                }
            }
        });
    }

    /**
     * A Subscription has its status read at once through getSkuInfo. Any other SubscriptionInfo is
     * fetched asynchronously, and a fetch error goes straight to the caller.
     */
    private void verifyPurchase(final SubscriptionInfo subscriptionInfo, final ResultCallback<Boolean, BillingResult> callback) {
        if (subscriptionInfo instanceof Subscription) {
            Subscription subscription = (Subscription) subscriptionInfo;
            SubscriptionStatus status = Modules.getInstance().getDayEntryModule().getSkuInfo(subscription);
            handleRestoreState(status, callback);

        } else {
            Modules.getInstance().getDayEntryModule().fetchSkuInfo(subscriptionInfo, new ResultCallback<SubscriptionStatus, BillingResult>() {
                @Override
                public void onError(BillingResult error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubscriptionStatus status) {
                    handleRestoreState(status, callback);
                }
            });
        }
    }

    /**
     * The refresh time is stamped before the decision, so isLastRestoreOld stays false for a day
     * after any verification. Status 1 for a premium user means expired, and status 0 for a free
     * user means restored. Every other combination, such as status 0 for a user already premium,
     * ends with nothing.
     */
    private void handleRestoreState(SubscriptionStatus status, ResultCallback<Boolean, BillingResult> callback) {
        AppPreferences.putValue(AppPreferences.subscriptionLastRefreshTime, System.currentTimeMillis());
        if (1 == status.getStatusCode() && hasPremiumFlag()) {
            // EXPIRED
            finishRestoreExpired(callback);
        } else if (status.getStatusCode() == 0 && !hasPremiumFlag()) {
            // RESTORED
            finishRestoreRestoredNow(callback);
        } else {
            finishRestoreNothing(callback);
        }
    }

    private boolean isLastRestoreOld() {
        // Math.abs makes a stored time in the future count too. For example, a timestamp two days
        // ahead of the clock still counts as older than one day.
        long difference = Math.abs(System.currentTimeMillis() - AppPreferences.getValue(AppPreferences.subscriptionLastRefreshTime));
        return difference > TimeUnit.DAYS.toMillis(1);
    }

    private boolean hasPremiumFlag() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    private void finishRestoreNothing(ResultCallback<Boolean, BillingResult> callback) {
        AppLogger.logDebug("Premium restore FINISHED with NOTHING");
        callback.onSuccess(false);
    }

    private void finishRestoreExpired(ResultCallback<Boolean, BillingResult> callback) {
        AppLogger.logDebug("Premium restore FINISHED with EXPIRED");
        Modules.getInstance().getLocationModule().onPremiumExpired();
        callback.onSuccess(true);
    }

    /**
     * The purchase time is passed on to onLifetimeRestored. finishRestoreRestoredNow passes no
     * time.
     */
    private void finishRestoreRestoredAt(long time, ResultCallback<Boolean, BillingResult> callback) {
        AppLogger.logDebug("Premium restore FINISHED with RESTORED");
        Modules.getInstance().getLocationModule().onLifetimeRestored(time);
        callback.onSuccess(true);
    }

    private void finishRestoreRestoredNow(ResultCallback<Boolean, BillingResult> callback) {
        AppLogger.logDebug("Premium restore FINISHED with RESTORED");
        Modules.getInstance().getLocationModule().onSubscriptionRestored();
        callback.onSuccess(true);
    }

    @Override
    public void onPremiumChanged(boolean isPremium) {
        // A premium change counts as a fresh check, so a non-forced subscription restore
        // within the next day ends with nothing.
        AppPreferences.putValue(AppPreferences.subscriptionLastRefreshTime, System.currentTimeMillis());
    }

    /**
     * Only PURCHASED entries count. With several, only the first is restored and the counts are
     * logged. The anonymous InAppPurchase reads purchases.get(0) on each call. If no entry is
     * PURCHASED, this ends in an error and subscriptions are not tried, because
     * InAppRestoreCallback never queries them once the in-app list is non-empty.
     */
    final void handleInAppPurchases(final List<Purchase> allPurchases, final ResultCallback<Boolean, BillingResult> callback) {
        List<Purchase> purchases = BillingHelper.filterByPurchaseState(allPurchases, Purchase.PurchaseState.PURCHASED);
        if (!purchases.isEmpty()) {
            if (purchases.size() > 1) {
                AppLogger.logDebug("number of all in-app purchases - " + allPurchases.size());
                AppLogger.logDebug("number of all purchased in-app purchases - " + purchases.size());
                AppLogger.logInfo("p_err_user_with_more_in_app_purchases");
            }
            InAppPurchase purchase = new InAppPurchase() {
                @Override
                public boolean isAcknowledged() {
                    return purchases.get(0).isAcknowledged();
                }

                @Override
                public String getSku() {
                    return purchases.get(0).getSku();
                }

                @Override
                public long getPurchaseTimeMillis() {
                    return purchases.get(0).getPurchaseTime();
                }
            };
            restoreInAppPurchase(purchase, callback);

        } else {
            BillingResult billingResult = BillingResult.newBuilder()
                    .setResponseCode(6)
                    .setDebugMessage("No in-app purchase with state PURCHASED found!")
                    .build();
            AppLogger.logError(new PurchaseException(billingResult));
            callback.onError(billingResult);
        }
    }

    @Override
    public boolean isRestoreInProgress() {
        // True while the registry holds a request under RESTORE_KEY.
        return isRequestPending(PurchaseEvents.RESTORE_KEY);
    }

    @Override
    public void restoreAsync(boolean forced, ResultCallback<Boolean, BillingResult> callback) {
        AppLogger.logDebug("Premium restore STARTED with force " + forced);
        // InAppRestoreQuery is the action that starts the chain, and it carries forced to the
        // subscription step.
        requestAsync(PurchaseEvents.RESTORE_KEY, callback, new InAppRestoreQuery(this, forced));
    }

    /**
     * Both branches end with nothing. A premium flag without any purchase only adds an info event.
     */
    private void handleNoPurchases(ResultCallback<Boolean, BillingResult> callback) {
        if (hasPremiumFlag()) {
            AppLogger.logInfo("p_err_user_with_premium_without_purchase");
            finishRestoreNothing(callback);
        } else {
            finishRestoreNothing(callback);
        }
    }

    private void handleExpiredOrNothing(ResultCallback<Boolean, BillingResult> callback) {
        if (hasPremiumFlag()) {
            finishRestoreExpired(callback);
        } else {
            finishRestoreNothing(callback);
        }
    }

    /**
     * consumeProduct runs first, and its error goes to the caller. After it succeeds, a user
     * already premium gets nothing and a free user is restored with the purchase time.
     */
    private void restoreInAppPurchase(final PurchaseDetails purchase, final ResultCallback<Boolean, BillingResult> callback) {
        Modules.getInstance().getBackupModule().consumeProduct(purchase, new ResultCallback<Void, BillingResult>() {
            @Override
            public void onError(BillingResult error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Void result) {
                if (hasPremiumFlag()) {
                    finishRestoreNothing(callback);
                } else {
                    finishRestoreRestoredAt(purchase.getPurchaseTimeMillis(), callback);
                }
            }
        });
    }

    /**
     * Only the first entry of the list returned for PURCHASED is restored. Extra entries are only
     * logged. An empty result is an error with code 6.
     */
    final void handleSubscriptionPurchases(final List<Purchase> allPurchases, final boolean forced, ResultCallback<Boolean, BillingResult> callback) {
        List<Purchase> purchases = BillingHelper.getSortedPurchases(allPurchases, Purchase.PurchaseState.PURCHASED);
        if (!purchases.isEmpty()) {
            if (purchases.size() > 1) {
                AppLogger.logDebug("number of all subscription purchases - " + allPurchases.size());
                AppLogger.logDebug("number of all purchased subscription purchases - " + purchases.size());
                AppLogger.logInfo("p_err_more_than_one_subscription_found");
            }
            SubscriptionInfo subscription = BillingHelper.wrapPurchase(purchases.get(0));
            restoreSubscription(forced, subscription, callback);

        } else {
            BillingResult billingResult = BillingResult.newBuilder()
                    .setResponseCode(6)
                    .setDebugMessage("No subscription purchase with state PURCHASED found")
                    .build();
            AppLogger.logError(new PurchaseException(billingResult));
            callback.onError(billingResult);
        }
    }

    /**
     * The free trial is marked unavailable before consumeProduct, so it stays off even when the
     * restore ends with nothing or an error.
     */
    private void restoreSubscription(final boolean forced, final SubscriptionInfo subscription, final ResultCallback<Boolean, BillingResult> callback) {
        Modules.getInstance().getSyncModule().setFreeTrialAvailable(false);
        Modules.getInstance().getBackupModule().consumeProduct(subscription, new ResultCallback<Void, BillingResult>() {
            @Override
            public void onSuccess(Void result) {
                if (shouldRestoreSubscription(forced, subscription.isAutoRenewing())) {
                    verifyPurchase(subscription, callback);
                } else {
                    finishRestoreNothing(callback);
                }
            }

            @Override
            public void onError(BillingResult error) {
                callback.onError(error);
            }
        });
    }

    /**
     * A free user without force stops here. A premium user or a forced restore goes on to
     * queryFirstValidPurchase, which is where an expiry is detected.
     */
    final void handleNoSubscriptions(boolean forced, ResultCallback<Boolean, BillingResult> callback) {
        if (!hasPremiumFlag() && !forced) {
            finishRestoreNothing(callback);
        } else {
            queryFirstValidPurchase(callback);
        }
    }

    /**
     * A renewing subscription on a free user always continues. Otherwise any subscription
     * continues once the last refresh is more than a day old. For example, a renewing premium user
     * checked two hours ago continues only if forced.
     */
    private boolean shouldRestoreSubscription(final boolean forced, boolean isAutoRenewing) {
        if (isAutoRenewing && !hasPremiumFlag()) {
            AppLogger.logDebug("User is FREE, but has renewing subscription!");
            return true;

        } else if (isAutoRenewing && isLastRestoreOld()) {
            return true;

        } else if (!isAutoRenewing && isLastRestoreOld()) {
            return true;

        } else {
            // Checked recently, so continue only when forced.
            return forced;
        }
    }

    @Override
    public void onPremiumLost() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackClose(this);
    }

}
