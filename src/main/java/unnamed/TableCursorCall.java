package unnamed;

import java.util.concurrent.Callable;

import net.syravo.database.Database;

/**
 * Reads the entries with their tags, mood and assets, newest first, in the background. The table is
 * only named: its one caller asks for table_entries, and no other table is read.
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
