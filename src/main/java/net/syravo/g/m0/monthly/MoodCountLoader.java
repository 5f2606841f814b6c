/*
 * First step of the monthly mood count: once the presenter delivers its moods, it requests the
 * chosen month's day groups and passes the moods on to MoodCountCallback.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;
import net.syravo.g.m0.base.BaseAverageMoodReport;

class MoodCountLoader implements ListCallback<Mood> {
    final MonthlyMoodCountStats stats;
    final MonthlyMoodCountStats.MoodCountParams params;
    /**
     * MoodCountCallback reads this and calls onSuccess on it with the computed result.
     */
    final ResultCallback callback;

    MoodCountLoader(MonthlyMoodCountStats monthlyMoodCountStats, MonthlyMoodCountStats.MoodCountParams params, ResultCallback<BaseAverageMoodReport.AverageMoodResult, String> callback) {
        this.stats = monthlyMoodCountStats;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> moods) {
        stats.getRepository().getEntriesForMonth(params.month, new MoodCountCallback(this, moods));
    }
}
