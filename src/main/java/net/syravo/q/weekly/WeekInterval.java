/*
 * Stores a week as a start and end time in milliseconds, together with a label resource and a
 * checked flag, and can be sent through a Parcel. Three shared instances, for last week, this week
 * and the week before last, are built when the class loads. They are rebuilt only by resetCache.
 * Shifting a week by whole weeks returns one of these shared instances when start and end match,
 * so its label carries over. The checked flag is changed on that same shared object. Equality uses
 * start and end only.
 */
package net.syravo.q.weekly;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import net.syravo.R;
import net.syravo.util.DateUtils2;

/**
 * Holds a week-long interval between two dates and shifts it by whole weeks.
 */
public class WeekInterval implements Parcelable {

    /**
     * Both bounds are inclusive; the cached weeks end on the last millisecond before the next week
     * starts.
     */
    private long startMillis;
    private long endMillis;
    private int labelRes;
    /**
     * Not used by this class itself; callers set it through setChecked.
     */
    private boolean checked;

    private static WeekInterval lastWeekCache;
    private static WeekInterval thisWeekCache;
    private static WeekInterval previousWeekCache;

    // Label value of a week without a label resource
    public static int unsetLabel;

    static {
        // Builds all three cached weeks as soon as the class is loaded.
        initCache();
    }

    private WeekInterval() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other corrupts restored weeks.
     */
    private WeekInterval(Parcel in) {
        startMillis = in.readLong();
        endMillis = in.readLong();
        labelRes = in.readInt();
        checked = (in.readInt() == 1);
    }

    /**
     * Calendar.add on DATE moves by calendar days, so the time of day stays the same across
     * daylight-saving changes. If the result equals a cached week, the cached object is returned
     * instead, along with its label and checked flag.
     */
    private WeekInterval shiftWeeks(int numberOfWeeks) {
        WeekInterval shifted = new WeekInterval();
        Calendar c = Calendar.getInstance();

        c.setTimeInMillis(startMillis);
        c.add(Calendar.DATE, 7 * numberOfWeeks);
        shifted.setStartMillis(c.getTimeInMillis());

        c.setTimeInMillis(endMillis);
        c.add(Calendar.DATE, 7 * numberOfWeeks);
        shifted.setEndMillis(c.getTimeInMillis());

        // equals(null) returns false, so caches that are still null while being built are simply
        // skipped.
        if (shifted.equals(thisWeekCache)) {
            // Reuse already existing cache
            shifted = WeekInterval.thisWeekCache;
        } else if (shifted.equals(previousWeekCache)) {
            // Reuse already existing cache
            shifted = WeekInterval.previousWeekCache;
        } else if (shifted.equals(lastWeekCache)) {
            // Reuse already existing cache
            shifted = WeekInterval.lastWeekCache;
        }

        return shifted;
    }

    public WeekInterval getNextWeek() {
        return shiftWeeks(1);
    }

    public WeekInterval getPreviousWeekOf() {
        return shiftWeeks(-1);
    }

    /**
     * Compares by start and end only, so a copy restored from a Parcel also counts as this week.
     */
    public boolean isThisWeek() {
        return thisWeekCache.equals(this);
    }

    /**
     * Example with Monday as first day and today Wednesday: the calendar moves to this Monday at
     * midnight, then back 7 days to last Monday for the start. It then moves forward 7 days and
     * back 1 ms, so the end is Sunday 23:59:59.999.
     */
    public static WeekInterval getLastWeek() {
        if (lastWeekCache == null) {
            lastWeekCache = new WeekInterval();
            lastWeekCache.setLabelRes(R.string.last_week);
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(DateUtils2.firstDayOfWeek());
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            DateUtils2.clearTimeOfDay(c);
            c.add(Calendar.DATE, -7);
            lastWeekCache.setStartMillis(c.getTimeInMillis());
            c.add(Calendar.DATE, 7);
            c.add(Calendar.MILLISECOND, -1);

            // Set to last millisecond of last week
            lastWeekCache.setEndMillis(c.getTimeInMillis());
        }

        return lastWeekCache;
    }

    public static WeekInterval getThisWeek() {
        if (thisWeekCache == null) {
            // thisWeekCache is still null while this shift runs, so a new object is returned and
            // the label can be set on it alone.
            thisWeekCache = getLastWeek().getNextWeek();
            thisWeekCache.setLabelRes(R.string.this_week);
        }

        return thisWeekCache;
    }

    public static WeekInterval getPreviousWeek() {
        if (previousWeekCache == null) {
            previousWeekCache = getLastWeek().getPreviousWeekOf();
            previousWeekCache.setLabelRes(R.string.previous_week);
        }

        return previousWeekCache;
    }

    /**
     * Last week must be built first, because the other two are derived from it by shifting.
     */
    private static void initCache() {
        lastWeekCache = WeekInterval.getLastWeek();
        thisWeekCache = WeekInterval.getThisWeek();
        previousWeekCache = WeekInterval.getPreviousWeek();
    }

    /**
     * Nulling first forces each getter to recompute from the current date instead of returning the
     * old instances.
     */
    public static synchronized void resetCache() {
        thisWeekCache = null;
        lastWeekCache = null;
        previousWeekCache = null;
        initCache();
    }

    public long getEndMillis() {
        return endMillis;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * Label and checked flag are ignored, so a labelled cached week equals an unlabelled week with
     * the same bounds.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WeekInterval other = (WeekInterval) obj;
        if (startMillis != other.startMillis) {
            return false;
        }
        if (endMillis != other.endMillis) {
            return false;
        }

        return true;
    }

    public long getStartMillis() {
        return startMillis;
    }

    /**
     * Uses the same two fields as equals, so equal weeks hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 0;
        result = prime * result + (int) (startMillis ^ (startMillis >>> 32));
        result = prime * result + (int) (endMillis ^ (endMillis >>> 32));
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return "" + new Date(startMillis) + " - " + new Date(endMillis);
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLabelRes(int labelRes) {
        this.labelRes = labelRes;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startMillis);
        dest.writeLong(endMillis);
        dest.writeInt(labelRes);
        dest.writeInt(checked ? 1 : 0);
    }

    /**
     * Restoring through this creator yields new objects, not the shared cached ones.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public WeekInterval createFromParcel(Parcel source) {
            return new WeekInterval(source);
        }

        @Override
        public WeekInterval[] newArray(int size) {
            return new WeekInterval[size];
        }
    };

}
