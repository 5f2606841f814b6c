/*
 * Opens one of the subscription screens and records where the visit came from. Every public entry
 * point goes through launchSubscriptionScreen. That method starts the activity, stores the source
 * on the analytics module and logs a buy_premium_visited event carrying the same source.
 * openSubscriptionScreen picks its screen at call time from the backup manager's offer state.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;

import net.syravo.activities.premium.subscriptions.SubscriptionOnboardingActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionPremiumExpiredActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionV1Activity;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.AnalyticsManager;
import net.syravo.theme.ExtrasBuilder;

public class PremiumScreenLauncher {

    private static void launchSubscriptionScreen(Context context, Class<?> targetActivityClass, String source) {
        Intent intent = new Intent(context, targetActivityClass);
        context.startActivity(intent);

        // Track source
        AnalyticsManager analyticsManager = Modules.getModule(AnalyticsManager.class);
        analyticsManager.setSource(source);

        // Send event
        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
        // The event carries the same source string that was just passed to setSource.
        extrasBuilder.putString("source", source);
        AppLogger.logEvent("buy_premium_visited", extrasBuilder.getBundle());
    }

    public static void openOnboardingSubscription(Context context) {
        launchSubscriptionScreen(context, SubscriptionOnboardingActivity.class, "onboarding_screen");
    }

    public static void openExpiredSubscription(Context context) {
        launchSubscriptionScreen(context, SubscriptionPremiumExpiredActivity.class, "expired_screen");
    }

    public static void openSubscriptionScreen(Context context, String okeySource) {
        // 1. Find correct subscription screen
        BackupManager backupManager = Modules.getModule(BackupManager.class);
        Class<?> targetActivityClass;
        // The offer's screen is used only when an offer is running and the system is also enabled.
        // Otherwise the default V1 screen opens.
        if (backupManager.hasRunningOffer() && backupManager.isSystemEnabled()) {
            targetActivityClass = backupManager.getCurrentOfferStyleClass();
        } else {
            targetActivityClass = SubscriptionV1Activity.class;
        }

        // 2. Launch it
        launchSubscriptionScreen(context, targetActivityClass, okeySource);
    }

}
