/*
 * Turns one month of day groups into a MonthStats that holds per-day colors, a count per mood
 * group and a total. Every builder first seeds a zero count for each MoodGroup, so the later
 * get-plus-one never unboxes null. It then loops over the groups and fills a table keyed by month
 * and day. createMonthStats and createFilteredMonthStats count days and store one color index per
 * day, buildMonthStats counts entries and stores weighted color slices per day, and
 * createMonthStatsForItem counts entries of a single mood. The public wrappers only choose the
 * filter that buildMonthStats applies.
 */
package net.syravo.util;

import android.content.Context;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import net.syravo.callback.ItemFilter;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.calendar.MonthStats;
import net.syravo.calendar.MonthStats.ColorSlice;

public class MonthStatsFactory {

    public static MonthStats createMonthStats(YearMonth month, List<DayEntryGroup> dayEntryGroupsOfMonth) {
        Table<Integer, Integer, Integer> dayColors = HashBasedTable.create();

        List<MoodGroup> groups = Arrays.asList(MoodGroup.values());
        Map<MoodGroup, Integer> groupCountMap = new HashMap<>(groups.size());
        for (MoodGroup group : groups) {
            groupCountMap.put(group, 0);
        }

        int totalCount = 0;
        for (DayEntryGroup dayEntryGroup : dayEntryGroupsOfMonth) {
            // The table row is the month and the column is the day. A second group for the same
            // day overwrites the color but still raises the counts, so the counts can exceed the
            // number of table cells.
            dayColors.put(dayEntryGroup.getMonth(), dayEntryGroup.getDay(), dayEntryGroup.getMood().getColorIndex());
            groupCountMap.put(dayEntryGroup.getMood(), groupCountMap.get(dayEntryGroup.getMood()) + 1);
            totalCount++;
        }

        MonthStats m = MonthStats.ofValues(month, dayColors);
        m.setDayCounts(groupCountMap);
        m.setTotalCount(totalCount);

        return m;
    }

    public static MonthStats createFullMonthStats(Context context, YearMonth month, List<DayEntryGroup> dayEntryGroupsOfMonth) {
        // Both methods accept everything, so every entry is counted. buildMonthStats consults only
        // acceptsItem, never accepts.
        return buildMonthStats(context, month, dayEntryGroupsOfMonth, new ItemFilter() {
            @Override
            public boolean accepts(DayEntryGroup dayEntryGroup) {
                return true;
            }

            @Override
            public boolean acceptsItem(DayEntry dayEntry) {
                return true;
            }
        });
    }

    public static MonthStats createFilteredMonthStats(YearMonth month, List<DayEntryGroup> dayEntryGroupsOfMonth, Tag tag) {
        Table<Integer, Integer, Integer> dayColors = HashBasedTable.create();

        List<MoodGroup> groups = Arrays.asList(MoodGroup.values());
        Map<MoodGroup, Integer> groupCountMap = new HashMap<>(groups.size());
        for (MoodGroup group : groups) {
            groupCountMap.put(group, 0);
        }

        int totalCount = 0;
        for (DayEntryGroup dayEntryGroup : dayEntryGroupsOfMonth) {
            // Keeps only entries that carry the tag; a day with none is skipped entirely, so it
            // gets no table cell and no count.
            List<DayEntry> eligibleDayEntries = new ArrayList<>();
            for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                if (dayEntry.hasTag(tag)) {
                    eligibleDayEntries.add(dayEntry);
                }
            }
            if (eligibleDayEntries.isEmpty()) {
                continue;
            }

            // The day's color and mood are read from a group rebuilt from the tagged entries only.
            // Each kept day adds one to its group's count however many tagged entries it has; for
            // example, a day with three entries, two of them tagged, counts once.
            DayEntryGroup filteredDayEntryGroup = new DayEntryGroup(eligibleDayEntries);

            dayColors.put(filteredDayEntryGroup.getMonth(), filteredDayEntryGroup.getDay(), filteredDayEntryGroup.getMood().getColorIndex());
            Integer oldCount = groupCountMap.get(filteredDayEntryGroup.getMood());
            groupCountMap.put(filteredDayEntryGroup.getMood(), oldCount + 1);
            totalCount++;
        }

        MonthStats m = MonthStats.ofValues(month, dayColors);
        m.setDayCounts(groupCountMap);
        m.setTotalCount(totalCount);

        return m;
    }

    private static MonthStats buildMonthStats(
            Context context,
            YearMonth month,
            List<DayEntryGroup> dayEntryGroupsOfMonth,
            ItemFilter itemFilter
    ) {
        List<MoodGroup> groups = Arrays.asList(MoodGroup.values());
        Map<MoodGroup, Integer> groupCountMap = new HashMap<>(groups.size());
        for (MoodGroup group : groups) {
            groupCountMap.put(group, 0);
        }

        int totalCount = 0;

        Table<Integer, Integer, List<ColorSlice>> entryColorMap = HashBasedTable.create();
        for (DayEntryGroup dayEntryGroup : dayEntryGroupsOfMonth) {
            // A TreeMap keyed by MoodGroup lists the day's slices in MoodGroup's natural order,
            // whatever order the entries came in.
            SortedMap<MoodGroup, ColorSlice> colorSliceMap = new TreeMap<>();

            for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                if (!itemFilter.acceptsItem(dayEntry)) {
                    continue;
                }
                // Here totalCount counts accepted entries, not days.
                totalCount++;
                MoodGroup group = dayEntry.getMood().getMoodGroup();

                groupCountMap.put(group, groupCountMap.get(group) + 1);
                // Each group gets one slice per day, weighted by its number of accepted entries.
                // Entries GOOD, MEH, GOOD give a GOOD slice of weight 2 and a MEH slice of weight
                // 1.
                if (!colorSliceMap.containsKey(group)) {
                    ColorSlice slice = new ColorSlice(group.getColor(context), 1);
                    colorSliceMap.put(group, slice);
                } else {
                    ColorSlice slice = colorSliceMap.get(group);
                    slice.setWeight(slice.getWeight() + 1);
                }
            }

            List<ColorSlice> dayColorSliceList = new ArrayList<>(colorSliceMap.values());
            // A day whose entries were all rejected still gets a cell, holding an empty slice
            // list.
            entryColorMap.put(dayEntryGroup.getMonth(), dayEntryGroup.getDay(), dayColorSliceList);
        }

        MonthStats m = MonthStats.ofEntries(month, entryColorMap);
        m.setDayCounts(groupCountMap);
        m.setTotalCount(totalCount);

        return m;
    }

    public static MonthStats createMonthStatsForItem(Context context, YearMonth month, List<DayEntryGroup> dayEntryGroupsOfMonth, Mood mood) {
        List<MoodGroup> groups = Arrays.asList(MoodGroup.values());
        Map<MoodGroup, Integer> groupCountMap = new HashMap<>(groups.size());
        for (MoodGroup group : groups) {
            groupCountMap.put(group, 0);
        }

        int totalCount = 0;

        Table<Integer, Integer, Integer> entryColorMap = HashBasedTable.create();
        for (DayEntryGroup dayEntryGroup : dayEntryGroupsOfMonth) {
            SortedMap<MoodGroup, ColorSlice> colorSliceMap = new TreeMap<>();

            for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                // Only entries whose mood equals the given mood count, so every count lands in
                // that mood's group.
                if (!mood.equals(dayEntry.getMood())) {
                    continue;
                }
                totalCount++;
                MoodGroup group = dayEntry.getMood().getMoodGroup();

                groupCountMap.put(group, groupCountMap.get(group) + 1);
                if (!colorSliceMap.containsKey(group)) {
                    ColorSlice slice = new ColorSlice(group.getColor(context), 1);
                    colorSliceMap.put(group, slice);
                } else {
                    ColorSlice slice = colorSliceMap.get(group);
                    slice.setWeight(slice.getWeight() + 1);
                }

                // The cell is written once per matching entry, each time with the same color
                // index; days without a match get no cell.
                entryColorMap.put(dayEntryGroup.getMonth(), dayEntryGroup.getDay(), mood.getMoodGroup().getColorIndex());
            }
        }

        MonthStats m = MonthStats.ofValues(month, entryColorMap);
        m.setDayCounts(groupCountMap);
        m.setTotalCount(totalCount);

        return m;
    }

    public static MonthStats createMonthStatsFiltered(
            Context context,
            YearMonth month,
            List<DayEntryGroup> dayEntryGroupsOfMonth,
            Tag tag
    ) {
        // The Tag is passed as the ItemFilter, so entries are filtered and counted one by one,
        // unlike createFilteredMonthStats, which counts days.
        return buildMonthStats(context, month, dayEntryGroupsOfMonth, tag);
    }

    public static MonthStats createMonthStatsByFilter(
            Context context,
            YearMonth month,
            List<DayEntryGroup> dayEntryGroupsOfMonth,
            TagGroup tagGroup) {
        // Works like createMonthStatsFiltered but filters by a whole TagGroup.
        return buildMonthStats(context, month, dayEntryGroupsOfMonth, tagGroup);
    }
}
