/*
 * Receives the start date for the query, clamps the requested range to it and asks the repository
 * to count the entries there. Its fields carry the shared state that later callbacks read back.
 */
package net.syravo.g.advancedstats;

import android.os.CancellationSignal;

import net.syravo.callback.ValueListener;
import net.syravo.model2.Pair2;
import net.syravo.presenter.YearlyReportDataContract;

class TimeRangeCallback implements ValueListener<Long> {
    final Pair2<Long, Long> range;
    final CancellationSignal signal;
    final RelatedActivitiesChart.EntryFetcher fetcher;
    final YearlyReportDataContract.StatsQuery query;
    final RelatedActivitiesChart.RelatedInput input;
    final ResultCallback callback;
    final RelatedActivitiesChart chart;

    TimeRangeCallback(RelatedActivitiesChart chart, Pair2<Long, Long> range, CancellationSignal signal, RelatedActivitiesChart.RelatedInput input, RelatedActivitiesChart.EntryFetcher fetcher, YearlyReportDataContract.StatsQuery query, ResultCallback callback) {
        this.chart = chart;
        this.range = range;
        this.signal = signal;
        this.input = input;
        this.fetcher = fetcher;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onValue(Long startTime) {
        // The start is the later of the two values, and the end never comes before the start.
        // Example with range (50, 200): startTime 100 gives 100..200, and startTime 300 gives
        // 300..300.
        long start = Math.max(startTime, range.first);
        long end = Math.max(start, range.second);
        chart.getRepository().countEntriesInRange(start, end, new CountCallback(this, start, end));
    }
}
