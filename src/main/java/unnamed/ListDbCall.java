/*
 * Splits the given entries into updates and inserts and writes both from the thread that runs
 * call().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.model.DayEntry;

/**
 * Saves the entries in the background: those with an id are updated, the others inserted.
 */
public final class ListDbCall implements Callable<Object> {

    private final List entries;

    public ListDbCall(List entries, int kind) {
        this.entries = entries;
    }

    @Override
    public Object call() {
        List<DayEntry> inserted = new ArrayList<>();
        List<DayEntry> updated = new ArrayList<>();
        for (Object entry : entries) {
            // Every element must be a DayEntry, or the cast throws.
            DayEntry dayEntry = (DayEntry) entry;
            (dayEntry.getEntryId() > 0 ? updated : inserted).add(dayEntry);
        }
        // doInBackground is called directly, so it runs synchronously. Updates are written before
        // inserts.
        new Database.SaveEntriesUpdateTask(null).doInBackground(updated.toArray(new DayEntry[0]));
        new Database.SaveEntriesInsertTask(null).doInBackground(inserted.toArray(new DayEntry[0]));
        return null;
    }
}
