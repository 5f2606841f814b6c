/*
 * Routes a premium status code to the matching purchase or status screen. openStatusScreen starts
 * a PremiumStatusFreeActivity or PremiumStatusSpecialOfferActivity for 0, a
 * PremiumStatusMonthlyActivity for 1 and a PremiumStatusLifetimeAndYearlyActivity for 2 or 3. For
 * 0 and 1 it first runs showIssueIfNeeded, which may start PremiumStatusIssueActivity instead and
 * end the call. Only 0 and 1 set an AnalyticsManager source and log a buy_premium_visited event.
 * The open methods are public and only build Intents with extras and start them.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;

import net.syravo.R;
import net.syravo.activities.PremiumStatusFreeActivity;
import net.syravo.activities.PremiumStatusIssueActivity;
import net.syravo.activities.PremiumStatusLifetimeAndYearlyActivity;
import net.syravo.activities.PremiumStatusMonthlyActivity;
import net.syravo.activities.PremiumStatusSpecialOfferActivity;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.AnalyticsManager;
import net.syravo.theme.ExtrasBuilder;

public class PremiumStatusLauncher {

    /**
     * Billing is checked before connectivity, so without billing and offline the
     * purchase-unavailable screen is shown. Returns true only when it has started an issue screen,
     * telling the caller to stop.
     */
    private static boolean showIssueIfNeeded(Context context, int status) {
        if (!BillingHelper.isBillingAvailable(context)) {
            openPurchaseUnavailableScreen(context, status);
            return true;
        }

        if (!NetworkHelper.isInternetConnected(context)) {
            openInternetIssueScreen(context, status);
            return true;
        }

        return false;
    }

    /**
     * Status screen launch
     */
    public static void openStatusScreen(Context context, int status, boolean hasFreeTrial) {
        if (status == 0) {
            if (showIssueIfNeeded(context, status)) {
                return;
            }

            String source;
            // Special offer and free screen differ in the recorded source; here the source is set
            // and the event logged after the screen is started.
            if (Modules.getInstance().getTagModule().hasRunningOffer()) {
                openSpecialOfferScreen(context);
                source = "status_screen_special_offer";
            } else {
                openFreeStatusScreen(context);
                source = "status_screen_free";
            }

            Modules.getModule(AnalyticsManager.class).setSource(source);

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("source", source);
            AppLogger.logEvent("buy_premium_visited", extrasBuilder.getBundle());
        } else if (1 == status) {
            if (showIssueIfNeeded(context, status)) {
                return;
            }

            // Unlike status 0, the source and the event come before the screen is started.
            Modules.getModule(AnalyticsManager.class).setSource("status_screen_monthly");

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("source", "status_screen_monthly");
            AppLogger.logEvent("buy_premium_visited", extrasBuilder.getBundle());

            // The debug flag is always false from this path.
            openMonthlyStatusScreen(context, hasFreeTrial, false);
        } else if (2 == status) {
            // Statuses 2 and 3 skip the billing and internet checks and record no analytics.
            openYearlyStatusScreen(context, hasFreeTrial);
        } else if (3 == status) {
            openLifetimeStatusScreen(context);
        } else {
            // Any other code opens no screen and only logs the error.
            AppLogger.logRuntimeError(new RuntimeException("Unknown status type detected. Should not happen!"));
        }
    }

    public static void openInternetIssueScreen(Context context, int status) {
        // Same extras as openPurchaseUnavailableScreen: the status, then a title and a body from
        // string resources.
        Intent intent = new Intent(context, PremiumStatusIssueActivity.class);
        intent.putExtra(
                "STATUS",
                status);
        intent.putExtra(
                "PARAM_1",
                context.getString(R.string.connect_to_the_internet));
        intent.putExtra(
                "PARAM_2",
                context.getString(R.string.you_are_offline_please_connect));
        context.startActivity(intent);
    }

    public static void openFreeStatusScreen(Context context) {
        context.startActivity(new Intent(context, PremiumStatusFreeActivity.class));
    }

    public static void openLifetimeStatusScreen(Context context) {
        Intent intent = new Intent(context, PremiumStatusLifetimeAndYearlyActivity.class);
        // Shares the activity with openYearlyStatusScreen, which passes STATUS 2 plus
        // HAS_FREE_TRIAL.
        intent.putExtra("STATUS", 3);
        context.startActivity(intent);
    }

    public static void openMonthlyStatusScreen(Context context, boolean hasFreeTrial, Boolean isDebugSwitchToAnnualPaymentsVisible) {
        Intent intent = new Intent(context, PremiumStatusMonthlyActivity.class);
        intent.putExtra("HAS_FREE_TRIAL", hasFreeTrial);
        intent.putExtra("IS_DEBUG_SWITCH_TO_ANNUAL_PAYMENTS_VISIBLE", isDebugSwitchToAnnualPaymentsVisible);
        context.startActivity(intent);
    }

    public static void openPurchaseUnavailableScreen(Context context, int status) {
        Intent intent = new Intent(context, PremiumStatusIssueActivity.class);
        intent.putExtra("STATUS", status);
        intent.putExtra("PARAM_1", context.getString(R.string.purchase_not_available_title));
        intent.putExtra("PARAM_2", context.getString(R.string.purchase_not_available_body));
        context.startActivity(intent);
    }

    public static void openSpecialOfferScreen(Context context) {
        context.startActivity(new Intent(context, PremiumStatusSpecialOfferActivity.class));
    }

    public static void openYearlyStatusScreen(Context context, boolean hasFreeTrial) {
        Intent intent = new Intent(context, PremiumStatusLifetimeAndYearlyActivity.class);
        intent.putExtra("STATUS", 2);
        intent.putExtra("HAS_FREE_TRIAL", hasFreeTrial);
        context.startActivity(intent);
    }
}
