/*
 * Receives the current-range entries. For the advanced stats chain it stores them on the input. If
 * not canceled, it asks the period for the range before the current one and fetches it with the
 * same query and fetcher, or finishes the chain at once when there is none. For the related
 * activities chain it stores the entries and goes on to load tags.
 */
package net.syravo.g.advancedstats;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model2.Pair2;

import java.util.List;

/**
 * Entries step of two load chains: the advanced stats chain (from RangeCallback) and the related
 * activities chain (from CountCallback). Exactly one of the two fields is set.
 */
class EntriesCallback implements ListCallback<DayEntryGroup> {
    /**
     * Being non-null routes onList to this chain; the other field is then null.
     */
    final RangeCallback rangeCallback;
    final CountCallback countCallback;

    EntriesCallback(RangeCallback rangeCallback) {
        this.rangeCallback = rangeCallback;
        this.countCallback = null;
    }

    EntriesCallback(CountCallback countCallback) {
        this.rangeCallback = null;
        this.countCallback = countCallback;
    }

    @Override
    public void onList(List<DayEntryGroup> entries) {
        // A non-null countCallback marks the related activities chain.
        if (countCallback != null) {
            onCountedEntries(entries);
            return;
        }
        rangeCallback.input.setEntries(entries);
        // If canceled, the chain stops here and the result callback is not invoked.
        if (!rangeCallback.signal.isCanceled()) {
            rangeCallback.input.setEntries(entries);
            // The previous range is derived from the current range that RangeCallback kept;
            // ALL_TIME is expected to give null here, matching validate's rule.
            Pair2<Long, Long> previousRange = rangeCallback.dataRequest.getPeriod().getPreviousRange(rangeCallback.range);
            if (previousRange != null) {
                rangeCallback.fetcher.fetch(rangeCallback.query, previousRange.first, previousRange.second, new PreviousEntriesCallback(this));
            } else {
                // No previous range, so the input goes back with previousEntries still null.
                rangeCallback.callback.onResult(rangeCallback.input);
            }
        }
    }

    /**
     * Stops when canceled; otherwise it stores the entries on the input and loads tags through
     * TagEntriesCallback.
     */
    private void onCountedEntries(List<DayEntryGroup> result) {
        if (!countCallback.timeRange.signal.isCanceled()) {
            countCallback.timeRange.input.entries = result;
            countCallback.timeRange.chart.getRepository().loadTags(new TagEntriesCallback(this));
        }
    }
}
