package unnamed;

import java.time.YearMonth;
import java.util.concurrent.Callable;

import net.syravo.database.Database;

/**
 * Background read with one argument; kind 13 gives the entries of the month grouped by day.
 */
public final class IndexedArgDbCall implements Callable<Object> {

    private final int kind;
    private final Object arg;

    public IndexedArgDbCall(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object call() {
        return new Database.EntriesByMonthLoadTask(null).doInBackground((YearMonth) arg);
    }
}
