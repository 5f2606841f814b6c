package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;

/**
 * Entries grouped by day whose time lies in [from, to], with their assets left off.
 */
public final class TimeRangeWithoutAssetsQuery implements Callable<Object> {

    private final long from;
    private final long to;

    public TimeRangeWithoutAssetsQuery(long from, long to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public Object call() {
        List<DayEntryGroup> groups = TimeRangeQuery.entriesInRange(from, to);
        for (DayEntryGroup group : groups) {
            for (DayEntry entry : group.getEntries()) {
                entry.getAssets().clear();
            }
        }
        return groups;
    }
}
