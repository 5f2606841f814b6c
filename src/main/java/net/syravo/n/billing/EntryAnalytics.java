/*
 * Four static tracking hooks, all with empty bodies. Calling them has no effect, and the listener
 * and the autoShown flag are ignored.
 */
package net.syravo.n.billing;

public final class EntryAnalytics {

    public static void trackStart(AchievementManager.BillingUiListener billingUiListener) {
    }

    public static void trackEnd(AchievementManager.BillingUiListener billingUiListener) {
    }

    public static void trackClose(AchievementManager.BillingUiListener billingUiListener) {
    }

    public static void trackFlow(final AchievementManager.BillingUiListener billingUiListener, final boolean autoShown) {
    }
}
