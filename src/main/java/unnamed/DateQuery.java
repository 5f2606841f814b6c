package unnamed;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.model.ScoredPair;
import net.syravo.modules.DataModule;

/**
 * The entries of one day grouped together, or null when the day has none. The table keeps the
 * month zero-based.
 */
public final class DateQuery implements Callable<Object> {

    private final LocalDate date;

    public DateQuery(DataModule module, LocalDate date, int kind) {
        this.date = date;
    }

    @Override
    public Object call() {
        ScoredPair dayMonthYear = new ScoredPair(date.getDayOfMonth(), date.getMonthValue() - 1, date.getYear());
        return new Database.EntryForDateLoadTask(null).doInBackground(dayMonthYear);
    }
}
