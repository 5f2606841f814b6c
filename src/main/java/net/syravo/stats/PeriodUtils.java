/*
 * Fixes the order of the selectable stats periods and converts between a period and its position
 * in that order. When a lookup fails, it logs an error and falls back to a default.
 */
package net.syravo.stats;

import net.syravo.stats2.DateRange;
import net.syravo.util.AppLogger;

public class PeriodUtils {

    public static DateRange getDefaultPeriod() {
        return DateRange.TWO_MONTHS;
    }

    public static int indexOf(DateRange period) {
        DateRange[] periods = getPeriods();
        int index = -1;
        for (int i = 0; i < periods.length; i++) {
            if (periods[i].equals(period)) {
                index = i;
                break;
            }
        }

        // An unknown or null period is logged and maps to index 0, which is ONE_MONTH.
        if (index == -1) {
            AppLogger.logErrorMessage("Period does not exist in the values array!");
            index = 0;
        }

        return index;
    }

    public static DateRange periodAt(int index) {
        DateRange[] periods = getPeriods();
        // An index at or past the end, such as 3, is logged and returns the default TWO_MONTHS
        // instead of throwing.
        if (index < periods.length) {
            return periods[index];
        }

        AppLogger.logError(new IndexOutOfBoundsException("index: " + index));
        return getDefaultPeriod();
    }

    public static DateRange[] getPeriods() {
        // Builds a new array on each call, so callers cannot reorder a shared list.
        return new DateRange[]{
                DateRange.ONE_MONTH,
                DateRange.TWO_MONTHS,
                DateRange.THREE_MONTHS
        };
    }
}
