/*
 * Defines four offers as enum constants, each binding a position, three lengths in milliseconds, a
 * start-time preference key, a SpecialOfferStyle, an OfferEvent and an activated-flag key. The
 * mutable state lives in AppPreferences, not in the constants, so every start-time or activation
 * read goes back to preferences. Most methods forward to OfferUtils, which calls back into
 * getStartTime, getDurationMillis and getBufferMillis here.
 */
package net.syravo.specialoffer;

import net.syravo.AppPreferences;
import net.syravo.analytics.OfferEvent;
import net.syravo.banner.OfferBanner;
import net.syravo.util.AppLogger;
import net.syravo.util.ValueLookup;

public enum SpecialOffer implements Offer {
    /**
     * Lengths are hours times 3,600,000 ms: 72 h is 259,200,000, 26 h is 93,600,000 and 2 h is
     * 7,200,000. The second argument only feeds getSuggestedStartTime. The third is what
     * getDurationMillis returns, so a start stored at S ends at S + 93,600,000, and the last valid
     * time is 7,200,000 before that.
     */
    INITIAL_OFFER(1, 72 * 3600_000L, 26 * 3600_000L, 2 * 3600_000L,
            AppPreferences.specialOfferInitialDateStarted, new RadicalSaleOffer(), OfferEvent.INITIAL_OFFER,
            AppPreferences.specialOfferInitialScreenSeen),
    THREE_WEEKS_OFFER(2, 21 * 24 * 3600_000L, 26 * 3600_000L, 2 * 3600_000L,
            AppPreferences.specialOfferThreeWeeksDateStarted, new ExclusiveOffer(),
            OfferEvent.THREE_WEEKS_OFFER,
            AppPreferences.specialOfferThreeWeeksScreenSeen),
    /**
     * 240 h equals ten days. The running window here is 52 h with a 4 h buffer, so the last valid
     * time falls 48 h after the stored start.
     */
    TEN_DAYS_OFFER(3, 240 * 3600_000L, 52 * 3600_000L, 4 * 3600_000L,
            AppPreferences.specialOfferTenDaysDateStarted, new FlashSaleOffer(),
            OfferEvent.TEN_DAYS_OFFER,
            AppPreferences.specialOfferTenDaysScreenSeen),
    /**
     * 33 * 24 * 3600_000L is 2,851,200,000. The L suffix keeps the product in long arithmetic,
     * since the value exceeds Integer.MAX_VALUE (2,147,483,647).
     */
    THIRTY_THREE_DAYS_OFFER(4, 33 * 24 * 3600_000L, 32 * 3600_000L, 8 * 3600_000L,
            AppPreferences.specialOfferThirtyThreeDaysDateStarted, new VipSaleOffer(),
            OfferEvent.THIRTY_THREE_DAYS_OFFER,
            AppPreferences.specialOfferThirtyThreeDaysScreenSeen),
    ;

    private int position;
    private long durationMillis;
    private long reminderMillis;
    private long bufferMillis;
    private AppPreferences.PreferenceKey<Long> startTimePref;
    private SpecialOfferStyle style;
    private OfferEvent offerType;
    private AppPreferences.PreferenceKey<Boolean> activatedPref;

    SpecialOffer(int position, long durationMillis, long reminderMillis,
                 long bufferMillis, AppPreferences.PreferenceKey<Long> startTimePref,
                 SpecialOfferStyle style, OfferEvent offerType,
                 AppPreferences.PreferenceKey<Boolean> activatedPref) {
        this.position = position;
        this.durationMillis = durationMillis;
        this.reminderMillis = reminderMillis;
        this.bufferMillis = bufferMillis;
        this.startTimePref = startTimePref;
        this.style = style;
        this.offerType = offerType;
        this.activatedPref = activatedPref;
    }

    @Override
    public void activate() {
        OfferUtils.activate(this);
    }

    @Override
    public void deactivate() {
        OfferUtils.deactivate(this);
    }

    @Override
    public boolean isActivated() {
        return OfferUtils.isActivated(this);
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public SpecialOfferStyle getStyle() {
        return style;
    }

    @Override
    public boolean isRecurring() {
        return false;
    }

    @Override
    public OfferBanner getDecoration() {
        return OfferUtils.getDecoration(this);
    }

    @Override
    public Class<?> getStyleClass() {
        return OfferUtils.getStyleClass(this);
    }

    @Override
    public OfferEvent getOfferType() {
        return offerType;
    }

    /**
     * Returns the stored value even when it lies after currentTimeMillis. The mismatch is only
     * logged, and isRunning then reports false because the start is not before now.
     */
    @Override
    public long getStartTime(long currentTimeMillis) {
        long startTime = AppPreferences.getValue(startTimePref);
        if (startTime > currentTimeMillis) {
            AppLogger.logRuntimeError(new IllegalStateException("Offer real start time is in the future! Suspicious!"));
        }
        return startTime;
    }

    @Override
    public long getEndTime(long currentTimeMillis) {
        return OfferUtils.getEndTime(this, currentTimeMillis);
    }

    @Override
    public AppPreferences.PreferenceKey<Boolean> getActivatedPref() {
        return activatedPref;
    }

    /**
     * Writes currentTimeMillis only when ValueLookup.isLegacyMode() is true; otherwise nothing
     * changes, whereas setStartTime always writes.
     */
    @Override
    public void updateStartTime(long currentTimeMillis) {
        if (ValueLookup.isLegacyMode()) {
            AppPreferences.putValue(startTimePref, currentTimeMillis);
        }
    }

    /**
     * In legacy mode, reads the debugSpecialOfferTimePlannedStartTime preference. Otherwise
     * returns install time plus the second constructor argument, for example 72 h after install
     * for INITIAL_OFFER. currentTimeMillis is ignored.
     */
    @Override
    public long getSuggestedStartTime(long currentTimeMillis) {
        return ValueLookup.isLegacyMode()
                ? AppPreferences.getValue(AppPreferences.debugSpecialOfferTimePlannedStartTime)
                : (AppPreferences.getValue(AppPreferences.appInstallTime) + durationMillis);
    }

    @Override
    public long getDurationMillis() {
        return reminderMillis;
    }

    @Override
    public long getBufferMillis() {
        return bufferMillis;
    }

    @Override
    public long getRemainingTime(long currentTimeMillis) {
        return OfferUtils.getRemainingTime(this, currentTimeMillis);
    }

    @Override
    public void onStarted(long currentTimeMillis) {
    }

    @Override
    public boolean hasEnded(long currentTimeMillis) {
        return OfferUtils.hasEnded(this, currentTimeMillis);
    }

    @Override
    public boolean isAvailable(long currentTimeMillis) {
        return true;
    }

    @Override
    public boolean isRunning(long currentTimeMillis) {
        return OfferUtils.isRunning(this, currentTimeMillis);
    }

    @Override
    public void setStartTime(long timestampMillis) {
        AppPreferences.putValue(startTimePref, timestampMillis);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public long getLastValidTime(long currentTimeMillis) {
        return OfferUtils.getLastValidTime(this, currentTimeMillis);
    }
}
