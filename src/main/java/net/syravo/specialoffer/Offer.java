/*
 * Contract for a time-limited offer. The time methods take the caller's current time in
 * milliseconds, and the activated flag is stored under the key from getActivatedPref. OfferUtils
 * implements most of it using only these methods.
 */
package net.syravo.specialoffer;

import net.syravo.AppPreferences;
import net.syravo.analytics.OfferEvent;
import net.syravo.banner.OfferBanner;

public interface Offer {
    void activate();

    void deactivate();

    boolean isActivated();

    void setStartTime(long timestampMillis);

    long getStartTime(long currentTimeMillis);

    void updateStartTime(long currentTimeMillis);

    long getSuggestedStartTime(long currentTimeMillis);

    long getEndTime(long currentTimeMillis);

    /**
     * The OfferUtils implementation returns -1 while the offer is not running.
     */
    long getRemainingTime(long currentTimeMillis);

    long getDurationMillis();

    long getBufferMillis();

    /**
     * The OfferUtils implementation computes this as getEndTime minus getBufferMillis.
     */
    long getLastValidTime(long currentTimeMillis);

    boolean isAvailable(long currentTimeMillis);

    boolean isRecurring();

    boolean isRunning(long currentTimeMillis);

    boolean hasEnded(long currentTimeMillis);

    String getName();

    SpecialOfferStyle getStyle();

    OfferBanner getDecoration();

    Class<?> getStyleClass();

    OfferEvent getOfferType();

    int getPosition();

    AppPreferences.PreferenceKey<Boolean> getActivatedPref();

    void onStarted(long currentTimeMillis);
}
