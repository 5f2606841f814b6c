package unnamed;

import java.util.concurrent.Callable;

import net.syravo.database.Database;

/**
 * Reads every row of a table in the background; for table_entries, the entries with their tags,
 * mood and assets, newest first.
 */
public final class TableCursorCall implements Callable<Object> {

    public final String table;

    public TableCursorCall(String table) {
        this.table = table;
    }

    @Override
    public Object call() {
        return new Database.EntriesWithRefsLoadTask(null).doInBackground();
    }
}
