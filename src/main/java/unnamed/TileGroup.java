package unnamed;

import java.util.Collection;

import net.syravo.model.DayEntry;

/** One row of the On This Day debug screen: the anchor entry and the years ago to load for it. */
public class TileGroup {
    public final DayEntry dayEntry;
    public final Collection<Integer> datesAgo;

    public TileGroup(DayEntry dayEntry, Collection<Integer> datesAgo) {
        this.dayEntry = dayEntry;
        this.datesAgo = datesAgo;
    }
}
