/*
 * Starts the advanced stats chain once the first entry timestamp for the query is known. It fixes
 * the input's start and end timestamps, then fetches that range with an EntriesCallback that
 * continues the chain. It keeps the input, range, fetcher, query, signal, request and result
 * callback for the later callbacks, which read these fields directly.
 */
package net.syravo.g.advancedstats;

import android.os.CancellationSignal;

import net.syravo.callback.ValueListener;
import net.syravo.model2.Pair2;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.stats2.DateRange;

class RangeCallback implements ValueListener<Long> {

    /**
     * Shared with EntriesCallback and PreviousEntriesCallback, which fill it in.
     */
    final AdvancedStatsLoader.AdvancedStatsInput input;
    final Pair2<Long, Long> range;
    final AdvancedStatsLoader.EntriesFetcher fetcher;
    final YearlyReportDataContract.StatsQuery query;
    final CancellationSignal signal;
    final AdvancedStatsDataRequest dataRequest;
    final ResultCallback callback;

    RangeCallback(AdvancedStatsLoader advancedStatsLoader, AdvancedStatsLoader.AdvancedStatsInput input, Pair2<Long, Long> range, AdvancedStatsLoader.EntriesFetcher fetcher, YearlyReportDataContract.StatsQuery query, CancellationSignal signal, AdvancedStatsDataRequest dataRequest, ResultCallback callback) {
        this.input = input;
        this.range = range;
        this.fetcher = fetcher;
        this.query = query;
        this.signal = signal;
        this.dataRequest = dataRequest;
        this.callback = callback;
    }

    @Override
    public void onValue(Long firstTimestamp) {
        // For ALL_TIME, start is the later of the first entry and the range start, and end is
        // never before start. Example: range (0, now) with a first entry at T gives start T and
        // end now. Math.max unboxes firstTimestamp, so it must not be null here.
        if (DateRange.ALL_TIME.equals(input.period)) {
            input.setStartTimestamp(Math.max(firstTimestamp, range.first));
            input.setEndTimestamp(Math.max(input.startTimestamp, range.second));
        } else {
            // Other periods use the range as given and ignore the first entry timestamp.
            input.setStartTimestamp(range.first);
            input.setEndTimestamp(range.second);
        }
        // Both timestamps are set before this call, so validate's -1 checks pass for input that
        // reaches this step.
        fetcher.fetch(query, input.startTimestamp, input.endTimestamp, new EntriesCallback(this));
    }
}
