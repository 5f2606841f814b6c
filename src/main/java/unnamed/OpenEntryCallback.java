/*
 * Forwards a DayEntry to the next callback.
 */
package unnamed;

import net.syravo.helpers.DayEntryHelper$SOURCE;
import net.syravo.model.DayEntry;

/** Opens the read entry (with where its flow started) through the redirect callback. */
public class OpenEntryCallback implements ResultCallback {
    public final DayEntry dayEntry;
    public final DayEntryHelper$SOURCE source;
    public final ResultCallback next;
    public final int kind;

    public OpenEntryCallback(DayEntry dayEntry, DayEntryHelper$SOURCE source, ResultCallback next, int kind) {
        this.dayEntry = dayEntry;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        // A result that is a DayEntry is passed on as it is; anything else, null included, is
        // replaced by the entry given at construction.
        next.onResult(result instanceof DayEntry ? result : dayEntry);
    }
}
