/*
 * Builds data for two daily charts of a PeriodReport: a line of average ratings, and a combo chart
 * of per-day mood ranges with markers. Both walk a Calendar one day at a time, from the filter's
 * previous-day start to its range end. Along the way they move a cursor through the report's day
 * groups, which must be sorted by first timestamp because the cursor only moves forward. Each day
 * appends exactly one value to every series list, with -1 or null for days without a group, so all
 * lists stay aligned with the day labels and month items. addDayBarData fills one day of the combo
 * series, either by appending or by replacing the value at a given index.
 */
package net.syravo.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.callback.ItemFilter;
import net.syravo.charts.data.ChartConfig;
import net.syravo.charts.data.ChartItem;
import net.syravo.charts.data.ComboChartData;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.emoji.MoodGroup;
import net.syravo.stats2.DateRange;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.PeriodStepper;
import net.syravo.stats.StatsFilter;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;

public class MonthlyChartFactory {

    public static ChartConfig buildLineChartData(PeriodReport report, Context context) {
        // DATA
        StatsFilter filter = report.getPeriod();
        PeriodStepper stepper = report.getStepper();
        List<DayEntryGroup> dayEntries = report.getEntries();

        // TIME
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(filter.getPreviousDayStart());

        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(filter.getRangeEnd());

        // DATA SERIES
        List<Float> xValues = new ArrayList<>();
        List<Boolean> visibility = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<ChartItem> items = new ArrayList<>();

        // LOOP
        int dayNumber = 0;
        int dayEntriesIndex = 0;

        while (!DateUtils2.isDateAfterCalendar(startTime, endTime)) {
            // UPDATE DAY ENTRIES INDEX
            while (dayEntriesIndex < dayEntries.size() && dayEntries.get(dayEntriesIndex).getFirstTimestamp() < startTime.getTimeInMillis()) {
                // Skips groups that start before the current day. The group left at the cursor is
                // used only if it falls on the current day; otherwise it waits for a later pass.
                dayEntriesIndex++;
            }
            // A -1 x value marks a day with no group, so the series keeps one slot per day.
            if (dayEntriesIndex < dayEntries.size()) {
                DayEntryGroup dayEntry = dayEntries.get(dayEntriesIndex);
                // Compares day of month and month but not year, so getMonth must use the same
                // zero-based numbering as Calendar.MONTH for a match.
                if (startTime.get(Calendar.DAY_OF_MONTH) == dayEntry.getDay()
                        && startTime.get(Calendar.MONTH) == dayEntry.getMonth()) {
                    xValues.add(dayEntry.getAverageRating());

                    Tag mood = filter.getMoodFilter();
                    TagGroup labelGroup = filter.getLabelFilter();
                    // A tag filter takes precedence over a tag group filter; with neither, the
                    // point is not marked visible.
                    if (mood != null) {
                        //  IF FILTERING BY TAG
                        visibility.add(mood.accepts(dayEntry));
                    } else if (labelGroup != null) {
                        //  IF FILTERING BY TAG GROUP
                        visibility.add(labelGroup.accepts(dayEntry));
                    } else {
                        visibility.add(false);
                    }
                } else {
                    // NO ENTRIES THIS DAY
                    xValues.add(-1f);
                    visibility.add(false);
                }
            } else {
                // NO ENTRIES THIS DAY
                xValues.add(-1f);
                visibility.add(false);
            }

            // A day gets a date label when its distance from the stepper's start offset is a
            // multiple of the step. With offset 2 and step 7, days 2, 9 and 16 are labeled, and
            // days 0 and 1 stay blank because -2 % 7 and -1 % 7 are not zero.
            if ((dayNumber - stepper.getStartOffset()) % stepper.getStep() == 0) {
                labels.add(String.valueOf(startTime.get(Calendar.DATE)));
            } else {
                labels.add("");
            }

            dayNumber++;

            // NEW MONTH
            if (startTime.get(Calendar.DAY_OF_MONTH) == startTime.getActualMinimum(Calendar.DAY_OF_MONTH)) {
                // On the first day of a month, a ChartItem names the month; in the calendar's
                // first month, the year label is appended and the flag is true. Every other day
                // gets ChartItem.EMPTY, which keeps items aligned with the x values.
                if (startTime.get(Calendar.MONTH) == startTime.getActualMinimum(Calendar.MONTH)) {
                    items.add(new ChartItem(DateUtils2.shortMonthName(startTime.get(Calendar.MONTH)) + " " + DateUtils2.yearLabel(startTime.get(Calendar.YEAR)), true));
                } else {
                    items.add(new ChartItem(DateUtils2.shortMonthName(startTime.get(Calendar.MONTH)), false));
                }
            } else {
                items.add(ChartItem.EMPTY);
            }

            startTime.add(Calendar.DATE, 1);
        }

        // Y VALUES
        float[] yValues = new float[MoodGroup.values().length];
        // The first four values each sit halfway between two neighbouring group orders, and the
        // last is GREAT's own order. With orders 1 to 5 this gives 1.5, 2.5, 3.5, 4.5 and 5.
        yValues[0] = ((float) (MoodGroup.AWFUL.getOrder() + MoodGroup.FUGLY.getOrder())) / 2;
        yValues[1] = ((float) (MoodGroup.FUGLY.getOrder() + MoodGroup.MEH.getOrder())) / 2;
        yValues[2] = ((float) (MoodGroup.MEH.getOrder() + MoodGroup.GOOD.getOrder())) / 2;
        yValues[3] = ((float) (MoodGroup.GOOD.getOrder() + MoodGroup.GREAT.getOrder())) / 2;
        yValues[4] = ((float) MoodGroup.GREAT.getOrder());

        // COLORS
        int[] colors = new int[MoodGroup.values().length];
        // Colors run from worst to best, in the same slot order as yValues.
        colors[0] = MoodGroup.AWFUL.getColor(context);
        colors[1] = MoodGroup.FUGLY.getColor(context);
        colors[2] = MoodGroup.MEH.getColor(context);
        colors[3] = MoodGroup.GOOD.getColor(context);
        colors[4] = MoodGroup.GREAT.getColor(context);

        ChartConfig.Builder b = new ChartConfig.Builder();
        b.setXValues(CollectionUtils2.toFloatArray(xValues));
        b.setYValues(yValues);
        b.setColors(colors);
        b.setVisibility(CollectionUtils2.toBooleanArray(visibility));
        b.setLabels(CollectionUtils2.toStringArray(labels));
        b.setItems(items);
        b.setWidth(6);
        b.setHeight(MoodGroup.getBest().getOrder());

        DateRange dateRange = filter.getPeriod();
        // Padding is set only for the one, two and three month ranges; any other range keeps the
        // builder's defaults.
        if (DateRange.ONE_MONTH.equals(dateRange)) {
            b.setTopPadding(4);
            b.setBottomPadding(2);
        } else if (DateRange.TWO_MONTHS.equals(dateRange)) {
            b.setTopPadding(3);
            b.setBottomPadding(2);
        } else if (DateRange.THREE_MONTHS.equals(dateRange)) {
            b.setTopPadding(2);
            b.setBottomPadding(1);
        }

        return b.build();
    }

    public static ComboChartData buildComboChartData(PeriodReport report, Context context) {
        // DATA
        StatsFilter filter = report.getPeriod();
        PeriodStepper stepper = report.getStepper();
        List<DayEntryGroup> dayEntries = report.getEntries();

        // TIME
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(filter.getPreviousDayStart());

        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(filter.getRangeEnd());

        // DATA SERIES
        List<Pair2<Integer, Integer>> ranges = new ArrayList<>();
        List<Integer> totals = new ArrayList<>();
        List<List<Float>> floatValues = new ArrayList<>();
        List<List<Integer>> textColors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<ChartItem> items = new ArrayList<>();

        // LOOP
        int dayNumber = 0;
        int dayEntriesIndex = 0;

        while (!DateUtils2.isDateAfterCalendar(startTime, endTime)) {
            // UPDATE DAY ENTRIES INDEX
            while (dayEntriesIndex < dayEntries.size() && dayEntries.get(dayEntriesIndex).getFirstTimestamp() < startTime.getTimeInMillis()) {
                dayEntriesIndex++;
            }
            if (dayEntriesIndex < dayEntries.size()) {
                DayEntryGroup dayEntry = dayEntries.get(dayEntriesIndex);
                if (startTime.get(Calendar.DAY_OF_MONTH) == dayEntry.getDay()
                        && startTime.get(Calendar.MONTH) == dayEntry.getMonth()) {
                    // The tag filter replaces the tag group filter when both are set. With
                    // neither, filterItem is null, and addDayBarData gives the bar full opacity
                    // and no markers.
                    Tag mood = filter.getMoodFilter();
                    ItemFilter filterItem = filter.getLabelFilter();
                    if (mood != null) {
                        filterItem = mood;
                    }

                    // Filtered bars get alpha 120 of 255 in dark mode and 80 otherwise. Index -1
                    // makes addDayBarData append this day's values.
                    boolean isDarkMode = ViewUtils.isDarkMode(context);
                    addDayBarData(context, filterItem, ranges, totals, floatValues, textColors, dayEntry, -1, isDarkMode ? 120 : 80);
                } else {
                    // NO ENTRIES THIS DAY
                    ranges.add(null);
                    // Null in all four series marks an empty day and keeps them the same length as
                    // labels.
                    totals.add(null);
                    floatValues.add(null);
                    textColors.add(null);
                }
            } else {
                // NO ENTRIES THIS DAY
                ranges.add(null);
                totals.add(null);
                floatValues.add(null);
                textColors.add(null);
            }

            if ((dayNumber - stepper.getStartOffset()) % stepper.getStep() == 0) {
                labels.add(String.valueOf(startTime.get(Calendar.DATE)));
            } else {
                labels.add("");
            }

            dayNumber++;

            // NEW MONTH
            if (startTime.get(Calendar.DAY_OF_MONTH) == startTime.getActualMinimum(Calendar.DAY_OF_MONTH)) {
                if (startTime.get(Calendar.MONTH) == startTime.getActualMinimum(Calendar.MONTH)) {
                    items.add(new ChartItem(DateUtils2.shortMonthName(startTime.get(Calendar.MONTH)) + " " + DateUtils2.yearLabel(startTime.get(Calendar.YEAR)), true));
                } else {
                    items.add(new ChartItem(DateUtils2.shortMonthName(startTime.get(Calendar.MONTH)), false));
                }
            } else {
                items.add(ChartItem.EMPTY);
            }

            startTime.add(Calendar.DATE, 1);
        }

        ComboChartData.Builder b = new ComboChartData.Builder();
        b.setItems(items);
        b.setLabels(CollectionUtils2.toStringArray(labels));
        b.setBarCount(6);
        b.setRanges(ranges);
        // The totals list holds each day's bar color, because addDayBarData receives it as
        // barColors; textColors holds the marker colors.
        b.setTotals(totals);
        b.setFloatValues(floatValues);
        b.setIntValues(textColors);

        DateRange dateRange = filter.getPeriod();
        // As in the line chart, any other range keeps the builder's defaults.
        if (DateRange.ONE_MONTH.equals(dateRange)) {
            b.setHeaderHeight(6);
            b.setSpacing(5);
        } else if (DateRange.TWO_MONTHS.equals(dateRange)) {
            b.setHeaderHeight(4);
            b.setSpacing(3);
        } else if (DateRange.THREE_MONTHS.equals(dateRange)) {
            b.setHeaderHeight(3);
            b.setSpacing(2.5f);
        }

        return b.build();
    }

    /**
     * Computes one day's bar. Its range runs from the lowest mood order among the entries to one
     * above the highest, and its color is the day group's mood color, set to the given alpha when
     * a filter is present. It carries one marker per mood group with an accepted entry. With index
     * zero or above, every list must already hold that index, since set replaces an element rather
     * than growing the list.
     */
    public static void addDayBarData(Context context, ItemFilter filter, List<Pair2<Integer, Integer>> ranges,
                                     List<Integer> barColors, List<List<Float>> markerValues,
                                     List<List<Integer>> markerColors, DayEntryGroup dayEntry, int index, int alpha) {
        Set<MoodGroup> acceptedGroups = new HashSet<>();
        // The start values lie outside the real span, so the first entry sets both bounds. A group
        // with no entries leaves min at GREAT's order plus one and max at AWFUL's order. Entries
        // with orders 2 and 4 give min 2 and max 5.
        int minOrder = MoodGroup.GREAT.getOrder() + 1;
        int maxOrder = MoodGroup.AWFUL.getOrder();
        for (DayEntry entry : dayEntry.getEntries()) {
            int order = entry.getMood().getMoodGroup().getOrder();
            if (minOrder > order) {
                minOrder = order;
            }
            // UPPER BOUND LIES ONE ABOVE THE HIGHEST MOOD ORDER
            if (maxOrder < order + 1) {
                maxOrder = order + 1;
            }
            if (filter != null && filter.acceptsItem(entry)) {
                acceptedGroups.add(entry.getMood().getMoodGroup());
            }
        }

        // A NEGATIVE INDEX APPENDS, OTHERWISE THE VALUE AT INDEX IS REPLACED
        if (index >= 0) {
            ranges.set(index, new Pair2<>(minOrder, maxOrder));
        } else {
            ranges.add(new Pair2<>(minOrder, maxOrder));
        }

        int color = dayEntry.getMood().getColor(context);
        if (filter == null) {
            if (index >= 0) {
                barColors.set(index, color);
            } else {
                barColors.add(color);
            }
        } else if (index >= 0) {
            barColors.set(index, androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha));
        } else {
            barColors.add(androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha));
        }

        if (!acceptedGroups.isEmpty()) {
            List<Float> values = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            // A HashSet holds each accepted group once, so two accepted GOOD entries give one
            // marker, and marker order is not fixed. Each marker value is its group's order plus
            // 0.5.
            for (MoodGroup group : acceptedGroups) {
                values.add(group.getOrder() + 0.5f);
                colors.add(group.getColor(context));
            }
            if (index >= 0) {
                markerValues.set(index, values);
                markerColors.set(index, colors);
            } else {
                markerValues.add(values);
                markerColors.add(colors);
            }
        } else if (index >= 0) {
            // With no accepted group, the marker slots get null instead of an empty list.
            markerValues.set(index, null);
            markerColors.set(index, null);
        } else {
            markerValues.add(null);
            markerColors.add(null);
        }
    }
}
