package net.syravo.views.cards;

import android.content.Context;
import android.view.ViewGroup;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import net.syravo.model.DayEntry;
import net.syravo.stats.StatsData;

/** The average mood of each month of the year (5 best, 1 worst); months without entries show a dash. */
public class MonthlyMoodBarsCard extends StatsTextCard {

    public MonthlyMoodBarsCard(ViewGroup container, StatsData stats) {
        super(container, stats);
    }

    @Override
    String describe(Context context, List<DayEntry> entries) {
        float[] sums = new float[12];
        int[] counts = new int[12];
        for (DayEntry entry : entries) {
            if (entry.getMood() != null) {
                sums[entry.getMonth()] += entry.getMood().getMoodGroup().getWeight();
                counts[entry.getMonth()]++;
            }
        }
        StringBuilder text = new StringBuilder();
        for (int month = 0; month < 12; month++) {
            text.append(Month.of(month + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault())).append(": ")
                    .append(counts[month] == 0 ? "-" : String.format(Locale.getDefault(), "%.1f", sums[month] / counts[month]))
                    .append('\n');
        }
        return text.toString().trim();
    }
}
