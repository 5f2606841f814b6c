/*
 * Receives the number of entries in the clamped range, stores it in the shared input and fetches
 * the entries for the same range. Once cancelled it stops, and nothing further is delivered.
 */
package net.syravo.g.advancedstats;

import net.syravo.callback.ValueListener;

class CountCallback implements ValueListener<Integer> {
    final long start;
    final long end;
    final TimeRangeCallback timeRange;

    CountCallback(TimeRangeCallback timeRange, long start, long end) {
        this.timeRange = timeRange;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onValue(Integer count) {
        if (!timeRange.signal.isCanceled()) {
            timeRange.input.count = count;
            timeRange.fetcher.fetch(timeRange.query, start, end, new EntriesCallback(this));
        }
    }
}
