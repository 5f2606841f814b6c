/*
 * Maps DateRange values to and from their positions in a fixed three-entry list of periods,
 * logging an error and falling back when a range or index is not found.
 */
package net.syravo.g.advancedstats;

import net.syravo.stats2.DateRange;
import net.syravo.util.AppLogger;

public class PeriodUtil {

    public static DateRange getDefault() {
        return DateRange.LAST_YEAR;
    }

    /**
     * A range absent from allPeriods is logged and yields 0, the LAST_THIRTY_DAYS position, not
     * index 1 of the default LAST_YEAR.
     */
    public static int indexOf(DateRange dateRange) {
        DateRange[] dateRanges = allPeriods();

        int index = -1;
        for (int i = 0; i < dateRanges.length; i++) {
            DateRange range = dateRanges[i];
            if (range.equals(dateRange)) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            AppLogger.logErrorMessage("Period does not exist in the values array!");
            index = 0;
        }

        return index;
    }

    public static DateRange fromIndex(int index) {
        DateRange[] dateRanges = allPeriods();
        // An index of 3 or more logs an IndexOutOfBoundsException without throwing it and returns
        // LAST_YEAR.
        if (index < dateRanges.length) {
            return dateRanges[index];
        } else {
            AppLogger.logError(new IndexOutOfBoundsException("index: " + index));
            return PeriodUtil.getDefault();
        }
    }

    public static DateRange[] allPeriods() {
        return new DateRange[] {
                DateRange.LAST_THIRTY_DAYS,
                DateRange.LAST_YEAR,
                DateRange.ALL_TIME
        };
    }
}
