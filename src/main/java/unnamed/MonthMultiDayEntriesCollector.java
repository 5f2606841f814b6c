package unnamed;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;

import net.syravo.modules.DataModule;

/**
 * Receives the entries grouped by day of one month and puts them in the map shared by all months of the
 * request; when the last month is in, the caller gets the whole map (as MonthDayEntriesCollector does).
 */
public final class MonthMultiDayEntriesCollector extends MonthDayEntriesCollector {

    public MonthMultiDayEntriesCollector(DataModule module, HashMap monthToEntries, YearMonth yearMonth, HashSet pendingMonths, ResultCallback callback) {
        super(module, monthToEntries, yearMonth, pendingMonths, callback);
    }
}
