/*
 * Counts a month's entries by mood group and turns the counts into one text line per group. option
 * selects the format: 0 shows raw counts and 1 shows rounded percentages of the total. setDays
 * must run first; until then counts is empty and describe returns an empty string.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;

/**
 * The month's mood count, per mood group: option 0 shows counts, option 1 percentages.
 */
public final class MoodCountAdapter {

    public final Runnable action;
    public int option;
    private Map<MoodGroup, Integer> counts = Collections.emptyMap();

    public MoodCountAdapter(Runnable action) {
        this.action = action;
    }

    /**
     * Flattens every day's entries into one list before counting, so a day with several entries
     * adds each of them.
     */
    public void setDays(List<DayEntryGroup> days) {
        List<DayEntry> entries = new java.util.ArrayList<>();
        for (DayEntryGroup day : days) {
            entries.addAll(day.getEntries());
        }
        counts = EntryStats.countMoodGroups(entries);
    }

    /** A mood group's name: the name of the user's mood in that group, as the other cards show moods. */
    public static String moodName(MoodGroup group, Context context) {
        // Returns an empty name when the user has no mood in the group, so that line starts with
        // ": ".
        Mood mood = group.findMoodIn(Modules.getInstance().getSyncStateModule().getEntries());
        return mood == null ? "" : mood.getLabel(context);
    }

    public String describe(Context context) {
        // total is the sum over all groups. It is zero only when every count is zero, and then
        // each group is skipped, so nothing divides by zero.
        int total = 0;
        for (int count : counts.values()) {
            total += count;
        }
        StringBuilder text = new StringBuilder();
        for (MoodGroup group : MoodGroup.values()) {
            Integer count = counts.get(group);
            // Groups that are missing or have zero entries get no line. The remaining lines follow
            // MoodGroup.values() order and are joined by newlines.
            if (count == null || count == 0) {
                continue;
            }
            text.append(text.length() > 0 ? "\n" : "").append(moodName(group, context)).append(": ");
            // For example, GREAT 3 and GOOD 1 give a total of 4, so the lines read 75% and 25%.
            // Each percentage is rounded on its own, so three groups of 1 each show 33% and the
            // lines add up to 99%.
            text.append(option == 1 ? String.format(Locale.getDefault(), "%d%%", Math.round(count * 100f / total)) : String.valueOf(count));
        }
        return text.toString();
    }
}
