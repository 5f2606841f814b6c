package net.syravo.g.advancedstats;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model2.Pair2;

import java.util.List;

class EntriesCallback implements ListCallback<DayEntryGroup> {
    final RangeCallback rangeCallback;

    EntriesCallback(RangeCallback rangeCallback) {
        this.rangeCallback = rangeCallback;
    }

    @Override
    public void onList(List<DayEntryGroup> entries) {
        rangeCallback.input.setEntries(entries);
        // Once the load is cancelled the chain stops here, and the result callback is never
        // called.
        if (!rangeCallback.signal.isCanceled()) {
            rangeCallback.input.setEntries(entries);
            // The previous range is derived from the period's original range, not from the
            // adjusted timestamps. Null means there is no earlier range, and the input is sent on
            // without previousEntries.
            Pair2<Long, Long> previousRange = rangeCallback.dataRequest.getPeriod().getPreviousRange(rangeCallback.range);
            if (previousRange != null) {
                rangeCallback.fetcher.fetch(rangeCallback.query, previousRange.first, previousRange.second, new PreviousEntriesCallback(this));
            } else {
                rangeCallback.callback.onResult(rangeCallback.input);
            }
        }
    }
}
