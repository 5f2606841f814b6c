package net.syravo.callback;

import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;

/**
 * Callback sprawdzajacy, czy element przefiltrowany nie powinien zostac pominiety
 *
 */
public interface ItemFilter {

    boolean accepts(DayEntryGroup dayEntryGroup);

    /**
     * Same check as accepts, applied to a single entry instead of a group.
     */
    boolean acceptsItem(DayEntry entry);
}
