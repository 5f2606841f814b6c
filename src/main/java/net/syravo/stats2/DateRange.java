/*
 * Defines selectable date periods and computes each one's window as a pair of epoch milliseconds,
 * with the start first and the end second. Every current window ends at the last millisecond of
 * today and is rebuilt from Calendar.getInstance on each call, so the device clock and the default
 * time zone decide the result, and it shifts at midnight. Each constant couples an int key, string
 * resource ids, a hasRange flag and its own RangeCalculator. The public range methods delegate to
 * that calculator, and fromKey maps a key back to a constant. As a LabelProvider, the title is the
 * formatted day span and the subtitle is the label.
 */
package net.syravo.stats2;

import android.content.Context;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.views.common.LabelProvider;

public enum DateRange implements LabelProvider {

    /**
     * Thirty calendar days ending today. Its previous window is rebuilt from the clock rather than
     * from the argument, and it has no next window.
     */
    LAST_THIRTY_DAYS(1, R.string.last_thirty_days, R.string.in_last_thirty_days, R.string.vs_previous_thirty_days, true, new RangeCalculator() {

        // Tomorrow with its time of day cleared, less 1 ms, gives the last millisecond of today.
        // Stepping back 29 days and clearing again gives the start. With today as day T, the
        // window covers T-29 through T, 30 days in all.
        @Override
        public  Pair2<Long, Long> getCurrentRange() {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.DAY_OF_MONTH, -29);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        // Ignores currentRange. The start of day T-29 less 1 ms ends this window just before the
        // current one begins, and 29 more days back, cleared, gives its start. If the current
        // window starts on day S, this one covers S-30 through S-1, again 30 days.
        @Override
        public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -29);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.DAY_OF_MONTH, -29);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
            return null;
        }
    }),

    /**
     * The same calendar date last year through today. Its previous window is rebuilt from the
     * clock, and it has no next window.
     */
    LAST_YEAR(2, R.string.last_year, R.string.in_last_year, R.string.vs_previous_last_year, true, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> getCurrentRange() {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.YEAR, -1);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, -1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.YEAR, -1);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
            return null;
        }
    }),

    /**
     * Runs from epoch 0 to the end of today. hasRange is false, so the range text is null, and
     * there is no comparison string and no neighbouring window.
     */
    ALL_TIME(3, R.string.all_time, R.string.since_the_beginning, 0, false, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> getCurrentRange() {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            long startTime = 0L;

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
            return null;
        }

        @Override
        public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
            return null;
        }
    }),

    /**
     * A 31-day window whose previous and next windows are built from the given range, so repeated
     * calls step back or forward one 31-day block at a time.
     */
    ONE_MONTH(4, R.string.one_month, 0, 0, true, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> getCurrentRange() {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.DAY_OF_MONTH, -30);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentRange.first);
            cal.add(Calendar.DAY_OF_MONTH, -31);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            cal.setTimeInMillis(currentRange.first);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentRange.second);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            cal.setTimeInMillis(currentRange.second);
            cal.add(Calendar.DAY_OF_MONTH, 32);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }
    }),

    /**
     * Follows the ONE_MONTH pattern with 62-day windows: current is T-61 through T, previous is
     * S-62 through S-1, and next is D+1 through D+62.
     */
    TWO_MONTHS(5, R.string.two_months, 0, 0, true, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> getCurrentRange() {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.DAY_OF_MONTH, -61);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentRange.first);
            cal.add(Calendar.DAY_OF_MONTH, -62);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            cal.setTimeInMillis(currentRange.first);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentRange.second);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            cal.setTimeInMillis(currentRange.second);
            cal.add(Calendar.DAY_OF_MONTH, 63);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }
    }),

    /**
     * Follows the same pattern with 93-day windows: current is T-92 through T, previous is S-93
     * through S-1, and next is D+1 through D+93.
     */
    THREE_MONTHS(6, R.string.three_months, 0 , 0, true, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> getCurrentRange() {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            cal.add(Calendar.DAY_OF_MONTH, -92);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentRange.first);
            cal.add(Calendar.DAY_OF_MONTH, -93);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            cal.setTimeInMillis(currentRange.first);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }

        @Override
        public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentRange.second);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(cal);
            long startTime = cal.getTimeInMillis();

            cal.setTimeInMillis(currentRange.second);
            cal.add(Calendar.DAY_OF_MONTH, 94);
            DateUtils2.clearTimeOfDay(cal);
            cal.add(Calendar.MILLISECOND, -1);
            long endTime = cal.getTimeInMillis();

            return new Pair2<>(startTime, endTime);
        }
    });

    /**
     * Distinct per constant, from 1 to 6. fromKey matches on this value, not on the ordinal.
     */
    private int key;
    private int labelResId;
    /**
     * This is 0 for ONE_MONTH, TWO_MONTHS and THREE_MONTHS, which give no such string.
     * vsPreviousResId is also 0 for ALL_TIME.
     */
    private int inLastResId;
    private int vsPreviousResId;
    /**
     * False only for ALL_TIME, which makes both formatting methods return null.
     */
    private boolean hasRange;
    private RangeCalculator rangeCalculator;

    DateRange(int key, int labelResId, int inLastResId, int vsPreviousResId, boolean hasRange, RangeCalculator rangeCalculator) {
        this.key = key;
        this.labelResId = labelResId;
        this.inLastResId = inLastResId;
        this.vsPreviousResId = vsPreviousResId;
        this.hasRange = hasRange;
        this.rangeCalculator = rangeCalculator;
    }

    /**
     * Scans values() in declaration order. An unknown key is logged along with a Throwable, and
     * defaultRange is returned as given, even if it is null.
     */
    public static DateRange fromKey(int key, DateRange defaultRange) {
        DateRange found = null;
        for (DateRange dateRange : values()) {
            if (dateRange.getKey() == key) {
                found = dateRange;
                break;
            }
        }

        if (found == null) {
            AppLogger.logDebug("key: " + key);
            AppLogger.logError(new Throwable("Key does not exist!"));
            return defaultRange;
        }

        return found;
    }

    /**
     * Null for ALL_TIME, because getRangeText returns null when hasRange is false.
     */
    @Override
    public String getTitle(Context context) {
        return getRangeText(context);
    }

    @Override
    public String getSubtitle(Context context) {
        return context.getString(getLabelResId());
    }

    /**
     * Each constant supplies its own implementation. The previous and next methods return null
     * where a constant has no such window, so callers must check the result.
     */
    private interface RangeCalculator {

        Pair2<Long, Long> getCurrentRange();

        Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange);

        Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange);

    }

    /**
     * Returns 0 where a constant sets no string, so check for 0 before passing the value to
     * getString.
     */
    public int getInLastResId() {
        return inLastResId;
    }

    public Pair2<Long, Long> getCurrentRange() {
        return rangeCalculator.getCurrentRange();
    }

    public int getKey() {
        return key;
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Null for LAST_THIRTY_DAYS, LAST_YEAR and ALL_TIME.
     */
    public Pair2<Long, Long> getNextRange(Pair2<Long, Long> currentRange) {
        return rangeCalculator.getNextRange(currentRange);
    }

    /**
     * Recomputes the current window on every call and formats both ends as day labels joined by "
     * - ". Returns null when hasRange is false.
     */
    public String getRangeText(Context context) {
        String rangeText = null;
        if (hasRange) {
            Pair2<Long, Long> range = rangeCalculator.getCurrentRange();
            return DateUtils2.formatDayLabel(context, range.first) + " - " + DateUtils2.formatDayLabel(context, range.second);
        }
        return rangeText;
    }

    /**
     * Formats any given pair of times, such as a previous or next window, under the same hasRange
     * rule as getRangeText.
     */
    public String formatRange(Context context, long firstTime, long lastTime) {
        if (hasRange) {
            return DateUtils2.formatDayLabel(context, firstTime) + " - " + DateUtils2.formatDayLabel(context, lastTime);
        }
        return null;
    }

    public int getVsPreviousResId() {
        return vsPreviousResId;
    }

    /**
     * Null for ALL_TIME. For LAST_THIRTY_DAYS and LAST_YEAR, the argument is ignored.
     */
    public Pair2<Long, Long> getPreviousRange(Pair2<Long, Long> currentRange) {
        return rangeCalculator.getPreviousRange(currentRange);
    }

}
