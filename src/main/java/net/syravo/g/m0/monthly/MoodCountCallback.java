/*
 * Final step of the monthly mood count: it combines the moods captured by MoodCountLoader with the
 * month's day groups through fromEntries and reports the result through onSuccess.
 */
package net.syravo.g.m0.monthly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntryGroup;

class MoodCountCallback implements ListCallback<DayEntryGroup> {
    final MoodCountLoader loader;
    final List<Mood> moods;

    MoodCountCallback(MoodCountLoader moodCountLoader, List<Mood> moods) {
        this.loader = moodCountLoader;
        this.moods = moods;
    }

    @Override
    public void onList(List<DayEntryGroup> dayEntriesGrouped) {
        loader.callback.onSuccess(loader.stats.fromEntries(dayEntriesGrouped, moods));
    }
}
