/*
 * First step of the yearly mood-count request, run once the presenter has its moods loaded. It
 * keeps the report, its config and the caller's callback, then loads the year's entries and passes
 * the received moods along to MoodCountResultCallback.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;

class MoodCountEntriesCallback implements ListCallback<Mood> {
    final YearlyMoodCountStats stats;
    final YearlyMoodCountStats.YearlyMoodCountConfig config;
    final ResultCallback callback;

    MoodCountEntriesCallback(YearlyMoodCountStats stats, YearlyMoodCountStats.YearlyMoodCountConfig config, ResultCallback callback) {
        this.stats = stats;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> moods) {
        stats.getRepository().loadEntriesForYear(config.year, new MoodCountResultCallback(this, moods));
    }
}
