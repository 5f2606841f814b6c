/*
 * Sums up one year's entries for the report cards. of walks the entries once, collecting distinct
 * days, mood totals per month and counts per tag name. It then picks the month with the lowest
 * average mood-group ordinal and the most counted tag. A null or empty list gives zero counts and
 * the no-data text for both strings.
 */
package unnamed;

import android.content.Context;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;

/**
 * What the yearly report cards say about a year's entries: how many entries and days, the month
 * with the best average mood and the activity done most often.
 */
public final class YearSummary {

    public final int entryCount;
    public final int dayCount;
    public final String bestMonth;
    public final String topActivity;

    private YearSummary(int entryCount, int dayCount, String bestMonth, String topActivity) {
        this.entryCount = entryCount;
        this.dayCount = dayCount;
        this.bestMonth = bestMonth;
        this.topActivity = topActivity;
    }

    public static YearSummary of(Context context, List<DayEntry> entries) {
        String none = context.getString(R.string.yearly_report_no_data);
        if (entries == null || entries.isEmpty()) {
            return new YearSummary(0, 0, none, none);
        }
        Set<Integer> days = new HashSet<>();
        float[] moodSums = new float[12];
        int[] moodCounts = new int[12];
        Map<String, Integer> tagCounts = new HashMap<>();
        for (DayEntry entry : entries) {
            // Month times 100 plus day gives one key per calendar day, for example month 2, day 14
            // gives 214; months run 0 to 11 and days stay below 100, so two different days never
            // share a key.
            days.add(entry.getMonth() * 100 + entry.getDay());
            // Mood groups are ordered best first, so a lower ordinal is a better mood.
            if (entry.getMood() != null) {
                moodSums[entry.getMonth()] += entry.getMood().getMoodGroup().ordinal();
                moodCounts[entry.getMonth()]++;
            }
            if (entry.getTags() != null) {
                for (Tag tag : entry.getTags()) {
                    tagCounts.merge(tag.getName(), 1, Integer::sum);
                }
            }
        }
        int bestMonth = -1;
        float bestAverage = Float.MAX_VALUE;
        for (int month = 0; month < moodSums.length; month++) {
            // Months without a mood are skipped, so bestMonth stays -1 when no entry has a mood.
            // On a tie the strict less-than keeps the earlier month: January at 3 over 2 entries
            // (1.5) beats March at 3 over 2.
            if (moodCounts[month] > 0 && moodSums[month] / moodCounts[month] < bestAverage) {
                bestAverage = moodSums[month] / moodCounts[month];
                bestMonth = month;
            }
        }
        String topActivity = none;
        int topCount = 0;
        for (Map.Entry<String, Integer> tag : tagCounts.entrySet()) {
            // Entries are counted by tag name, so tags sharing a name add up together. On a tie
            // the first name met in HashMap order wins, so which of the tied names is shown is not
            // fixed.
            if (tag.getValue() > topCount) {
                topCount = tag.getValue();
                topActivity = tag.getKey();
            }
        }
        return new YearSummary(entries.size(), days.size(), bestMonth < 0 ? none : monthName(bestMonth), topActivity);
    }

    /** DayEntry months count from 0, as Calendar's do. */
    private static String monthName(int month) {
        return Month.of(month + 1).getDisplayName(TextStyle.FULL, Locale.getDefault());
    }
}
