/*
 * Loads one year's entries as a flat list: the year's day groups are flattened, and for kind 1
 * each entry's asset list is emptied before the list is returned.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.modules.DataModule;

/**
 * Day entries of one year: kind 0 with their assets, kind 1 with the assets left off.
 */
public final class YearQuery implements Callable<Object> {

    private final int year;
    private final int kind;

    public YearQuery(DataModule module, int year, int kind) {
        this.year = year;
        this.kind = kind;
    }

    @Override
    public Object call() {
        List<DayEntryGroup> groups = new Database.EntriesByYearLoadTask(null).doInBackground(year);
        List<DayEntry> entries = CollectionHelper.flatten(groups);
        if (kind == 1) {
            for (DayEntry entry : entries) {
                // Clearing changes the loaded entry objects themselves, so with kind 1 every
                // returned entry holds an empty asset list.
                entry.getAssets().clear();
            }
        }
        return entries;
    }
}
