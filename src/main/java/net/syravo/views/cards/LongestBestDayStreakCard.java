package net.syravo.views.cards;

import android.content.Context;
import android.view.ViewGroup;

import java.time.LocalDate;
import java.util.List;
import java.util.TreeSet;

import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.stats.StatsData;

/** The longest run of consecutive days of the year that had an entry with the best mood. */
public class LongestBestDayStreakCard extends StatsTextCard {

    public LongestBestDayStreakCard(ViewGroup container, StatsData stats) {
        super(container, stats);
    }

    @Override
    String describe(Context context, List<DayEntry> entries) {
        TreeSet<LocalDate> bestDays = new TreeSet<>();
        for (DayEntry entry : entries) {
            if (entry.getMood() != null && entry.getMood().getMoodGroup() == MoodGroup.getBest()) {
                bestDays.add(entry.getDate());
            }
        }
        int longest = 0;
        int current = 0;
        LocalDate previous = null;
        for (LocalDate day : bestDays) {
            current = previous != null && previous.plusDays(1).equals(day) ? current + 1 : 1;
            longest = Math.max(longest, current);
            previous = day;
        }
        return String.valueOf(longest);
    }
}
