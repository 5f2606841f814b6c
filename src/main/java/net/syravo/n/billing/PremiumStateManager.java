/*
 * Keeps the premium state in AppPreferences and broadcasts changes. The purchase, restore, expiry
 * and loss handlers update the stored flags, and most of them also log an event name. Each then
 * calls forEachListener, which reaches every module Modules returns as a BillingUiListener and
 * every listener added through addListener, and follows each specific callback with
 * onPremiumStateChanged. isPremium and isPremiumExpired only read the stored flags, so they
 * reflect whichever handler ran last.
 */
package net.syravo.n.billing;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

public class PremiumStateManager implements AchievementManager {
    /**
     * A HashSet ignores a listener that is added twice, but an object that is also a registered
     * module is still notified twice per change.
     */
    private Set<AchievementManager.BillingUiListener> listeners;

    public PremiumStateManager() {
        listeners = new HashSet<>();
    }

    private void forEachListener(ListenerAction listenerAction) {
        // Notify registered modules
        for (BillingUiListener listener : Modules.getAllModules(BillingUiListener.class)) {
            listenerAction.notifyListener(listener);
            listener.onPremiumStateChanged();
        }
        // Notify added listeners
        for (BillingUiListener billingUiListener : listeners) {
            listenerAction.notifyListener(billingUiListener);
            billingUiListener.onPremiumStateChanged();
        }
    }

    @Override
    public void removeListener(BillingUiListener billingUiListener) {
        listeners.remove(billingUiListener);
    }

    @Override
    public boolean isPremium() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    @Override
    public void togglePremium() {
        if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            forEachListener(l -> l.onPremiumChanged(false));
        } else {
            forEachListener(BillingUiListener::onPremiumLost);
        }
    }

    /**
     * Used by purchase and both restore paths, which all write the same flags: premium on,
     * overview recreate requested, expiry cleared. isPurchase only tells listeners whether this is
     * a new purchase (true) or a restore (false).
     */
    private void applyPremiumState(boolean isPurchase) {
        AppPreferences.putValue(AppPreferences.isProVersionPurchased, true);
        AppPreferences.putValue(AppPreferences.recreateOverviewActivity, true);
        AppPreferences.putValue(AppPreferences.isPremiumExpired, false);
        forEachListener(l -> l.onPremiumChanged(isPurchase));
    }

    @Override
    public void onPurchased(String productId) {
        Modules.getInstance().getPhotoModule().trackSubscribed(productId);

        applyPremiumState(true);
    }

    @Override
    public void onPremiumExpired() {
        AppLogger.logInfo("p_be_premium_expired");
        // Only the expiry flag changes, and isProVersionPurchased stays as it was, so isPremium
        // can still return true.
        AppPreferences.putValue(AppPreferences.isPremiumExpired, true);
        forEachListener(BillingUiListener::onPremiumExpired);
    }

    @Override
    public void onLifetimeRestored(long purchaseTimeMillis) {
        // A time of 0 or less cannot be compared with the cut-off, so it is reported as an error
        // and logged as lifetime. Both branches then apply the state as a restore.
        if (purchaseTimeMillis > 0) {
            // The cut-off is compared against the calendar date in the device's default time zone,
            // so a purchase near midnight can fall on either side depending on the zone.
            LocalDate purchaseDate = Instant.ofEpochMilli(purchaseTimeMillis).atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDate cutOffDate = LocalDate.of(2020, Month.JANUARY, 1);

            // Purchases before the cut-off date are logged as lifetime, later ones as Play Pass
            if (purchaseDate.isBefore(cutOffDate)) {
                AppLogger.logInfo("p_be_premium_lifetime_restored");
            } else {
                AppLogger.logInfo("p_be_premium_play_pass_restored");
            }
        } else {
            // We should have purchase time millis defined
            AppLogger.logRuntimeError(new RuntimeException("In-app purchase time millis is not defined. Suspicious!"));

            AppLogger.logInfo("p_be_premium_lifetime_restored");
        }

        applyPremiumState(false);
    }

    @Override
    public void onSubscriptionRestored() {
        AppLogger.logInfo("p_be_premium_subscription_restored");
        applyPremiumState(false);
    }

    @Override
    public void addListener(BillingUiListener billingUiListener) {
        listeners.add(billingUiListener);
    }

    @Override
    public boolean isPremiumExpired() {
        return AppPreferences.getValue(AppPreferences.isPremiumExpired);
    }

    @Override
    public void onPremiumLost() {
        AppLogger.logInfo("p_be_premium_lost");

        // Same flags as applyPremiumState, but with premium off. Expiry is also cleared, so a lost
        // premium is not reported as expired as well.
        AppPreferences.putValue(AppPreferences.isProVersionPurchased, false);
        AppPreferences.putValue(AppPreferences.recreateOverviewActivity, true);
        AppPreferences.putValue(AppPreferences.isPremiumExpired, false);
        forEachListener(BillingUiListener::onPremiumLost);
    }

    private interface ListenerAction {
        void notifyListener(BillingUiListener billingUiListener);
    }
}
