/*
 * Loads one month's entries when called: kind 1 returns the month's day groups, and any other kind
 * returns those groups flattened into a single list.
 */
package unnamed;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.model.DayEntryGroup;
import net.syravo.modules.DataModule;

/**
 * Entries of one month: kind 0 gives the day entries, kind 1 the entries grouped by day.
 */
public final class YearMonthQuery implements Callable<Object> {

    private final YearMonth yearMonth;
    private final int kind;

    public YearMonthQuery(DataModule module, YearMonth yearMonth, int kind) {
        this.yearMonth = yearMonth;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // doInBackground is called directly, so the load runs on whatever thread calls call().
        List<DayEntryGroup> groups = new Database.EntriesByMonthLoadTask(null).doInBackground(yearMonth);
        return kind == 1 ? groups : CollectionHelper.flatten(groups);
    }
}
