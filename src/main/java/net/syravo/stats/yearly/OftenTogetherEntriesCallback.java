/*
 * First step of the yearly often-together request, invoked after the presenter's moods are loaded.
 * It stores the report, config and caller callback, then requests the configured year's entries
 * and forwards the moods to OftenTogetherResultCallback for the final build.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;

class OftenTogetherEntriesCallback implements ListCallback<Mood> {
    final YearlyOftenTogetherStats stats;
    final YearlyOftenTogetherStats.YearlyOftenTogetherConfig config;
    final ResultCallback callback;

    OftenTogetherEntriesCallback(YearlyOftenTogetherStats stats, YearlyOftenTogetherStats.YearlyOftenTogetherConfig config, ResultCallback callback) {
        this.stats = stats;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onList(List<Mood> moods) {
        stats.getRepository().loadEntriesForYear(config.year, new OftenTogetherResultCallback(this, moods));
    }
}
