/*
 * Receives entries loaded for a single tag and stores them on the mood chart input. It then asks
 * the sync state module for moods, and MoodsLoadedCallback finishes by delivering the input.
 */
package net.syravo.g.advancedstats;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;

class MoodEntriesCallback implements ListCallback<DayEntryGroup> {
    final ResultCallback val$callback;
    final MoodChartLoader.MoodChartInput val$input;

    MoodEntriesCallback(MoodChartLoader moodChartLoader, MoodChartLoader.MoodChartInput moodChartInput, ResultCallback resultCallback) {
        this.val$input = moodChartInput;
        this.val$callback = resultCallback;
    }

    @Override // net.syravo.callback.ListCallback
    public void onList(List<DayEntryGroup> items) {
        this.val$input.setEntries(items);
        // Moods are requested only after the entries are set, so the input holds both before the
        // result callback fires.
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new MoodsLoadedCallback(this));
    }
}
