/*
 * Final step of the monthly often-together statistics: it combines the moods captured by
 * OftenTogetherLoader with the month's day groups through buildStats and reports the result
 * through onSuccess.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntryGroup;

class OftenTogetherCallback implements ListCallback<DayEntryGroup> {
    final OftenTogetherLoader loader;
    final List<Mood> moods;

    OftenTogetherCallback(OftenTogetherLoader oftenTogetherLoader, List<Mood> moods) {
        this.loader = oftenTogetherLoader;
        this.moods = moods;
    }

    @Override
    public void onList(List<DayEntryGroup> dayEntryGroups) {
        loader.callback.onSuccess(loader.stats.buildStats(moods, dayEntryGroups));
    }
}
