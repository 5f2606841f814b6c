/*
 * Ends the advanced stats chain: it stores the previous-range entries on the input and passes the
 * finished input to the result callback. It does not check cancellation itself; the callback from
 * BaseStatsLoader.load does.
 */
package net.syravo.g.advancedstats;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

import java.util.List;

class PreviousEntriesCallback implements ListCallback<DayEntryGroup> {
    final EntriesCallback entriesCallback;

    PreviousEntriesCallback(EntriesCallback entriesCallback) {
        this.entriesCallback = entriesCallback;
    }

    @Override
    public void onList(List<DayEntryGroup> previousEntries) {
        entriesCallback.rangeCallback.input.setPreviousEntries(previousEntries);
        entriesCallback.rangeCallback.callback.onResult(entriesCallback.rangeCallback.input);
    }
}
