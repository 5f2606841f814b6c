/*
 * Holds the data for one displayed month in one of two forms chosen by the static factories: a
 * table of color resource ids per day, or a table of ColorSlice lists per day. Both tables are
 * keyed by zero-based month and day of month. Lookups also require the day's year to equal the
 * month's year. The remaining fields are optional extras set after construction and returned as
 * stored. When unset they stay null, or 0 for totalCount.
 */
package net.syravo.calendar;

import com.google.common.collect.Table;

import net.syravo.emoji.MoodGroup;

import java.time.YearMonth;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MonthStats {

    /**
     * Only the year of this month is checked in the day lookups.
     */
    private YearMonth month;

    //Used if not null
    private Table<Integer, Integer, Integer> valueMap;
    //Used if valueMap is null
    private Table<Integer, Integer, List<ColorSlice>> entriesMap;

    private Calendar earliestDate;
    private Map<MoodGroup, Integer> dayCounts;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private int totalCount;

    /**
     * Each factory passes exactly one table, and hasValues tells callers which getter applies.
     */
    public MonthStats(YearMonth month,
                      Table<Integer, Integer, Integer> values,
                      Table<Integer, Integer, List<ColorSlice>> entries) {
        this.month = month;
        this.valueMap = values;
        this.entriesMap = entries;
    }


    public static MonthStats ofValues(
            YearMonth month,
            Table<Integer, Integer, Integer> valueMap
    ) {
        return new MonthStats(month, valueMap, null);
    }

    public static MonthStats ofEntries(
            YearMonth month,
            Table<Integer, Integer, List<ColorSlice>> entryMap
    ) {
        return new MonthStats(month, null, entryMap);
    }

    public int getDayValue(Calendar day) {
        // Only the year is guarded. The month comes from the day itself, so same-year days of a
        // neighboring month are looked up too; for example, a day on 5 March maps to key (2, 5).
        if (day.get(Calendar.YEAR) != month.getYear()) {
            return 0;
        }

        int monthOffset = day.get(Calendar.MONTH);
        int date = day.get(Calendar.DAY_OF_MONTH);

        // A missing day yields 0, which CalendarGrid treats as no value.
        if (!valueMap.contains(monthOffset, date)) {
            return 0;
        }

        return valueMap.get(monthOffset, date);
    }

    /**
     * Missing days yield an empty list rather than null.
     */
    public List<ColorSlice> getDayEntries(Calendar day) {
        if (day.get(Calendar.YEAR) != month.getYear()) {
            return Collections.emptyList();
        }

        int monthOffset = day.get(Calendar.MONTH);
        int date = day.get(Calendar.DAY_OF_MONTH);

        if (!entriesMap.contains(monthOffset, date)) {
            return Collections.emptyList();
        }

        return entriesMap.get(monthOffset, date);
    }

    public Calendar getEarliestDate() {
        return earliestDate;
    }

    public Map<MoodGroup, Integer> getDayCounts() {
        return dayCounts;
    }

    public Calendar getRangeStart() {
        return rangeStart;
    }

    public Calendar getRangeEnd() {
        return rangeEnd;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public YearMonth getMonth() {
        return month;
    }

    public boolean hasValues() {
        return valueMap != null;
    }

    public void setEarliestDate(Calendar earliestDate) {
        this.earliestDate = earliestDate;
    }

    public void setDayCounts(Map<MoodGroup, Integer> dayCounts) {
        this.dayCounts = dayCounts;
    }

    public void setRangeStart(Calendar rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(Calendar rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One colored share of a day's chart, sized by its weight relative to the sum of all the day's
     * slice weights.
     */
    public static class ColorSlice {
        private int color;
        private int weight;

        public ColorSlice(int color, int weight) {
            this.color = color;
            this.weight = weight;
        }

        public int getColor() {
            return color;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
