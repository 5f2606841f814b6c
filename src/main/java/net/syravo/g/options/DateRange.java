package net.syravo.g.options;

import android.content.Context;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.util.DateUtils2;

/**
 * Each constant computes its range from the current clock on every getTimeRange call, and results
 * are not cached. Bounds are inclusive milliseconds in the default time zone.
 */
public enum DateRange implements Option {
    LAST_SEVEN_DAYS(1, R.string.last_seven_days, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> calculate() {
            // end is 1 ms before the next midnight
            Calendar calendar = Calendar.getInstance();
            // Example: if today is the 10th, start is the 4th at 00:00:00.000 and end is the 10th
            // at 23:59:59.999, seven calendar days including today.
            calendar.add(Calendar.DATE, 1);
            DateUtils2.clearTimeOfDay(calendar);
            calendar.add(Calendar.MILLISECOND, -1);
            long end = calendar.getTimeInMillis();

            // go back 6 days to get 7 days range
            calendar.add(Calendar.DATE, -6);
            // Clearing here moves the end-of-day time back to midnight.
            DateUtils2.clearTimeOfDay(calendar);
            long start = calendar.getTimeInMillis();

            return new Pair2<>(start, end);
        }

    }),

    LAST_THIRTY_DAYS(2, R.string.last_thirty_days, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> calculate() {
            // end is 1 ms before the next midnight
            Calendar calendar = Calendar.getInstance();
            // Works as in the seven-day case: on the 30th the range starts on the 1st at midnight.
            calendar.add(Calendar.DATE, 1);
            DateUtils2.clearTimeOfDay(calendar);
            calendar.add(Calendar.MILLISECOND, -1);
            long end = calendar.getTimeInMillis();

            // go back 29 days to get 30 days range
            calendar.add(Calendar.DATE, -29);
            DateUtils2.clearTimeOfDay(calendar);
            long start = calendar.getTimeInMillis();

            return new Pair2<>(start, end);
        }
    }),

    LAST_WEEK(3, R.string.last_week, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> calculate() {
            // start of the current week
            Calendar calendar = Calendar.getInstance();
            // The week start comes from DateUtils2.firstDayOfWeek(), so the range depends on that
            // setting.
            calendar.set(Calendar.DAY_OF_WEEK, DateUtils2.firstDayOfWeek());
            DateUtils2.clearTimeOfDay(calendar);

            // go back by 7 days to get last week
            calendar.add(Calendar.DATE, -7);
            long start = calendar.getTimeInMillis();

            // 1 ms before the start of the current week
            calendar.add(Calendar.DATE, 7);
            calendar.add(Calendar.MILLISECOND, -1);
            long end = calendar.getTimeInMillis();

            return new Pair2<>(start, end);
        }
    }),

    LAST_MONTH(4, R.string.last_month, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> calculate() {
            Calendar calendar = Calendar.getInstance();
            // go to the first day of this month
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            DateUtils2.clearTimeOfDay(calendar);

            // go back by a millisecond to get last day of previous month
            calendar.add(Calendar.MILLISECOND, -1);
            long end = calendar.getTimeInMillis();

            // go back to the first day of month
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // This clears the 23:59:59.999 left by the previous step. Example: on 15 March the
            // range is 1 February 00:00 to 28 February 23:59:59.999 in a non-leap year.
            DateUtils2.clearTimeOfDay(calendar);
            long start = calendar.getTimeInMillis();

            return new Pair2<>(start, end);
        }
    }),

    ALL_TIME(5, R.string.all_time, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> calculate() {
            // Starts at epoch 0, so every entry up to the end of today is included.
            return new Pair2<>(0L, DateUtils2.endOfToday());
        }
    }),

    CUSTOM_INTERVAL(6, R.string.custom_interval, new RangeCalculator() {
        @Override
        public Pair2<Long, Long> calculate() {
            // Defaults to the thirty-day range. The reference is read at call time, after all
            // constants exist.
            return LAST_THIRTY_DAYS.getTimeRange();
        }
    });


    private int key;
    private int labelRes;
    private RangeCalculator calculator;

    DateRange(int key, int labelRes, RangeCalculator calculator) {
        this.key = key;
        this.labelRes = labelRes;
        this.calculator = calculator;
    }

    public Pair2<Long, Long> getTimeRange() {
        return calculator.calculate();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(labelRes);
    }

    @Override
    public int getKey() {
        return key;
    }

    private interface RangeCalculator {
        Pair2<Long, Long> calculate();
    }

}
