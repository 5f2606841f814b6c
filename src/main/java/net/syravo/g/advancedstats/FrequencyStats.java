/*
 * Turns an item count over a span of days into at most three rates: per week, per month and per
 * year. They are kept in that order, so getFirst returns the shortest period that qualified.
 */
package net.syravo.g.advancedstats;

import net.syravo.R;
import net.syravo.model2.Pair2;

import java.util.ArrayList;
import java.util.List;

public class FrequencyStats {

    public enum Period {
        PER_WEEK(7, R.string.per_week),
        PER_MONTH(30, R.string.per_month),
        PER_YEAR(365, R.string.per_year);

        private int days;
        private int titleResId;

        Period(int days, int titleResId) {
            this.days = days;
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getDays() {
            return days;
        }
    }

    private List<Pair2<Float, Period>> frequencies = new ArrayList<>();

    /**
     * Each rate is rounded to the nearest half, and rates below 1 are dropped. Example with
     * itemCount 10 and totalDays 70: 70/7.0051785 ≈ 9.993, 10/9.993 ≈ 1.0007, round(2.0015)·0.5 =
     * 1.0 per week; 70/30.4375 ≈ 2.300 gives 4.348, round(8.696)·0.5 = 4.5 per month; 70 is below
     * the yearly threshold.
     */
    public FrequencyStats(int itemCount, int totalDays) {
        final float weeks = 7.0051785f;
        final float months = 30.4375f;
        final float years = 365.25f;

        float numberOfLastPeriod;
        // Each threshold equals 0.95 times its divisor, so a period is considered once the span
        // covers 95% of it.
        if (totalDays > 6.6549196f) {
            numberOfLastPeriod = totalDays / weeks;
            float frequencyPerWeek = Math.round(itemCount / numberOfLastPeriod / 0.5f) * 0.5f;
            if (frequencyPerWeek >= 1f) {
                frequencies.add(new Pair2<>(frequencyPerWeek, Period.PER_WEEK));
            }
        }

        if (totalDays > 28.915625f) {
            numberOfLastPeriod = totalDays / months;
            float frequencyPerMonth = Math.round(itemCount / numberOfLastPeriod / 0.5f) * 0.5f;
            if (frequencyPerMonth >= 1f) {
                frequencies.add(new Pair2<>(frequencyPerMonth, Period.PER_MONTH));
            }
        }

        if (totalDays > 346.9875f) {
            numberOfLastPeriod = totalDays / years;
            float frequencyPerYear = Math.round(itemCount / numberOfLastPeriod / 0.5f) * 0.5f;
            if (frequencyPerYear >= 1f) {
                frequencies.add(new Pair2<>(frequencyPerYear, Period.PER_YEAR));
            }
        }
    }

    private Pair2<Float, Period> get(int which) {
        return frequencies.size() > which ? frequencies.get(which) : null;
    }

    /**
     * Checks for no fraction at one decimal: 4.0 gives 40 % 10 = 0 (whole), 4.5 gives 45 % 10 = 5
     * (not whole). Null is never whole.
     */
    public static boolean isWhole(Pair2<Float, Period> pair) {
        return pair != null && (Math.round(pair.first * 10) % 10 == 0);
    }

    public Pair2<Float, Period> getFirst() {
        return get(0);
    }

    public Pair2<Float, Period> getSecond() {
        return get(1);
    }

    public boolean isEmpty() {
        return frequencies.isEmpty();
    }
}
