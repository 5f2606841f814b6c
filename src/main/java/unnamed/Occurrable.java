package unnamed;

import net.syravo.model.DayEntry;

/** Tells whether the item occurs in a day entry. */
public interface Occurrable {

    boolean hasOccurredInEntry(DayEntry dayEntry);

    boolean hasOccurredInEntry(ScaleMatcher scaleMatcher);
}
