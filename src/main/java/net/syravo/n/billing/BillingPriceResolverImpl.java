/*
 * Turns a Subscription record into a SubscriptionStatus pair of type and subtype. It compares
 * expiry and auto-resume times against the current clock, then looks at the auto-renew flag, the
 * payment state and the cancel reason. fetchSkuInfo looks up the single sku and purchase-token
 * pair through the theme module and applies getSkuInfo to the first Subscription returned. An
 * empty answer becomes an error result, so callers see every failure through onError.
 */
package net.syravo.n.billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.purchases.Subscription;
import net.syravo.model.purchases.SubscriptionInfo;
import net.syravo.model.purchases.SubscriptionStatus;
import net.syravo.model2.Pair2;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

public class BillingPriceResolverImpl implements BillingPriceResolver {

    /**
     * Decision tree over expiry, auto-renew and payment state. Every future-expiry branch gives
     * type 0 and every past-expiry branch gives type 1. Example: expiry one hour ahead,
     * auto-renewing, payment state 1 and auto-resume time 0 gives (0, 6).
     */
    @Override
    public SubscriptionStatus getSkuInfo(Subscription subscription) {
        SubscriptionStatus subscriptionStatus;
        // The clock is read once, so the expiry and auto-resume comparisons use the same instant.
        long nowInMillis = System.currentTimeMillis();

        // The comparison is strict, so an expiry exactly equal to now takes the past branch.
        if (subscription.getExpiryTimeMillis() > nowInMillis) {
            // Subscription expiry time is in the future.
            if (subscription.isAutoRenewing()) {
                if (subscription.getPaymentState() == 3) {
                    subscriptionStatus = new SubscriptionStatus(0, 3);
                } else if (subscription.getPaymentState() == 2) {
                    subscriptionStatus = new SubscriptionStatus(0, 4);
                } else if (subscription.getPaymentState() == 0) {
                    subscriptionStatus = new SubscriptionStatus(0, 5);
                } else if (subscription.getPaymentState() == 1) {
                    // Compared against the same now as the expiry check above.
                    if (subscription.getAutoResumeTimeMillis() > nowInMillis) {
                        // Auto-resume time is in the future.
                        subscriptionStatus = new SubscriptionStatus(0, 7);
                    } else {
                        // Auto-resume time is in the past.
                        subscriptionStatus = new SubscriptionStatus(0, 6);
                    }
                } else {
                    // Any other payment state is logged and then gets the same (0, 6) as a past
                    // auto-resume time.
                    AppLogger.logError(new IllegalStateException("Unspecified payment state!"));
                    subscriptionStatus = new SubscriptionStatus(0, 6);
                }
            } else {
                // Subscription is cancelled, but its period end time is in the future.
                subscriptionStatus = new SubscriptionStatus(0, 8);
            }
        } else {
            // Subscription expiry time is in the past.
            if (subscription.isAutoRenewing()) {
                // Expired but still auto-renewing; only payment states 1 and 0 get a dedicated
                // status here.
                if (subscription.getPaymentState() == 1) {
                    if (subscription.getAutoResumeTimeMillis() > nowInMillis) {
                        subscriptionStatus = new SubscriptionStatus(1, 2);
                    } else {
                        // Logged, then the status falls back to the free (1, 0).
                        AppLogger.logError(new IllegalStateException("Expiring in the past, renewing, but auto-resume time in the past!"));

                        // Default state - FREE
                        subscriptionStatus = new SubscriptionStatus(1, 0);
                    }
                } else if (subscription.getPaymentState() == 0) {
                    subscriptionStatus = new SubscriptionStatus(1, 1);
                } else {
                    // Every payment state other than 0 and 1 lands here, including 2 and 3.
                    AppLogger.logError(new IllegalStateException("Expiring in the past, unknown payment state!"));

                    // Default state - FREE
                    subscriptionStatus = new SubscriptionStatus(1, 0);
                }

            } else {
                // Both branches give (1, 0); a cancel reason of -1 only decides whether an error
                // is logged.
                if (subscription.getCancelReason() == -1) {
                    AppLogger.logError(new IllegalStateException("Canceled, but without canceled reason!"));

                    subscriptionStatus = new SubscriptionStatus(1, 0);
                } else {
                    // Subscription was canceled and expired. This is a regular FREE user.
                    subscriptionStatus = new SubscriptionStatus(1, 0);
                }
            }
        }

        // Each branch assigns the status exactly once, so it is always set here.
        return subscriptionStatus;
    }

    /**
     * Asynchronous form of getSkuInfo. The outcome arrives only through the callback, as either a
     * status or a BillingResult.
     */
    @Override
    public void fetchSkuInfo(SubscriptionInfo subscriptionInfo, ResultCallback<SubscriptionStatus, BillingResult> callback) {
        AppLogger.logDebug("Calculate subscription state STARTED.");

        // The single pair is wrapped in a mutable ArrayList built from Arrays.asList.
        Modules.getInstance().getThemeModule().queryProductDetails(new ArrayList<>(Arrays.asList(
                new Pair2<>(subscriptionInfo.getSku(), subscriptionInfo.getPurchaseToken())
        )), new ResultCallback<List<Subscription>, BillingResult>() {
            @Override
            public void onError(BillingResult What) {
                // Lookup errors are forwarded unchanged.
                callback.onError(What);
            }

            @Override
            public void onSuccess(List<Subscription> result) {
                // Only the first Subscription is evaluated; any further entries are ignored.
                if (!result.isEmpty()) {
                    Subscription firstSubscription = result.get(0);
                    SubscriptionStatus subscriptionStatus = getSkuInfo(firstSubscription);
                    AppLogger.logDebug("Calculate subscription state FINISHED with state " + subscriptionStatus.getType() + ", " + subscriptionStatus.getSubtype());
                    callback.onSuccess(subscriptionStatus);
                } else {
                    // An empty result is reported as response code 6, the library's ERROR code,
                    // with a debug message naming the missing purchase.
                    BillingResult.Builder builder = BillingResult.newBuilder();
                    builder.setResponseCode(6);
                    builder.setDebugMessage("Internal error occurred - purchase not found!");
                    callback.onError(builder.build());
                }
            }
        });
    }
}
