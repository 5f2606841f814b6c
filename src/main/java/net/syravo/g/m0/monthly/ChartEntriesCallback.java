/*
 * Third step of the mood chart load. It carries the tags and tag groups forward, and once the
 * previous-month groups arrive it requests the chosen month's day groups from the repository
 * through ChartResultCallback.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ValueCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

class ChartEntriesCallback implements ValueCallback<List<DayEntryGroup>> {
    final ChartDataLoadedCallback dataLoaded;
    final List<Tag> tags;
    final List<TagGroup> tagGroups;

    ChartEntriesCallback(ChartDataLoadedCallback chartDataLoadedCallback, List<Tag> tags, List<TagGroup> tagGroups) {
        this.dataLoaded = chartDataLoadedCallback;
        this.tags = tags;
        this.tagGroups = tagGroups;
    }

    @Override
    public void onValue(List<DayEntryGroup> previousEntries) {
        // The month comes from the params held by the loader two links back.
        dataLoaded.loader.stats.getRepository().getEntriesForMonth(dataLoaded.loader.params.month, new ChartResultCallback(this, previousEntries));
    }
}
