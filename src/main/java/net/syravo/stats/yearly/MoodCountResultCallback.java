/*
 * Receives the year's day entry groups and, with the moods captured by MoodCountEntriesCallback,
 * builds the mood-count result via the report's fromEntries and hands it to the caller's callback.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

class MoodCountResultCallback implements ListCallback<DayEntryGroup> {
    final MoodCountEntriesCallback parent;
    final List moods;

    MoodCountResultCallback(MoodCountEntriesCallback parent, List moods) {
        this.parent = parent;
        this.moods = moods;
    }

    @Override
    public void onList(List<DayEntryGroup> entries) {
        parent.callback.onSuccess(parent.stats.fromEntries(entries, moods));
    }
}
