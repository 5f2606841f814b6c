/*
 * Holds one day's entries; a null list passed in becomes a new empty list, and a given list is
 * kept without copying.
 */
package net.syravo.model;

import java.util.ArrayList;
import java.util.List;

/** The entries of one day. */
public class DayEntryList {

    private final List<DayEntry> entries;

    public DayEntryList(List<DayEntry> entries) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public List<DayEntry> getEntries() {
        return entries;
    }
}
