/*
 * First step of the mood chart load: when the presenter delivers its moods, it requests tags with
 * their groups, and ChartDataLoadedCallback continues from there.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;
import net.syravo.presenter.EntryListPresenter;

class MoodChartLoader implements ListCallback<Mood> {
    /**
     * Later steps read these back through the loader: the stats object, the params, the presenter
     * whose getEntries() supplies the chart moods, and the final callback.
     */
    final MonthlyMoodChartStats stats;
    final MonthlyMoodChartStats.MoodChartParams params;
    final EntryListPresenter presenter;
    final ResultCallback callback;

    MoodChartLoader(MonthlyMoodChartStats monthlyMoodChartStats, MonthlyMoodChartStats.MoodChartParams params, EntryListPresenter entryListPresenter, ResultCallback<MonthlyMoodChartStats.MoodChartData, String> callback) {
        this.stats = monthlyMoodChartStats;
        this.params = params;
        this.presenter = entryListPresenter;
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> moods) {
        stats.getRepository().loadTagsWithGroups(new ChartDataLoadedCallback(this));
    }
}
