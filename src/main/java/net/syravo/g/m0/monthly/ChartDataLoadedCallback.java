/*
 * Second step of the monthly mood chart load. When tags and tag groups arrive, it asks the stats
 * object for the previous-month day groups and hands both lists to ChartEntriesCallback.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.PairListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

class ChartDataLoadedCallback implements PairListCallback<Tag, TagGroup> {
    final MoodChartLoader loader;

    ChartDataLoadedCallback(MoodChartLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onPairLists(List<Tag> tags, List<TagGroup> tagGroups) {
        loader.stats.loadPreviousMonthMoods(loader.params, new ChartEntriesCallback(this, tags, tagGroups));
    }
}
