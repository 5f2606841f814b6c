/*
 * Pairs each frequency period with a fixed day count (7, 30 or 365) and a string resource id for
 * its label.
 */
package net.syravo.data.advancedstats;

import net.syravo.R;

public enum AdvancedStatsRelativeFrequency$Period {
    PER_WEEK(7, R.string.per_week),
    PER_MONTH(30, R.string.per_month),
    PER_YEAR(365, R.string.per_year);

    public final int days;
    public final int nameResId;

    AdvancedStatsRelativeFrequency$Period(int days, int nameResId) {
        this.days = days;
        this.nameResId = nameResId;
    }
}
