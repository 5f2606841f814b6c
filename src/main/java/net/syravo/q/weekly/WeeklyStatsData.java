/*
 * Mutable container for one week's statistics. The week is fixed when the object is built, and
 * every other field is filled through setters. Before its setter runs, a field keeps its default:
 * empty lists for summaries and chart items, StatsPercentData.EMPTY, a total of 0 and null for the
 * maps and the stats config. Getters return the stored references, so callers share them with this
 * object.
 */
package net.syravo.q.weekly;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.WeekdayFloats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.views.stats.common.StatsPercentData;

public class WeeklyStatsData {

    /**
     * The week is fixed here and has no setter. A new instance is not marked empty and has an
     * empty chart list.
     */
    public WeeklyStatsData(WeekInterval week) {
        this.week = week;
        empty = false;
        chartItems = Collections.emptyList();
    }
    /**
     * Null until setStatsConfig is called.
     */
    private WeekdayFloats statsConfig;

    /**
     * Outer key is an Integer and each inner map counts entries per mood group; null until set.
     */
    private Map<Integer, Map<MoodGroup, Integer>> dayMoodCounts;

    /**
     * Defaults to an immutable empty list, so adding to the list from the getter fails until a
     * real list is set.
     */
    private List<WeekMoodSummary> weekSummaries = Collections.emptyList();

    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order in which the caller
     * filled it.
     */
    private LinkedHashMap<MoodGroup, Integer> moodCountsByGroup;
    private StatsPercentData timeUnit = StatsPercentData.EMPTY;
    /**
     * Null until setMoodCounts is called.
     */
    private Map<Mood, Integer> moodCounts;
    private int total = 0;
    private List<TagItem> chartItems;
    private WeekInterval week;
    /**
     * Reports only this flag; it is not derived from whether the maps or lists hold data.
     */
    private boolean empty = false;

    public WeekdayFloats getStatsConfig() {
        return statsConfig;
    }

    public Map<Integer, Map<MoodGroup, Integer>> getDayMoodCounts() {
        return dayMoodCounts;
    }

    public List<WeekMoodSummary> getWeekSummaries() {
        return weekSummaries;
    }

    public LinkedHashMap<MoodGroup, Integer> getMoodCountsByGroup() {
        return moodCountsByGroup;
    }

    public StatsPercentData getTimeUnit() {
        return timeUnit;
    }

    public Map<Mood, Integer> getMoodCounts() {
        return moodCounts;
    }

    public int getTotal() {
        return total;
    }

    public List<TagItem> getChartItems() {
        return chartItems;
    }

    public WeekInterval getWeek() {
        return week;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setStatsConfig(WeekdayFloats statsConfig) {
        this.statsConfig = statsConfig;
    }

    public void setDayMoodCounts(Map<Integer, Map<MoodGroup, Integer>> dayMoodCounts) {
        this.dayMoodCounts = dayMoodCounts;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setWeekSummaries(List<WeekMoodSummary> summaries) {
        this.weekSummaries = summaries;
    }

    public void setMoodCountsByGroup(LinkedHashMap<MoodGroup, Integer> moodCountsByGroup) {
        this.moodCountsByGroup = moodCountsByGroup;
    }

    public void setTimeUnit(StatsPercentData timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setMoodCounts(Map<Mood, Integer> moodCounts) {
        this.moodCounts = moodCounts;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setChartItems(List<TagItem> chartItems) {
        // Replaces the default empty list; null is accepted and is then returned by getChartItems.
        this.chartItems = chartItems;
    }
}
