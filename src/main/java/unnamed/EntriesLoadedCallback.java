package unnamed;

import java.util.List;

import net.syravo.model.DayEntry;

/**
 * The entries of the entry's date are loaded: the stored copy of the entry (same id) goes on to
 * the next callback, else the entry as it was read.
 */
public class EntriesLoadedCallback implements ResultCallback {
    public final int kind;
    public final DayEntry dayEntry;
    public final ResultCallback next;
    public final boolean flag;

    public EntriesLoadedCallback(int kind, DayEntry dayEntry, ResultCallback next, boolean flag) {
        this.kind = kind;
        this.dayEntry = dayEntry;
        this.next = next;
        this.flag = flag;
    }

    @Override
    public void onResult(Object result) {
        DayEntry entry = dayEntry;
        if (result instanceof List) {
            for (Object item : (List<?>) result) {
                if (item instanceof DayEntry && ((DayEntry) item).getEntryId() == dayEntry.getEntryId()) {
                    entry = (DayEntry) item;
                }
            }
        }
        next.onResult(entry);
    }
}
