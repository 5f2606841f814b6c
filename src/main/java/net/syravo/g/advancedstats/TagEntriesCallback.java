/*
 * Receives the tags to load, puts a fresh map into the shared input, and loads tag entries over
 * CountCallback's range before CompletionCallback finishes.
 */
package net.syravo.g.advancedstats;

import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model2.Pair2;

import java.util.HashMap;
import java.util.List;

class TagEntriesCallback implements ListCallback<Tag> {
    final EntriesCallback entriesCallback;

    TagEntriesCallback(EntriesCallback entriesCallback) {
        this.entriesCallback = entriesCallback;
    }

    @Override
    public void onList(List<Tag> result) {
        // The map is replaced on every call, so each run starts empty; loadTagEntries removes from
        // the received list, so that list must be modifiable.
        entriesCallback.countCallback.timeRange.input.tagEntries = new HashMap<>();
        CountCallback countCallback = entriesCallback.countCallback;
        countCallback.timeRange.chart.loadTagEntries(result, new Pair2<>(countCallback.start, countCallback.end), countCallback.timeRange.input.tagEntries, countCallback.timeRange.signal, new CompletionCallback(this));
    }
}
