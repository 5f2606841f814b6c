/*
 * Receives the repository's start date for the requested entity and clamps the request period with
 * it. It writes the resulting start and end onto the streak input, then queries entries for that
 * range, and EntriesLoadedCallback delivers the filled input.
 */
package net.syravo.g.advancedstats;

import android.os.CancellationSignal;

import net.syravo.callback.ValueListener;
import net.syravo.model2.Pair2;
import net.syravo.presenter.YearlyReportDataContract;

class RangeClampCallback implements ValueListener<Long> {

    final Pair2 val$period;
    final YearlyReportDataContract.StatsQuery val$queryData;
    final StreakLoader.RangeQuery val$rangeQuery;
    final CancellationSignal val$signal;
    final StreakLoader.StreakInput val$input;
    final ResultCallback val$callback;

    RangeClampCallback(StreakLoader loader, Pair2 period, StreakLoader.StreakInput input, CancellationSignal signal, StreakLoader.RangeQuery rangeQuery, YearlyReportDataContract.StatsQuery queryData, ResultCallback callback) {
        this.val$period = period;
        this.val$input = input;
        this.val$signal = signal;
        this.val$rangeQuery = rangeQuery;
        this.val$queryData = queryData;
        this.val$callback = callback;
    }

    @Override
    public void onValue(Long value) {
        // Start no earlier than the received value, end no earlier than the start
        final long actualStart = Math.max(value, (Long) val$period.first);
        // Example: with value 1000 and period (500, 2000), the range is 1000 to 2000; with value
        // 3000, the start becomes 3000 and the end is raised to 3000, so start never exceeds end.
        final long actualEnd = Math.max(actualStart, (Long) val$period.second);

        val$input.setStartTime(actualStart);
        val$input.setEndTime(actualEnd);

        // If loading was cancelled, no query runs and the result callback is not reached from
        // here, although the times are already stored on the input.
        if (!val$signal.isCanceled()) {
            val$rangeQuery.queryRange(val$queryData, actualStart, actualEnd, new EntriesLoadedCallback(this));
        }
    }
}
