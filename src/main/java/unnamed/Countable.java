package unnamed;

import net.syravo.model.DayEntry;

/** Counts how often the item occurs within one day entry. */
public interface Countable {

    int getCountWithinEntry(DayEntry dayEntry);
}
