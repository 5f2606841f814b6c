package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

import net.syravo.activities.OnThisDayDetailActivity;
import net.syravo.model.DayEntryGroup;

/**
 * One day of the on-this-day detail was loaded: its first entry is kept under the day's group,
 * then the next day in the queue loads.
 */
public class EntriesLoadCallback implements ResultCallback {
    private final OnThisDayDetailActivity activity;
    private final HashMap entries;
    private final OnThisDayEntry item;
    private final ArrayDeque<OnThisDayEntry> queue;
    private final CompletionCallback action;
    private final int kind;

    public EntriesLoadCallback(OnThisDayDetailActivity activity, HashMap entries, OnThisDayEntry item,
                               ArrayDeque<OnThisDayEntry> queue, CompletionCallback action, int kind) {
        this.activity = activity;
        this.entries = entries;
        this.item = item;
        this.queue = queue;
        this.action = action;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        if (result instanceof DayEntryGroup && !((DayEntryGroup) result).getEntries().isEmpty()) {
            entries.put(item.groupId, ((DayEntryGroup) result).getEntries().get(0));
        }
        activity.loadEntriesRecursive(queue, entries, action);
    }
}
