/*
 * Runs time-limited discount offers drawn from every SeasonalOffer and SpecialOffer value, with
 * currentOffer as the shared state; null means no offer is running. After onboarding, startup
 * refreshes every offer and restores whichever one is running, while delayed startup schedules
 * start alarms for offers still ahead. startNextOffer starts the first offer that passes
 * canStartOffer: it stamps the start time, schedules end and last-chance alarms, caches the
 * discount percentage and notifies listeners. Ending, expiry or a premium change clears the offer,
 * resets the cached discount, records the end time and notifies listeners again.
 */
package net.syravo.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultCallback;
import net.syravo.database.DebugLog;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.model.BillingProduct;
import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.presenter.PresenterLifecycle;
import net.syravo.receivers.SpecialOfferEndReceiver;
import net.syravo.receivers.SpecialOfferLastChanceReceiver;
import net.syravo.receivers.SpecialOfferStartReceiver;
import net.syravo.banner.OfferBanner;
import net.syravo.util.AlarmUtils;
import net.syravo.util.AppLogger;
import net.syravo.util.BillingHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.NetworkHelper;
import net.syravo.util.NotificationHelper;

public class SpecialOfferModule implements BackupManager {

    private Context context;
    /**
     * A set, so adding the same listener twice has no effect; notification order is not defined.
     */
    private Set<BackupManagerListener> listeners;
    /**
     * Null whenever no offer is running; the getters below then return -1 or null instead of offer
     * data.
     */
    private Offer currentOffer;

    /**
     * Writing the end time here restarts the four-day gap checked by hasEnoughTimeSinceLastOffer.
     * The -1 discount tells setRunningOffer to query prices again for the next offer.
     */
    private void clearRunningOffer() {
        NotificationHelper.cancelSpecialOfferNotifications(context);

        currentOffer = null;

        // Reset variables
        AppPreferences.putValue(AppPreferences.specialOfferDiscountPercentageCached, -1);
        AppPreferences.putValue(AppPreferences.lastTimeSpecialOfferEnded, getCurrentTime());

        notifyOfferEnding();
    }

    /**
     * Returns the first running offer in getAllOffers order, or null when none is running; a
     * seasonal offer therefore wins if it overlaps a special one.
     */
    protected Offer getOfferActiveAt(long now) {
        for (Offer specialOffer : getAllOffers()) {
            if (specialOffer.isRunning(now)) {
                return specialOffer;
            }
        }
        return null;
    }

    /**
     * Logs the finished event with the time left at this moment. It must run before
     * clearRunningOffer, which nulls currentOffer.
     */
    private void logOfferAnalytics() {
        if (currentOffer != null) {
            long timeLeftInMillis = currentOffer.getRemainingTime(getCurrentTime());

            Bundle b = new Bundle();
            b.putLong("elapsed_days_since_install", DateUtils2.hoursSinceStart());
            b.putLong("time_left_in_millis", timeLeftInMillis);

            AppLogger.logEvent(currentOffer.getOfferType().getFinished(), b);
        }
    }

    /**
     * Uses the fixed request code 300 with FLAG_UPDATE_CURRENT, so there is a single end
     * PendingIntent that each new schedule updates.
     */
    private void scheduleEndAlarm(long eventAtMillis) {
        Intent i = new Intent(context, SpecialOfferEndReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 300, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmUtils.scheduleAlarm(context, eventAtMillis, pi, "OFFER_EXP");
    }

    /**
     * The request code and the extra are both the offer's position, which gives each offer its own
     * last-chance PendingIntent and tells the receiver which offer fired.
     */
    private void scheduleLastChanceAlarm(int offerCode, long eventAtMillis) {
        Intent i = new Intent(context, SpecialOfferLastChanceReceiver.class);
        i.putExtra("SPECIAL_OFFER_CODE", offerCode);
        PendingIntent pi = PendingIntent.getBroadcast(context, offerCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmUtils.scheduleAlarm(context, eventAtMillis, pi, "OFFER_LAST_CHANCE");
    }

    public SpecialOfferModule(Context context) {
        this.currentOffer = null;
        this.context = context;
        this.listeners = new HashSet<>();
    }

    @Override
    public void addListener(BackupManagerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(BackupManagerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the given offer now, without any of the canStartOffer checks.
     */
    @Override
    public void startOffer(Offer offer) {
        startSpecialOffer(offer, getCurrentTime());
    }

    /**
     * -1 means either no offer is running or its discount has not been cached yet; the stored
     * value stays -1 until the price query succeeds.
     */
    @Override
    public int getCachedDiscountPercent() {
        return currentOffer != null ? AppPreferences.getValue(AppPreferences.specialOfferDiscountPercentageCached) : -1;
    }

    @Override
    public boolean hasRunningOffer() {
        return currentOffer != null;
    }

    /**
     * Logging is optional, but the running offer is always cleared and listeners are always told
     * it is ending.
     */
    @Override
    public void onPremiumChanged(boolean logEvent) {
        if (logEvent) {
            logOfferAnalytics();
        }

        clearRunningOffer();
    }

    /**
     * Requires the onboarding contract to be enabled, the offer not yet activated, and an internet
     * connection.
     */
    @Override
    public boolean canShowOffer(Offer offer) {
        return getOnboardingContract().isEnabled()
                && !offer.isActivated()
                && NetworkHelper.isInternetConnected(context);
    }

    @Override
    public Offer getCurrentOffer() {
        return currentOffer;
    }

    /**
     * Get current time in milis
     */
    protected long getCurrentTime() {
        // Every time value read in this class comes from here, so overriding it in a subclass
        // shifts all offer checks consistently.
        return System.currentTimeMillis();
    }

    // Instead of checking if offer alarm was fired and THEN reschedule it, it directly reschedules alarm.
    @Override
    public void onStartupAfterOnboardingDelayed() {
        // Skipped entirely when isSystemEnabled is false.
        if (isSystemEnabled()) {
            rescheduleOffers(getCurrentTime());
        }
    }

    /**
     * Tries offers in getAllOffers order and starts only the first eligible one. Non-recurring
     * offers also need an internet connection, while recurring ones can start offline. Returns
     * whether an offer was started.
     */
    @Override
    public boolean startNextOffer() {
        AppLogger.logDebug("SpecialOfferModule startSpecialOffer");

        long eventAtMillis = getCurrentTime();
        for (Offer offer : getAllOffers()) {
            if (canStartOffer(offer, eventAtMillis) && (offer.isRecurring() || NetworkHelper.isInternetConnected(context))) {
                startSpecialOffer(offer, eventAtMillis);
                return true;
            }
        }
        return false;
    }

    /**
     * Lets every offer update itself for the current time; onStartupAfterOnboarding calls this
     * before restoring the running offer.
     */
    private void refreshOffers(long eventAtMillis) {
        for (Offer offer : getAllOffers()) {
            offer.onStarted(eventAtMillis);
        }
    }

    /**
     * Restores the offer that is running at the given time.
     */
    private void restoreRunningOffer(long eventAtMillis) {
        // Re-attaching a running offer after a restart also reschedules its end and last-chance
        // alarms through setRunningOffer, without stamping a new start time.
        AppLogger.logDebug("SpecialOfferModule restoreRunningOffer");

        Offer offer = getOfferActiveAt(eventAtMillis);
        if (offer != null) {
            AppLogger.logDebug(offer.getName() + " - restored");

            setRunningOffer(offer, eventAtMillis);
        }
    }

    @Override
    public void onStartupAfterOnboarding() {
        if (isSystemEnabled()) {
            long now = getCurrentTime();

            // NOTE: we always refresh all offers
            refreshOffers(now);

            restoreRunningOffer(now);
        }
    }

    /**
     * Schedules start alarms for offers that have neither ended nor started.
     */
    private void rescheduleOffers(long eventAtMillis) {
        // Only offers whose suggested start is still in the future get an alarm; an offer whose
        // start has already passed gets none here.
        for (Offer offer : getAllOffers()) {
            if (!offer.hasEnded(eventAtMillis) && !offer.isRunning(eventAtMillis)) {
                long startAt = offer.getSuggestedStartTime(eventAtMillis);
                if (startAt > eventAtMillis) {
                    scheduleStartAlarm(offer.getPosition(), startAt);
                }
            }
        }

    }

    /**
     * Set current running offer.
     */
    private void setRunningOffer(Offer offer, long eventAtMillis) {
        // currentOffer is set first, so the price callback below can tell whether the offer is
        // still running when the query returns.
        AppLogger.logDebug("SpecialOfferModule setRunningOffer - " + offer.getName());

        currentOffer = offer;
        scheduleEndAlarm(offer.getEndTime(eventAtMillis));

        long lastChanceAtMillis = offer.getLastValidTime(eventAtMillis);
        if (lastChanceAtMillis > eventAtMillis) {
            scheduleLastChanceAlarm(offer.getPosition(), lastChanceAtMillis);
        }

        // If discount is not yet cached, do it now.
        if (AppPreferences.getValue(AppPreferences.specialOfferDiscountPercentageCached) == -1) {
            // Order matters: index 0 is the regular yearly subscription and index 1 the offer's
            // yearly subscription, and the results are read back by the same positions.
            final List<BillingProduct> products = Arrays.asList(
                    BillingProduct.SUBSCRIPTION_YEARLY,
                    currentOffer.getStyle().getYearlyOfferSubscription()
            );

            Modules.getInstance().getFontModule().querySkuDetails(products, new ResultCallback<List<SkuDetails>, BillingResult>() {
                @Override
                public void onSuccess(List<SkuDetails> result) {
                    // The offer may have ended before the query returns, and then nothing is
                    // cached. A result with the wrong size is reported as an error and also leaves
                    // the cache at -1.
                    if (currentOffer != null) {
                        if (result.size() == products.size()) {
                            AppPreferences.putValue(AppPreferences.specialOfferDiscountPercentageCached, BillingHelper.getDiscountPercent(result.get(0), result.get(1)));
                        } else {
                            AppLogger.logRuntimeError(new RuntimeException("Some SKU details were not found in cache. Suspicious!"));
                        }
                    }
                }

                // On a billing error the cache stays -1, so the next setRunningOffer call queries
                // again.
                @Override
                public void onError(BillingResult error) {
                }
            });
        }
    }

    /**
     * Unlike restoreRunningOffer, this stamps a new start time, stores the planned end as the last
     * end time and notifies listeners; clearRunningOffer later overwrites that end time with the
     * actual one.
     */
    private void startSpecialOffer(Offer offer, long eventAtMillis) {
        AppLogger.logDebug("SpecialOfferModule startSpecialOffer - " + offer.getName());

        offer.setStartTime(eventAtMillis);
        setRunningOffer(offer, eventAtMillis);

        AppPreferences.putValue(AppPreferences.lastTimeSpecialOfferEnded, offer.getEndTime(eventAtMillis));

        AppLogger.logInfo(offer.getOfferType().getStarted());

        notifyOfferStarted();
    }

    /**
     * Check if can start offer at date.
     */
    @Override
    public boolean canStartOffer(Offer offer, long eventAtMillis) {
        // Don't show if there is any offer running now
        if (currentOffer != null) {
            // The checks run in order and the first failing one decides; any running offer blocks
            // every other offer.
            AppLogger.logDebug(offer.getName() + " skipped - null");
            return false;
        }

        // Don't show before its planned start
        if (offer.getSuggestedStartTime(eventAtMillis) >= eventAtMillis) {
            // A suggested start equal to the event time still counts as not yet reached.
            AppLogger.logDebug(offer.getName() + " skipped - not before planned start");
            return false;
        }

        // Don't show if is already ended.
        if (offer.hasEnded(eventAtMillis)) {
            AppLogger.logDebug(offer.getName() + " skipped - already ended");
            return false;
        }

        // Don't show if already running
        if (offer.isRunning(eventAtMillis)) {
            AppLogger.logDebug(offer.getName() + " skipped - already running");
            return false;
        }

        // Don't show if 4 days had not passed from the last one
        if (!hasEnoughTimeSinceLastOffer(eventAtMillis)) {
            AppLogger.logDebug(offer.getName() + " skipped - 4 days since last offer not passed");
            return false;
        }

        // Don't show if there are less than 3 hours until it ends totally
        if (!offer.isAvailable(eventAtMillis)) {
            AppLogger.logDebug(offer.getName() + " skipped - not at least 3 hours before end");
            return false;
        }

        // Offer which has overlapping offer coming with less than 2 days
        if (hasOverlappingOffer(offer, eventAtMillis)) {
            AppLogger.logDebug(offer.getName() + " skipped - holiday offer coming soon");
            return false;
        }

        AppLogger.logDebug(offer.getName() + " can be started");
        return true;
    }

    @Override
    public Class<?> getCurrentOfferStyleClass() {
        return currentOffer != null ? currentOffer.getStyleClass() : null;
    }

    /**
     * Remaining time minus the offer's buffer, e.g. 5 hours left with a 3-hour buffer gives 2
     * hours; -1 when no offer is running.
     */
    @Override
    public long getRemainingTimeMillis() {
        return currentOffer != null ? (currentOffer.getRemainingTime(getCurrentTime()) - currentOffer.getBufferMillis()) : -1;
    }

    @Override
    public OfferBanner getBanner() {
        return currentOffer != null ? currentOffer.getDecoration() : null;
    }

    /**
     * The expired event is logged before clearRunningOffer, because that call nulls currentOffer.
     */
    @Override
    public void onOfferEnded() {
        Modules.getInstance().getLanguageModule().log(DebugLog.Severity.WARN, "Offer end");
        if (currentOffer != null) {
            AppLogger.logInfo(currentOffer.getOfferType().getExpired());
        }
        clearRunningOffer();
    }

    private void notifyOfferEnding() {
        for (BackupManagerListener listener : listeners) {
            listener.onOfferEnding();
        }
    }

    private void notifyOfferStarted() {
        for (BackupManagerListener listener : listeners) {
            listener.onOfferStarted();
        }
    }

    /**
     * The comparison is strict: with the last end at T, the gap is met only once the event time
     * exceeds T plus 345,600,000 ms.
     */
    private boolean hasEnoughTimeSinceLastOffer(long eventAtMillis) {
        return (eventAtMillis - AppPreferences.getValue(AppPreferences.lastTimeSpecialOfferEnded)) > 96 * 3600000L; // 4 days
    }

    /**
     * Blocks an offer when the next seasonal offer is a different one whose suggested start is
     * under 48 hours away. For example, 47 hours away blocks and exactly 48 does not; a start
     * already in the past gives a negative gap and also blocks.
     */
    private boolean hasOverlappingOffer(Offer offer, long eventAtMillis) {
        Offer nextOffer = SeasonalOffer.getNextOffer(eventAtMillis);

        return nextOffer != null
                && !nextOffer.equals(offer)
                && (nextOffer.getSuggestedStartTime(eventAtMillis) - eventAtMillis) < (48 * 3600000L); // 48 hours
    }

    /**
     * Off when the isProVersionPurchased preference is set or billing is unavailable; the startup
     * hooks then skip all offer work.
     */
    @Override
    public boolean isSystemEnabled() {
        return !isDisabledByUser() && BillingHelper.isBillingAvailable(context);
    }

    private boolean isDisabledByUser() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    /**
     * Shares the offer-position request code with the last-chance alarm but targets a different
     * receiver, so the two PendingIntents stay distinct.
     */
    private void scheduleStartAlarm(int offerCode, long eventAtMillis) {
        Intent i = new Intent(context, SpecialOfferStartReceiver.class);
        i.putExtra("SPECIAL_OFFER_CODE", offerCode);
        PendingIntent pi = PendingIntent.getBroadcast(context, offerCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmUtils.scheduleAlarm(context, eventAtMillis, pi, "OFFER_START");
    }

    /**
     * Builds a fresh list on each call, seasonal offers first and then special ones; this order
     * sets priority wherever offers are scanned.
     */
    private List<Offer> getAllOffers() {
        List<Offer> offers = new ArrayList<>();
        offers.addAll(Arrays.asList(SeasonalOffer.values()));
        offers.addAll(Arrays.asList(SpecialOffer.values()));
        return offers;
    }

    // IMPLEMENTATION FOR BASE INTERFACES
    @Override
    public void onPremiumLost() {
        // The base-interface hooks below only hand this module to EntryAnalytics,
        // PresenterLifecycle or ManagerProvider.
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onStartup() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackClose(this);
    }

    @Override
    public OnboardingContract getOnboardingContract() {
        return ManagerProvider.getSyncManager(this);
    }
}
