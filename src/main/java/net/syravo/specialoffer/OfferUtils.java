/*
 * Holds shared Offer logic that SpecialOffer forwards to. Every time check is built from the
 * offer's own getStartTime, getDurationMillis and getBufferMillis, and activation is a boolean in
 * AppPreferences under the offer's key.
 */
package net.syravo.specialoffer;

import net.syravo.AppPreferences;
import net.syravo.banner.OfferBanner;
import net.syravo.util.AppLogger;

public final class OfferUtils {

    public static OfferBanner getDecoration(Offer offer) {
        return offer.getStyle().createAnimationBackground();
    }

    public static Class getStyleClass(Offer offer) {
        return offer.getStyle().getActivityClass();
    }

    public static long getEndTime(Offer offer, long currentTimeMillis) {
        return offer.getStartTime(currentTimeMillis) + offer.getDurationMillis();
    }

    public static long getLastValidTime(Offer offer, long currentTimeMillis) {
        return offer.getEndTime(currentTimeMillis) - offer.getBufferMillis();
    }

    /**
     * Returns -1 when the offer is not running. With start 1,000 and end 5,000, a current time of
     * 3,000 gives 2,000, and a current time of 5,000 gives -1 because the end bound is exclusive.
     */
    public static long getRemainingTime(Offer offer, long currentTimeMillis) {
        return offer.isRunning(currentTimeMillis) ? (offer.getEndTime(currentTimeMillis) - currentTimeMillis) : -1;
    }

    /**
     * Requires a positive start and a positive end, so a zero or negative stored start never
     * counts as ended. With end 5,000, this turns true from 5,001, one step after isRunning turns
     * false.
     */
    public static boolean hasEnded(Offer offer, long currentTimeMillis) {
        long startTime = offer.getStartTime(currentTimeMillis);
        long endTime = offer.getEndTime(currentTimeMillis);

        return startTime > 0 && endTime > 0 && endTime < currentTimeMillis;
    }

    public static boolean isRunning(Offer offer, long currentTimeMillis) {
        long startTime = offer.getStartTime(currentTimeMillis);
        long endTime = offer.getEndTime(currentTimeMillis);

        if (startTime < 0) {
            return false;
        }

        // Occurs when getDurationMillis is negative. The case is logged and treated as not
        // running.
        if (startTime > endTime) {
            AppLogger.logRuntimeError(new IllegalStateException("Start time cannot be later than end time!"));
            return false;
        }

        return startTime < currentTimeMillis && endTime > currentTimeMillis;
    }

    public static void activate(Offer offer) {
        AppPreferences.putValue(offer.getActivatedPref(), true);
    }

    public static void deactivate(Offer offer) {
        AppPreferences.putValue(offer.getActivatedPref(), false);
    }

    public static boolean isActivated(Offer offer) {
        return AppPreferences.getValue(offer.getActivatedPref());
    }
}
