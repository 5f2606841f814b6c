/*
 * First step of the often-together statistics: once the presenter's moods arrive, it requests the
 * chosen month's day groups and hands the moods to OftenTogetherCallback.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;
import net.syravo.g.m0.base.BaseStatsLoader;

class OftenTogetherLoader implements ListCallback<Mood> {
    final MonthlyOftenTogetherStats stats;
    final MonthlyOftenTogetherStats.OftenTogetherParams params;
    /**
     * OftenTogetherCallback reports the buildStats result on this callback, and params supplies
     * the month for the query.
     */
    final ResultCallback callback;

    OftenTogetherLoader(MonthlyOftenTogetherStats monthlyOftenTogetherStats, MonthlyOftenTogetherStats.OftenTogetherParams params, ResultCallback<BaseStatsLoader.Result, String> callback) {
        this.stats = monthlyOftenTogetherStats;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> moods) {
        stats.getRepository().getEntriesForMonth(params.month, new OftenTogetherCallback(this, moods));
    }
}
