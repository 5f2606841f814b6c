package net.syravo.g.advancedstats;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

import java.util.List;

class EntriesCallback implements ListCallback<DayEntryGroup> {
    final CountCallback countCallback;

    EntriesCallback(CountCallback countCallback) {
        this.countCallback = countCallback;
    }

    @Override
    public void onList(List<DayEntryGroup> result) {
        // Cancellation stops the chain without a result. Otherwise the item's entries are stored
        // before tags are loaded.
        if (!countCallback.timeRange.signal.isCanceled()) {
            countCallback.timeRange.input.entries = result;
            countCallback.timeRange.chart.getRepository().loadAllTags(new TagEntriesCallback(this));
        }
    }
}
