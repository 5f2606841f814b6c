/*
 * Completes the often-together chain: once the year's entries arrive it calls buildStats with the
 * saved moods first and the entries second, and passes the result to the caller's callback.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

class OftenTogetherResultCallback implements ListCallback<DayEntryGroup> {
    final OftenTogetherEntriesCallback parent;
    final List moods;

    OftenTogetherResultCallback(OftenTogetherEntriesCallback parent, List moods) {
        this.parent = parent;
        this.moods = moods;
    }

    @Override
    public void onList(List<DayEntryGroup> entries) {
        parent.callback.onSuccess(parent.stats.buildStats(moods, entries));
    }
}
