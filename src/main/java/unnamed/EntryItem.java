/*
 * Holds one day's row data, unchanged after construction: the date, its display text, the
 * DayEntry, an extra object and whether details are shown.
 */
package unnamed;

import java.time.LocalDate;

import net.syravo.model.DayEntry;

/** A past day's entry in the list. */
public class EntryItem {
    public final LocalDate date;
    public final String dateText;
    public final DayEntry entry;
    public final Object extra;
    public final boolean showDetails;

    public EntryItem(LocalDate date, String dateText, DayEntry entry, Object extra, boolean showDetails) {
        this.date = date;
        this.dateText = dateText;
        this.entry = entry;
        this.extra = extra;
        this.showDetails = showDetails;
    }
}
