package unnamed;

import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.modules.DataModule;

/**
 * Reads by id: kind 0 the scale, kind 1 the number of entries with a value of the scale, kind 2
 * the day entry (null when there is none).
 */
public final class IdQuery implements Callable<Object> {

    private final DataModule module;
    private final long id;
    private final int kind;

    public IdQuery(DataModule module, long id, int kind) {
        this.module = module;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return module.getScaleStore().getById(id);
            case 1:
                // Entries of the entries database hold no scale values.
                return 0;
            default:
                for (DayEntry entry : new Database.EntriesWithRefsLoadTask(null).doInBackground()) {
                    if (entry.getEntryId() == id) {
                        return entry;
                    }
                }
                return null;
        }
    }
}
