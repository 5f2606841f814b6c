/*
 * Last step of the mood chart load: it fills a MoodChartData from the lists gathered along the
 * chain and hands it to the caller's callback.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

class ChartResultCallback implements ListCallback<DayEntryGroup> {
    final ChartEntriesCallback entriesCallback;
    final List<DayEntryGroup> previousEntries;

    ChartResultCallback(ChartEntriesCallback chartEntriesCallback, List<DayEntryGroup> previousEntries) {
        this.entriesCallback = chartEntriesCallback;
        this.previousEntries = previousEntries;
    }

    @Override
    public void onList(List<DayEntryGroup> result) {
        // The lists are filled only when both months together hold at least two day groups. For
        // example, one current group and none before leaves the default empty moods, so isEmpty()
        // reports true.
        MonthlyMoodChartStats.MoodChartData data = new MonthlyMoodChartStats.MoodChartData();
        // Create data ONLY if needed.
        if (result.size() > 1
                || (result.size() == 1 && previousEntries.size() > 0)
                || previousEntries.size() > 1) {
            data.entries = result;
            data.previousMonthEntries = previousEntries;
            data.tags = entriesCallback.tags;
            data.goals = entriesCallback.tagGroups;
            data.moods = entriesCallback.dataLoaded.loader.presenter.getEntries();
        }
        // onSuccess runs in both cases, so a chart without enough data arrives as data rather than
        // as an error.
        entriesCallback.dataLoaded.loader.callback.onSuccess(data);
    }
}
