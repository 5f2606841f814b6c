/*
 * Last step of the month stats load chain. Given the moods, it stores the loaded entries on the
 * fragment. If the fragment still has a binding, it also computes per-tag, per-tag-group and
 * per-mood counts, builds the two chart items and shows whichever item the saved preference names,
 * for the month carried by the first listener.
 */
package net.syravo.entries;

import java.util.Arrays;
import java.util.List;

import net.syravo.analysis.EntryStats;
import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;

class StatsDataListener implements ListCallback<Mood> {

    final DataLoadedListener dataListener;
    final List tags;
    final List tagGroups;

    StatsDataListener(DataLoadedListener dataListener, List tags, List tagGroups) {
        this.dataListener = dataListener;
        this.tags = tags;
        this.tagGroups = tagGroups;
    }

    @Override
    public void onList(List<Mood> moods) {
        // Entries are stored even when the view is gone, so later chart or export picks still work
        // with this month's data.
        dataListener.entriesListener.statsFragment.entries = dataListener.entries;

        if (dataListener.entriesListener.statsFragment.hasBinding()) {
            StatsFragment fragment = dataListener.entriesListener.statsFragment;
            fragment.entryStats = EntryStats.getActivityCountsFor(dataListener.entries, tags);
            fragment.tagGroupStats = EntryStats.getTagGroupCountsFor(dataListener.entries, tagGroups);
            fragment.moodStats = EntryStats.getMoodCounts(dataListener.entries, moods);

            // The daily moods item comes first, so it is listed before the average item.
            fragment.statItems = Arrays.asList(fragment.createDailyMoodsItem(), fragment.createAverageItem());

            fragment.showSelectedItem(fragment.entryStats, fragment.tagGroupStats, fragment.moodStats, fragment.statItems, dataListener.entriesListener.month);
        }
    }
}
