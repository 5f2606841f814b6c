package unnamed;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;

import net.syravo.modules.DataModule;

/**
 * Receives the entries grouped by day of one month and puts them in the map shared by all months of the
 * request; when the last month is in, the caller gets the whole map.
 */
public class MonthDayEntriesCollector implements ResultCallback {

    private final HashMap monthToEntries;
    private final YearMonth yearMonth;
    private final HashSet pendingMonths;
    private final ResultCallback callback;

    public MonthDayEntriesCollector(DataModule module, HashMap monthToEntries, YearMonth yearMonth, HashSet pendingMonths, ResultCallback callback) {
        this.monthToEntries = monthToEntries;
        this.yearMonth = yearMonth;
        this.pendingMonths = pendingMonths;
        this.callback = callback;
    }

    @Override
    public void onResult(Object entries) {
        monthToEntries.put(yearMonth, entries);
        pendingMonths.remove(yearMonth);
        if (pendingMonths.isEmpty()) {
            callback.onResult(monthToEntries);
        }
    }
}
