/*
 * Holds the set of calendar months between two bounds, inclusive, together with those bounds.
 * INSTANCE is an empty range with no bounds.
 */
package net.syravo.stats.base;

import java.time.YearMonth;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.syravo.util.AppLogger;

public class MonthRange {

    /**
     * Has null bounds, so hasSameBounds is false when called on it.
     */
    public final static MonthRange INSTANCE = new MonthRange();

    private Set<YearMonth> months;
    private YearMonth oldestMonth;
    private YearMonth newestMonth;

    private MonthRange() {
        months = Collections.emptySet();
    }

    public boolean contains(YearMonth month) {
        return months.contains(month);
    }

    /**
     * Returns the internal set itself rather than a copy.
     */
    public Set<YearMonth> getMonths() {
        return months;
    }

    /**
     * False when this range has no bounds; otherwise both bounds must equal the other range's
     * bounds.
     */
    public boolean hasSameBounds(MonthRange monthRange) {
        return oldestMonth != null && newestMonth != null && oldestMonth.equals(monthRange.oldestMonth) && newestMonth.equals(monthRange.newestMonth);
    }

    public boolean isEmpty() {
        return months.isEmpty();
    }

    public void removeMonths(Set<YearMonth> monthsToRemove) {
        months.removeAll(monthsToRemove);
    }

    public MonthRange(YearMonth oldestMonth, YearMonth newestMonth) {
        this.oldestMonth = oldestMonth;
        this.newestMonth = newestMonth;

        // Swap the bounds if they came in the wrong order
        if (oldestMonth.isAfter(newestMonth)) {
            this.oldestMonth = newestMonth;
            this.newestMonth = oldestMonth;
            AppLogger.logError(new RuntimeException("Oldest year-month is after newest year-month. Should not happen!"));
        }

        months = new HashSet<>();
        // Walks month by month up to and including the newest bound: equal bounds give one month,
        // and a range from November to the following February gives four.
        for (YearMonth month = this.oldestMonth; !month.isAfter(this.newestMonth); month = month.plusMonths(1)) {
            months.add(month);
        }
    }
}
