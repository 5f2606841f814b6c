/*
 * Defines the yearly holiday promotions as enum constants, each pairing a start date and time, a
 * run length, a visual style, an analytics event and two preference keys: one for the recorded
 * start time and one for whether the offer was shown. getSuggestedStartTime computes the next
 * calendar occurrence, and getNextOffer, isAvailable and onStarted build on it. setStartTime and
 * getStartTime persist and read the actual start. Activation, end time, remaining time and similar
 * lifecycle questions are delegated to OfferUtils with this constant passed in. In legacy mode the
 * planned start comes from a debug preference instead of the calendar.
 */
package net.syravo.specialoffer;

import java.util.Calendar;

import net.syravo.AppPreferences;
import net.syravo.analytics.OfferEvent;
import net.syravo.banner.OfferBanner;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.ValueLookup;

public enum SeasonalOffer implements Offer {
    /**
     * Arguments in order: position ID, start date at 10:00, recurring flag, duration in ms
     * (655200000 is 182 hours), repeat interval, style, analytics event, start-time preference,
     * shown preference.
     */
    WINTER_OFFER(
            101,
            createCalendar(Calendar.DECEMBER, 18, 10, 0),
            true,
            655200000L,
            86400000L,
            new WinterSpecialOffer(),
            OfferEvent.WINTER_OFFER,
            AppPreferences.specialOfferWinterDateStarted,
            AppPreferences.specialOfferNewYearScreenSeen
    ),
    VALENTINES_OFFER(
            103,
            createCalendar(Calendar.FEBRUARY, 8, 10, 0),
            true,
            655200000L,
            86400000L,
            new ValentinesOffer(),
            OfferEvent.VALENTINES_OFFER,
            AppPreferences.specialOfferValentinesDateStarted,
            AppPreferences.specialOfferValentinesScreenSeen
    ),
    SAINT_PATRICK_OFFER(
            104,
            createCalendar(Calendar.MARCH, 12, 10, 0),
            true,
            568800000L,
            86400000L,
            new StPatrickOffer(),
            OfferEvent.SAINT_PATRICK_OFFER,
            AppPreferences.specialOfferSaintPatrickDateStarted,
            AppPreferences.specialOfferSaintPatrickScreenSeen
    ),
    SPRING_OFFER(
            105,
            createCalendar(Calendar.MAY, 1, 10, 0),
            true,
            482400000L,
            86400000L,
            new SpringOffer(),
            OfferEvent.SPRING_OFFER,
            AppPreferences.specialOfferSpringDateStarted,
            AppPreferences.specialOfferSpringScreenSeen
    ),
    FATHERS_DAY_OFFER(
            106,
            createCalendar(Calendar.JUNE, 14, 10, 0),
            true,
            655200000L,
            86400000L,
            new FathersDaySpecialOffer(),
            OfferEvent.FATHERS_DAY_OFFER,
            AppPreferences.specialOfferFathersDayDateStarted,
            AppPreferences.specialOfferFathersDayScreenSeen
    ),
    SUMMER_OFFER(
            107,
            createCalendar(Calendar.JULY, 1, 10, 0),
            true,
            568800000L,
            86400000L,
            new SummerOffer(),
            OfferEvent.SUMMER_OFFER,
            AppPreferences.specialOfferSummerDateStarted,
            AppPreferences.specialOfferSummerScreenSeen
    ),
    MIDSUMMER_OFFER(
            108,
            createCalendar(Calendar.JULY, 29, 10, 0),
            true,
            568800000L,
            86400000L,
            new MidsummerOffer(),
            OfferEvent.MIDSUMMER_OFFER,
            AppPreferences.specialOfferMidsummerDateStarted,
            AppPreferences.specialOfferMidsummerScreenSeen
    ),
    BACK_TO_SCHOOL_OFFER(
            109,
            createCalendar(Calendar.AUGUST, 27, 10, 0),
            true,
            568800000L,
            86400000L,
            new BackToSchoolSpecialOffer(),
            OfferEvent.BACK_TO_SCHOOL_OFFER,
            AppPreferences.specialOfferBackToSchoolDateStarted,
            AppPreferences.specialOfferBackToSchoolScreenSeen
    ),
    AUTUMN_OFFER(
            110,
            createCalendar(Calendar.SEPTEMBER, 20, 10, 0),
            true,
            655200000L,
            86400000L,
            new AutumnSpecialOffer(),
            OfferEvent.AUTUMN_OFFER,
            AppPreferences.specialOfferAutumnDateStarted,
            AppPreferences.specialOfferAutumnScreenSeen
    ),
    HALLOWEEN_OFFER(
            111,
            createCalendar(Calendar.OCTOBER, 25, 10, 0),
            true,
            655200000L,
            86400000L,
            new HalloweenSpecialOffer(),
            OfferEvent.HALLOWEEN_OFFER,
            AppPreferences.specialOfferHalloweenDateStarted,
            AppPreferences.specialOfferHalloweenScreenSeen
    ),
    BLACK_FRIDAY_OFFER(
            112,
            createCalendar(Calendar.NOVEMBER, 22, 10, 0),
            true,
            655200000L,
            86400000L,
            new BlackFridaySpecialOffer(),
            OfferEvent.BLACK_FRIDAY_OFFER,
            AppPreferences.specialOfferBlackFridayDateStarted,
            AppPreferences.specialOfferBlackFridayScreenSeen
    ),
    /**
     * Declared last though its May 3 start falls between spring and summer; getNextOffer compares
     * start times, so declaration order matters only for exact ties.
     */
    MOTHERS_DAY_OFFER(
            113,
            createCalendar(Calendar.MAY, 3, 10, 0),
            true,
            655200000L,
            86400000L,
            new MothersDayOffer(),
            OfferEvent.MOTHERS_DAY_OFFER,
            AppPreferences.specialOfferMothersDayDateStarted,
            AppPreferences.specialOfferMothersDayScreenSeen
    );

    /**
     * Exposed through getPosition.
     */
    private final int offerId;

    private final Calendar startCalendar;

    private final boolean recurring;

    /**
     * Length of one run, used both to decide whether this year's date has passed and in
     * isAvailable.
     */
    private final long durationMillis;

    /**
     * Returned by getBufferMillis; every constant passes 86400000 ms, one day.
     */
    private final long repeatIntervalMillis;

    private final SpecialOfferStyle style;

    private final OfferEvent subscriptionType;
    /**
     * Holds the stored actual start time; onStarted writes its default value back when it resets
     * the offer.
     */
    private AppPreferences.PreferenceKey<Long> startTimePref;
    /**
     * Returned by getActivatedPref and set back to false on reset.
     */
    private AppPreferences.PreferenceKey<Boolean> shownPref;

    SeasonalOffer(int offerId, Calendar startCalendar, boolean recurring, long durationMillis, long repeatIntervalMillis, SpecialOfferStyle style, OfferEvent subscriptionType, AppPreferences.PreferenceKey<Long> startTimePref, AppPreferences.PreferenceKey<Boolean> shownPref) {
        this.offerId = offerId;
        this.startCalendar = startCalendar;
        this.recurring = recurring;
        this.durationMillis = durationMillis;
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.style = style;
        this.subscriptionType = subscriptionType;
        this.startTimePref = startTimePref;
        this.shownPref = shownPref;
    }

    @Override
    public OfferBanner getDecoration() {
        return OfferUtils.getDecoration(this);
    }

    @Override
    public void activate() {
        OfferUtils.activate(this);
    }

    /**
     * Runs while the constants are built, so the year is the one current when the class
     * initializes; getSuggestedStartTime rolls it forward when needed. Months are Calendar's
     * zero-based constants.
     */
    private static Calendar createCalendar(int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        DateUtils2.clearTimeOfDay(calendar);

        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);

        return calendar;
    }

    /**
     * Keeps the constant whose suggested start is strictly after now and earliest; on equal starts
     * the earlier-declared constant wins because the comparison is strict. Returns null when no
     * start lies in the future, as in legacy mode when the debug start time is not after now.
     */
    public static Offer getNextOffer(long now) {
        SeasonalOffer[] offers = values();

        long min = Long.MAX_VALUE;
        SeasonalOffer nextOffer = null;
        for (SeasonalOffer offer : offers) {
            long start = offer.getSuggestedStartTime(now);
            if (start > now && min > start) {
                min = start;
                nextOffer = offer;
            }
        }

        return nextOffer;
    }

    @Override
    public long getEndTime(long now) {
        return OfferUtils.getEndTime(this, now);
    }

    @Override
    public boolean isActivated() {
        return OfferUtils.isActivated(this);
    }

    @Override
    public SpecialOfferStyle getStyle() {
        return style;
    }

    @Override
    public void deactivate() {
        OfferUtils.deactivate(this);
    }

    @Override
    public void onStarted(long now) {
        // If the next occurrence is more than 28 days away, the last run counts as over: the
        // stored start returns to its default and the shown flag is cleared, so the next
        // occurrence starts fresh.
        if (recurring && getSuggestedStartTime(now) - now > 28 * 24 * 60 * 60 * 1000L) {
            AppLogger.logDebug("SpecialOfferModule resetIfNeeded for " + name());
            AppPreferences.putValue(startTimePref, startTimePref.getDefaultValue());
            AppPreferences.putValue(shownPref, false);
        }
    }

    @Override
    public void updateStartTime(long now) {
        // Only legacy mode records now as the start; otherwise the call does nothing.
        if (ValueLookup.isLegacyMode()) {
            AppPreferences.putValue(startTimePref, now);
        }
    }

    @Override
    public Class getStyleClass() {
        return OfferUtils.getStyleClass(this);
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public boolean isRecurring() {
        return true;
    }

    @Override
    public boolean isAvailable(long now) {
        // True while more than three hours (10800000 ms) of the current or next run remain. Winter
        // runs from Dec 18 10:00 to Dec 26 00:00, so at Dec 25 22:00 this is false. Just after Dec
        // 26 00:00 the start rolls to next year, and it is true again.
        return getSuggestedStartTime(now) + getDurationMillis() >
                now + 10800000L;
    }

    @Override
    public long getBufferMillis() {
        return repeatIntervalMillis;
    }

    /**
     * Gets the time at which this offer should start.
     *
     * @return Time in millis.
     */
    @Override
    public long getSuggestedStartTime(long now) {
        long start;
        if (ValueLookup.isLegacyMode()) {
            start = AppPreferences.getValue(AppPreferences.debugSpecialOfferTimePlannedStartTime);
        } else if (recurring) {
            // Works on a clone because startCalendar is shared by every call, and adding a year to
            // it would move the constant's date permanently.
            Calendar startCalendarClone = (Calendar) startCalendar.clone();

            // If offer has passed - add 1 year
            if (now > startCalendarClone.getTimeInMillis() + getDurationMillis()) {
                // Winter example: Dec 18 10:00 plus 182 hours ends Dec 26 00:00; at Dec 28 now is
                // past that end, so the start becomes Dec 18 of the following year.
                startCalendarClone.add(Calendar.YEAR, 1);
            }

            start = startCalendarClone.getTimeInMillis();
        } else {
            // Uses the stored date as is, even after it has passed.
            start = startCalendar.getTimeInMillis();
        }

        return start;
    }

    @Override
    public OfferEvent getOfferType() {
        return subscriptionType;
    }

    @Override
    public AppPreferences.PreferenceKey<Boolean> getActivatedPref() {
        // The activated flag is the same shown preference that onStarted clears.
        return shownPref;
    }

    @Override
    public void setStartTime(long now) {
        long startTime = getSuggestedStartTime(now);
        // Clamps to now so the stored start is never in the future; an offer started early records
        // the moment it actually began.
        if (startTime > now) {
            startTime = now;
        }
        AppPreferences.putValue(startTimePref, startTime);
    }

    @Override
    public long getStartTime(long now) {
        final long value = AppPreferences.getValue(startTimePref);
        // A future value is only logged, not corrected, and is still returned.
        if (value > now) {
            AppLogger.logRuntimeError(new IllegalStateException("Offer real start time is in the future! Suspicious!"));
        }
        return value;
    }

    @Override
    public long getLastValidTime(long now) {
        return OfferUtils.getLastValidTime(this, now);
    }

    @Override
    public long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public int getPosition() {
        return offerId;
    }

    @Override
    public boolean isRunning(long now) {
        return OfferUtils.isRunning(this, now);
    }

    @Override
    public long getRemainingTime(long now) {
        return OfferUtils.getRemainingTime(this, now);
    }

    @Override
    public boolean hasEnded(long now) {
        return OfferUtils.hasEnded(this, now);
    }
}
