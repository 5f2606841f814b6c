/*
 * Second step of the month stats load chain: when the tags and tag groups arrive, it waits for the
 * sync state module to report entries loaded, then passes the tags, the groups and itself to a
 * StatsDataListener.
 */
package net.syravo.entries;

import java.util.List;

import net.syravo.callback.PairListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;

class DataLoadedListener implements PairListCallback<Tag, TagGroup> {

    final EntriesLoadedListener entriesListener;
    final List entries;

    DataLoadedListener(EntriesLoadedListener entriesListener, List entries) {
        this.entriesListener = entriesListener;
        this.entries = entries;
    }

    @Override
    public void onPairLists(List<Tag> tags, List<TagGroup> tagGroups) {
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new StatsDataListener(this, tags, tagGroups));
    }
}
