/*
 * Continues a yearly average-daily-mood request once the entry list presenter reports its moods
 * loaded. It asks the report's repository for the configured year's entries and hands off to
 * AverageDailyMoodResultCallback, which reads this object's fields to finish the result.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;
import net.syravo.presenter.EntryListPresenter;

class AverageDailyMoodEntriesCallback implements ListCallback<Mood> {
    final YearlyAverageDailyMoodStats stats;
    final YearlyAverageDailyMoodStats.YearlyAverageDailyMoodConfig config;
    final ResultCallback callback;
    final EntryListPresenter presenter;

    AverageDailyMoodEntriesCallback(YearlyAverageDailyMoodStats stats, YearlyAverageDailyMoodStats.YearlyAverageDailyMoodConfig config, ResultCallback callback, EntryListPresenter presenter) {
        this.stats = stats;
        this.config = config;
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public void onList(List<Mood> moods) {
        // The moods argument is not passed on; the next step reads the presenter's entries
        // instead.
        stats.getRepository().loadEntriesForYear(config.year, new AverageDailyMoodResultCallback(this));
    }
}
