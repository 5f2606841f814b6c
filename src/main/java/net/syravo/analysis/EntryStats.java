/*
 * Computes mood and tag statistics from lists of DayEntryGroup, each holding its DayEntry items,
 * and packages them for the stats views. All methods are static and keep no state between calls.
 * Most of them walk groups and their entries, tally into maps or arrays, and wrap the result in a
 * model type such as CountTable, WeekdayFloats, MonthFloats, StatsPercentData or LabeledChartData.
 * Streaks, period summaries and the pixel grid place each group on the calendar using its first
 * timestamp, or getMonth and getDay, in the default Calendar time zone. Several builders return
 * null rather than an empty object when given an empty list.
 */
package net.syravo.analysis;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.util.functional.Predicate;
import net.syravo.model.CountTable;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryIndex;
import net.syravo.model.GroupedEntries;
import net.syravo.model.MonthFloats;
import net.syravo.model.WeekdayFloats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.TagUtils;
import net.syravo.views.stats.common.LabeledChartData;
import net.syravo.views.stats.common.StatsPercentData;

public class EntryStats {

    /**
     * Finds the longest run of consecutive days whose group mood passes the predicate and returns
     * those groups in day order, or an empty list when nothing matches. Only the day of year is
     * used, so groups from different years that share a day overwrite each other, and the later
     * one in the list wins. A run ending on the last day of the year is never joined with day 1.
     * Example: matches on days 10, 11, 12 and 20 give start 10 and three groups.
     */
    private static List<DayEntryGroup> collectStreak(List<DayEntryGroup> dayEntryGroups, Predicate<MoodGroup> predicate) {
        Calendar calendar = Calendar.getInstance();

        // Matching day entry groups, indexed by day of year
        DayEntryGroup[] moodStreak = new DayEntryGroup[367];

        for (DayEntryGroup dayEntryGroup : dayEntryGroups) {
            if (predicate.test(dayEntryGroup.getMood())) {
                calendar.setTimeInMillis(dayEntryGroup.getFirstTimestamp());
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                moodStreak[dayOfYear] = dayEntryGroup;
            }
        }

        // Returns -1 when no slot is filled. Any other result points at a non-null slot, so the
        // do-while below may add its first element without checking it.
        int maxStartIndex = findLongestRunIndex(moodStreak);
        List<DayEntryGroup> finalGroups = new ArrayList<>();
        // Collect the longest run, if there is one
        if (maxStartIndex > -1) {
            int i = 0;
            do {
                finalGroups.add(moodStreak[i + maxStartIndex]);
                i++;
            } while (i + maxStartIndex < moodStreak.length && moodStreak[i + maxStartIndex] != null);
        }

        return finalGroups;
    }

    /**
     * Counts individual entries, not day groups, by mood group. Every MoodGroup value starts at 0,
     * so groups with no entries still appear with a zero count.
     */
    public static Map<MoodGroup, Integer> countMoodGroups(List<DayEntry> dayEntries) {
        // Initialize map with zeros
        Map<MoodGroup, Integer> moodGroupCountsMap = new HashMap<>();
        for (MoodGroup moodGroup : MoodGroup.values()) {
            moodGroupCountsMap.put(moodGroup, 0);
        }

        // Count mood groups of entries
        for (DayEntry dayEntry : dayEntries) {
            MoodGroup moodGroup = dayEntry.getMood().getMoodGroup();
            Integer count = moodGroupCountsMap.get(moodGroup);

            // Only values from MoodGroup class should exist as keys here
            if (count == null) {
                AppLogger.logErrorMessage("Count should not be null!");
                continue;
            }

            moodGroupCountsMap.put(moodGroup, count + 1);
        }

        return moodGroupCountsMap;
    }

    /**
     * Tallies every tag on every entry across the given groups, orders the tags by count through
     * TagUtils, and keeps the first maxCount of them. With fewer distinct tags than maxCount, all
     * tags are returned. How ties are ordered depends on TagUtils.sortTagsByCount.
     */
    private static List<Tag> getTopActivities(List<DayEntryGroup> entryGroups, int maxCount) {
        Map<Tag, Integer> tagCountMap = new HashMap<>();
        for (DayEntryGroup entryGroup : entryGroups) {
            for (DayEntry dayEntry : entryGroup.getEntries()) {
                for (Tag tag : dayEntry.getTags()) {
                    Integer count = tagCountMap.get(tag);
                    if (count == null)
                        count = 1;
                    else count = count + 1;

                    tagCountMap.put(tag, count);
                }
            }
        }

        // Sort
        Map<Tag, Integer> sortedMap = TagUtils.sortTagsByCount(tagCountMap);

        // Get top items
        int topCount = Math.min(sortedMap.size(), maxCount);
        List<Tag> topTags = new ArrayList<>();
        int counter = 0;
        for (Map.Entry<Tag, Integer> entry : sortedMap.entrySet()) {
            if (counter >= topCount) {
                break;
            }
            counter++;
            topTags.add(entry.getKey());
        }

        return topTags;
    }

    /**
     * Returns null for an empty list. Otherwise each tag occurrence adds one for the tag and one
     * for its tag group, both keyed by the entry's month. Two tags from the same group on one
     * entry therefore add two to that group.
     */
    public static CountTable createActivityStats(List<DayEntryGroup> entryGroups) {
        if (entryGroups.size() > 0) {
            CountTable countTable = new CountTable();

            // Count each tag and its tag group
            for (DayEntryGroup dayEntryGroup : entryGroups) {
                for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                    for (Tag tag : dayEntry.getTags()) {
                        countTable.incrementCount(tag, dayEntry.getMonth());
                        countTable.incrementOtherCount(tag.getTagGroup(), dayEntry.getMonth());
                    }
                }
            }
            return countTable;
        } else {
            return null;
        }
    }

    /**
     * Averages the score of each day group by weekday and returns null for an empty list. Example:
     * two Monday groups scoring 3 and 5 give Monday 8 / 2 = 4, and weekdays with no groups get 0.
     */
    public static WeekdayFloats createWeekdayStats(List<DayEntryGroup> entryGroups) {
        if (entryGroups.size() > 0) {
            WeekdayFloats floats = new WeekdayFloats();

            // Size 8 lets Calendar.DAY_OF_WEEK, which runs from 1 to 7, index the array directly.
            // Slot 0 is never used.
            float[] avgRatingArr = new float[8];
            int[] occurrencesArr = new int[8];

            // Calculate average rating for each day of the week
            Calendar calendar = Calendar.getInstance();
            for (DayEntryGroup dayEntryGroup : entryGroups) {
                // Get actual weekday, e.g. "Monday"
                calendar.setTimeInMillis(dayEntryGroup.getFirstTimestamp());
                int weekday = calendar.get(Calendar.DAY_OF_WEEK);

                avgRatingArr[weekday] += dayEntryGroup.getAverageScore();
                occurrencesArr[weekday]++;
            }

            // Divide
            for (int i = 1; i <= 7; i++) {
                avgRatingArr[i] = (occurrencesArr[i] > 0) ? avgRatingArr[i] / occurrencesArr[i] : 0;
                // DateUtils2.toDayOfWeek maps the Calendar weekday number to the key that
                // WeekdayFloats expects.
                floats.setValue(DateUtils2.toDayOfWeek(i), avgRatingArr[i]);
            }

            return floats;
        } else {
            return null;
        }
    }

    /**
     * Averages the score of each day group by month and returns null for an empty list. getMonth
     * must return a value from 0 to 11, or indexing the 12-slot arrays throws. Months with no
     * groups get 0.
     */
    public static MonthFloats createMonthlyStats(List<DayEntryGroup> entryGroups) {
        if (entryGroups.size() > 0) {
            float[] averageRatingArr = new float[12];
            int[] occurrencesArr = new int[12];

            // Calculate average rating for each month
            for (DayEntryGroup dayEntryGroup : entryGroups) {
                averageRatingArr[dayEntryGroup.getMonth()] += dayEntryGroup.getAverageScore();
                occurrencesArr[dayEntryGroup.getMonth()]++;
            }

            // Divide
            for (int i = 0; i < 12; i++) {
                averageRatingArr[i] = (occurrencesArr[i] > 0) ? averageRatingArr[i] / occurrencesArr[i] : 0;
            }

            return new MonthFloats(averageRatingArr);
        } else {
            return null;
        }
    }

    /**
     * Builds per-weekday tallies of entry mood groups, keyed by Calendar.DAY_OF_WEEK (1 to 7). A
     * weekday gets a key only once some group falls on it. Every entry's mood group must be in
     * moodGroups, because a missing key makes countMap.get return null and the unboxing in the
     * increment throws a NullPointerException.
     */
    public static Map<Integer, Map<MoodGroup, Integer>> countMoodsByWeekday(MoodGroup[] moodGroups, List<DayEntryGroup> entryGroups) {
        Map<Integer, Map<MoodGroup, Integer>> weekdayMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        int currentDay;
        for (DayEntryGroup entryGroup : entryGroups) {
            calendar.setTimeInMillis(entryGroup.getFirstTimestamp());
            currentDay = calendar.get(Calendar.DAY_OF_WEEK);

            if (!weekdayMap.containsKey(currentDay)) {
                weekdayMap.put(currentDay, createEmptyMoodCountMap(moodGroups));
            }

            Map<MoodGroup, Integer> countMap = weekdayMap.get(currentDay);
            for (DayEntry entry : entryGroup.getEntries()) {
                MoodGroup moodGroup = entry.getMood().getMoodGroup();
                countMap.put(moodGroup, countMap.get(moodGroup) + 1);
            }
        }

        return weekdayMap;
    }

    /**
     * A LinkedHashMap keeps the caller's moodGroups order, so a weekday's counts iterate in that
     * order.
     */
    private static Map<MoodGroup, Integer> createEmptyMoodCountMap(MoodGroup[] moodGroups) {
        Map<MoodGroup, Integer> countMap = new LinkedHashMap<>();
        for (MoodGroup entry : moodGroups) {
            countMap.put(entry, 0);
        }
        return countMap;
    }

    /**
     * Picks a mood group through getMostCommonMoodGroup and continues only when it is not higher
     * than MEH. It then finds the longest run of consecutive days whose group mood equals that
     * group. Returns null if no such run exists; otherwise returns the group, its top three tags
     * across the run, the run length in days, and the first timestamp of the run's first day.
     */
    public static GroupedEntries getMoodStreak(List<DayEntryGroup> entryGroups) {
        // Get worst mood
        MoodGroup worstMood = getMostCommonMoodGroup(entryGroups);

        // Only for moods not higher than MEH
        if (worstMood.isNotHigherThan(MoodGroup.MEH)) {
            // Longest streak of days with this mood
            List<DayEntryGroup> finalGroups = filterByMoodGroup(entryGroups, worstMood);

            if (finalGroups.size() > 0) {
                // Get top activities
                List<Tag> topActivities = getTopActivities(finalGroups, 3);

                return new GroupedEntries(worstMood, topActivities, finalGroups.size(),
                        finalGroups.get(0).getFirstTimestamp());
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Sums per-mood counts into their mood groups. The LinkedHashMap is pre-filled in
     * MoodGroup.values() order, so unused groups show 0 and iteration follows declaration order.
     */
    public static LinkedHashMap<MoodGroup, Integer> groupCountsByMoodGroup(Map<Mood, Integer> counts) {
        LinkedHashMap<MoodGroup, Integer> moodGroupCount = new LinkedHashMap<>();
        for (MoodGroup moodGroup : MoodGroup.values()) {
            moodGroupCount.put(moodGroup, 0);
        }

        for (Map.Entry<Mood, Integer> dayCount : counts.entrySet()) {
            Mood mood = dayCount.getKey();
            MoodGroup moodGroup = mood.getMoodGroup();
            Integer value = moodGroupCount.get(moodGroup);

            // Guards against a mood group that was not pre-filled, such as null, by starting its
            // sum at 0 instead of failing.
            if (value == null) {
                value = 0;
            }

            moodGroupCount.put(moodGroup, value + dayCount.getValue());
        }

        return moodGroupCount;
    }

    /**
     * Walks each calendar day from startDate through endDate and moves a pointer through
     * dayEntries, which must be ordered oldest first. The pointer only moves when the current day
     * matches the entry it points at, so an entry dated outside the range stalls it and every
     * later day records -1. Returns StatsPercentData.EMPTY only when the list is empty and
     * DateUtils2.isDateBeforeCalendar(startDate, endDate) holds.
     */
    private static StatsPercentData buildPeriodSummary(List<DayEntryGroup> dayEntries, Calendar startDate, Calendar endDate) {
        StatsPercentData stats = StatsPercentData.EMPTY;
        if (!dayEntries.isEmpty() || !DateUtils2.isDateBeforeCalendar(startDate, endDate)) {
            float change = 0;
            float maxChange = 0;

            List<Float> changeList = new ArrayList<>();

            // -1 marks that no day has been recorded yet. Once it is set, it keeps the last
            // recorded day's first score across any gap of empty days.
            float previousValue = -1;
            float currentMoodRange = MoodGroup.getScoreRange();

            Calendar currentDate = Calendar.getInstance();
            currentDate.setTimeInMillis(startDate.getTimeInMillis());
            int iterator = 0;
            DayEntryGroup currentEntry;
            while (!DateUtils2.isDateAfterCalendar(currentDate, endDate)) {
                float positiveChange;
                // Check if entry is valid

                if (iterator < dayEntries.size()) {
                    currentEntry = dayEntries.get(iterator);
                } else {
                    currentEntry = null;
                }

                boolean isSameDay = currentEntry != null && DateUtils2.isSameDayAsMillis(currentDate, currentEntry.getFirstTimestamp());
                if (isSameDay) {
                    // Is first entry of range or simple difference sum
                    if (previousValue != -1) {
                        // Add change difference between days
                        positiveChange = currentEntry.getTotalChange() + Math.abs(currentEntry.getLastScore() - previousValue);
                        maxChange += currentEntry.getTotalSpan() + currentMoodRange;

                    } else {
                        positiveChange = currentEntry.getTotalChange();
                        maxChange += currentEntry.getTotalSpan();
                    }
                    change += positiveChange;
                    changeList.add(positiveChange);
                    previousValue = currentEntry.getFirstScore();
                    iterator += 1;
                } else {
                    // -1 marks a day in the range with no entry, so changeList always holds
                    // exactly one value per day.
                    changeList.add(-1f);
                }

                // Increase date
                currentDate.add(Calendar.DAY_OF_MONTH, 1);
            }

            stats = new StatsPercentData(change, maxChange, changeList);
        }
        return stats;
    }

    /**
     * Reverses a copy of the list, so the caller's list is left untouched, to get the oldest-first
     * order that buildPeriodSummary needs. It then spans the whole given month at midnight.
     */
    public static StatsPercentData getMonthStats(YearMonth yearMonth, List<DayEntryGroup> dayEntryGroups) {
        List<DayEntryGroup> dayEntries = new ArrayList<>(dayEntryGroups);
        Collections.reverse(dayEntries);

        // Get starting and ending date
        Calendar startDate = Calendar.getInstance();
        // YearMonth counts months from 1 and Calendar from 0, so April (4) becomes Calendar month
        // 3.
        startDate.set(Calendar.MONTH, yearMonth.getMonthValue() - 1);
        startDate.set(Calendar.YEAR, yearMonth.getYear());
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        DateUtils2.clearTimeOfDay(startDate);

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.MONTH, yearMonth.getMonthValue() - 1);
        endDate.set(Calendar.YEAR, yearMonth.getYear());
        // The last day is read from startDate after its month and year are set, so it gives that
        // month's length. Example: February 2024 gives 29.
        endDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateUtils2.clearTimeOfDay(endDate);

        return buildPeriodSummary(dayEntries, startDate, endDate);
    }

    /**
     * Uses the same reversed-copy approach as getMonthStats. The range runs from the interval's
     * start day to its end day, with both times cleared to midnight.
     */
    public static StatsPercentData getRangeStats(WeekInterval weekInterval, List<DayEntryGroup> dayEntryGroups) {
        List<DayEntryGroup> dayEntries = new ArrayList<>(dayEntryGroups);
        Collections.reverse(dayEntries);

        // Get starting and ending date
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(weekInterval.getStartMillis());
        DateUtils2.clearTimeOfDay(startDate);

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(weekInterval.getEndMillis());
        DateUtils2.clearTimeOfDay(endDate);

        return buildPeriodSummary(dayEntries, startDate, endDate);
    }

    /**
     * Spans 1 January to 31 December of the given year. It reverses a copy of the list, as the
     * other period methods do.
     */
    public static StatsPercentData getYearStats(int year, List<DayEntryGroup> dayEntryGroups) {
        List<DayEntryGroup> dayEntries = new ArrayList<>(dayEntryGroups);
        Collections.reverse(dayEntries);

        // Get starting and ending date
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        DateUtils2.clearTimeOfDay(startDate);

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.MONTH, Calendar.DECEMBER);
        endDate.set(Calendar.YEAR, year);
        // The maximum is read from startDate, which is in January. January and December both have
        // 31 days, so the end date becomes 31 December.
        endDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateUtils2.clearTimeOfDay(endDate);

        return buildPeriodSummary(dayEntries, startDate, endDate);
    }

    /**
     * Counts entries per mood. Only moods that occur get a key, so absent moods have no zero
     * entry. allMoods only sets the initial map capacity.
     */
    public static Map<Mood, Integer> countMoods(List<Mood> allMoods, List<DayEntryGroup> entryGroups) {
        Map<Mood, Integer> moodCountMapMap = new HashMap<>(allMoods.size());

        for (DayEntryGroup entryGroup : entryGroups) {
            for (DayEntry entry : entryGroup.getEntries()) {
                Integer count = moodCountMapMap.get(entry.getMood());
                if (count == null) {
                    moodCountMapMap.put(entry.getMood(), 1);
                } else {
                    moodCountMapMap.put(entry.getMood(), count + 1);
                }
            }
        }

        return moodCountMapMap;
    }

    /**
     * Returns one wrapper per mood in allMoods, in that order, with zero counts included. Entries
     * whose mood is not in allMoods are ignored, because the null check skips their increment.
     */
    public static List<ActivityWrapper> getMoodCounts(List<DayEntryGroup> entryGroups, List<Mood> allMoods) {
        List<ActivityWrapper> activityWrappers = new ArrayList<>();

        Map<Mood, Integer> moodCountMapMap = new HashMap<>();
        for (Mood mood : allMoods) {
            moodCountMapMap.put(mood, 0);
        }

        for (DayEntryGroup group : entryGroups) {
            for (DayEntry entry : group.getEntries()) {
                Mood mood = entry.getMood();
                Integer count = moodCountMapMap.get(mood);
                if (count != null) {
                    moodCountMapMap.put(mood, count + 1);
                }
            }
        }

        for (Mood mood : allMoods) {
            Integer count = moodCountMapMap.get(mood);

            if (count == null) {
                AppLogger.logErrorMessage("Mood map count is zero!");
                continue;
            }

            activityWrappers.add(new ActivityWrapper(mood, count));
        }

        return activityWrappers;
    }

    /**
     * Feeds every entry into an EntryIndex built for the given moods. Returns null for an empty
     * list, or when pruneEmptyEntries returns false.
     */
    public static EntryIndex createMoodOverview(List<DayEntryGroup> entryGroups, List<Mood> customMoods) {
        if (entryGroups.size() > 0) {
            // Add every entry
            EntryIndex entryIndex = new EntryIndex(customMoods);
            for (DayEntryGroup dayEntryGroup : entryGroups) {
                for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                    entryIndex.addEntry(dayEntry);
                }
            }

            if (entryIndex.pruneEmptyEntries()) {
                return entryIndex;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Counts how many entries use each tag group, using the groups each entry reports through
     * getUniqueTagGroups. getTagGroupCountsFor works differently and adds one per tag. Groups
     * never seen get no key.
     */
    public static Map<TagGroup, Integer> countTagGroupUsage(List<DayEntryGroup> entryGroups) {
        Map<TagGroup, Integer> groupMap = new HashMap<>();
        for (DayEntryGroup dayEntryGroup : entryGroups) {
            for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                // Get activity group
                for (TagGroup tagGroup : dayEntry.getUniqueTagGroups()) {
                    if (groupMap.get(tagGroup) == null) {
                        groupMap.put(tagGroup, 1);
                    } else {
                        Integer count = groupMap.get(tagGroup);
                        if (count != null) {
                            groupMap.put(tagGroup, count + 1);
                        }
                    }
                }
            }
        }

        return groupMap;
    }

    /**
     * Turns the group usage counts into wrappers in the order TagUtils.sortTagGroupsByCount
     * returns.
     */
    public static List<CategoryWrapper> getTagGroupCounts(List<DayEntryGroup> entryGroups) {
        List<CategoryWrapper> categoryWrappers = new ArrayList<>();

        // Sort
        Map<TagGroup, Integer> sortedMap = TagUtils.sortTagGroupsByCount(countTagGroupUsage(entryGroups));

        // Build wrappers
        for (Map.Entry<TagGroup, Integer> entry : sortedMap.entrySet()) {
            categoryWrappers.add(new CategoryWrapper(entry.getKey(), entry.getValue()));
        }

        return categoryWrappers;
    }

    /**
     * Counts each tag on each entry. Only tags that occur get a key.
     */
    public static Map<Tag, Integer> countActivities(List<DayEntryGroup> entryGroups) {
        Map<Tag, Integer> tagCountMap = new HashMap<>();
        for (DayEntryGroup dayEntryGroup : entryGroups) {
            for (DayEntry dayEntry : dayEntryGroup.getEntries()) {
                // Count each activity
                for (Tag tag : dayEntry.getTags()) {
                    if (tagCountMap.get(tag) == null) {
                        tagCountMap.put(tag, 1);
                    } else {
                        tagCountMap.put(tag, tagCountMap.get(tag) + 1);
                    }
                }
            }
        }

        return tagCountMap;
    }

    /**
     * Turns the tag counts into TagItems in the order TagUtils.sortTagsByCount returns.
     */
    public static List<TagItem> getActivityCounts(List<DayEntryGroup> entryGroup) {
        List<TagItem> tagItems = new ArrayList<>();

        // Sort
        Map<Tag, Integer> sortedMap = TagUtils.sortTagsByCount(countActivities(entryGroup));

        for (Map.Entry<Tag, Integer> entry : sortedMap.entrySet()) {
            tagItems.add(new TagItem(entry.getKey(), entry.getValue()));
        }

        return tagItems;
    }

    /**
     * Counts tag occurrences only for the listed groups, adding one per tag whose group is in the
     * list. Other groups are ignored, and listed groups with no use keep 0. A null tagGroups list
     * gives an empty result. The output follows the order of tagGroups after
     * TagUtils.sortTagGroups has been called on it.
     */
    public static List<CategoryWrapper> getTagGroupCountsFor(List<DayEntryGroup> entryGroups, List<TagGroup> tagGroups) {
        List<CategoryWrapper> categoryWrappers = new ArrayList<>();
        if (tagGroups != null) {
            Map<TagGroup, Integer> tagCountMap = new HashMap<>();
            for (TagGroup tagGroup : tagGroups) {
                tagCountMap.put(tagGroup, 0);
            }

            for (DayEntryGroup group : entryGroups) {
                for (DayEntry entry : group.getEntries()) {
                    for (Tag tag : entry.getTags()) {
                        TagGroup tagGroup = tag.getTagGroup();
                        Integer count = tagCountMap.get(tagGroup);
                        if (count != null) {
                            tagCountMap.put(tagGroup, count + 1);
                        }
                    }
                }
            }

            // Sort and populate
            TagUtils.sortTagGroups(tagGroups);
            for (TagGroup tagGroup : tagGroups) {
                Integer count = tagCountMap.get(tagGroup);
                if (count != null) {
                    categoryWrappers.add(new CategoryWrapper(tagGroup, count));
                } else {
                    AppLogger.logErrorMessage("Tag groups map count is zero!");
                }
            }
        }

        return categoryWrappers;
    }

    /**
     * Counts occurrences of only the listed tags, ignoring all others, and gives each listed tag
     * an item even when its count is 0. tags must not be null. The output follows the order of
     * tags after TagUtils.sortTags has been called on it.
     */
    public static List<TagItem> getActivityCountsFor(List<DayEntryGroup> entryGroups, List<Tag> tags) {
        List<TagItem> tagItems = new ArrayList<>();

        Map<Tag, Integer> tagCountMap = new HashMap<>();
        for (Tag tag : tags) {
            tagCountMap.put(tag, 0);
        }

        for (DayEntryGroup group : entryGroups) {
            for (DayEntry entry : group.getEntries()) {
                for (Tag tag : entry.getTags()) {
                    Integer count = tagCountMap.get(tag);
                    if (count != null) {
                        tagCountMap.put(tag, count + 1);
                    }
                }
            }
        }

        // Sort and populate
        TagUtils.sortTags(tags);
        for (Tag tag : tags) {
            tagItems.add(new TagItem(tag, tagCountMap.get(tag)));
        }

        return tagItems;
    }

    /**
     * Builds a month-by-day colour grid for one year. Cells are -1 where the date does not exist,
     * such as 30 February, the empty-circle colour for real days without data, and a mood group
     * colour index where a group was rated. Only getMonth and getDay place a group, so entries
     * must already belong to the given year.
     */
    public static LabeledChartData buildYearPixelGrid(List<DayEntryGroup> entries, int year, Tag activity, TagGroup activityGroup,
                                                      Mood mood) {
        // Build default grid
        String[] dayNumbers = DateUtils2.dayNumbers();
        String[] monthNames = DateUtils2.shortMonthNames();
        int[][] colors = new int[monthNames.length][dayNumbers.length];
        for (int i = 0; i < colors.length; i++) {
            for (int j = 0; j < colors[i].length; j++) {
                colors[i][j] = -1;
            }
        }

        // Add empty pixels to finish drawing full year
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.YEAR, year);

        while (calendar.get(Calendar.YEAR) == year) {
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            colors[month][day] = R.color.year_in_pixels_empty_circle;

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        for (DayEntryGroup entryGroup : entries) {
            int month = entryGroup.getMonth();
            int day = entryGroup.getDay() - 1;

            MoodGroup moodGroup;
            // Filters apply in priority order: activity, then activity group, then mood. Only the
            // first non-null filter is used. If the rating comes back null, for example when no
            // entries match, the cell keeps the empty-circle colour.
            if (activity != null) {
                // Get mood for specific activity
                moodGroup = DayEntryUtils.averageRating(entryGroup.getEntriesWithTag(activity));
            } else if (activityGroup != null) {
                // Get mood for specific activity group
                moodGroup = DayEntryUtils.averageRating(entryGroup.getEntriesWithTagGroup(activityGroup));
            } else if (mood != null) {
                // Get mood for specific mood
                moodGroup = DayEntryUtils.averageRating(entryGroup.getEntriesByMood(mood));
            } else {
                // Get mood for any entry
                moodGroup = entryGroup.getMood();
            }

            if (moodGroup != null) {
                colors[month][day] = moodGroup.getColorIndex();
            }
        }

        // In case it is current year, mark today's circle
        Calendar today = Calendar.getInstance();
        boolean isCurrentYear = year == today.get(Calendar.YEAR);
        if (isCurrentYear) {
            int todayMonth = today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH) - 1;

            // The last argument is true when today's cell holds data, meaning it no longer has the
            // empty-circle colour.
            return new LabeledChartData(dayNumbers, monthNames, colors, todayMonth, todayDay,
                    colors[todayMonth][todayDay] != R.color.year_in_pixels_empty_circle);
        } else {
            return new LabeledChartData(dayNumbers, monthNames, colors);
        }
    }

    /**
     * Counts day groups, not entries, by the group's own mood, unlike countMoodGroups, which
     * counts every entry. Every MoodGroup value starts at 0.
     */
    public static Map<MoodGroup, Integer> countEntryMoodGroups(List<DayEntryGroup> entries) {
        Map<MoodGroup, Integer> moodGroupCounts = new HashMap<>();
        for (MoodGroup moodGroup : MoodGroup.values()) {
            moodGroupCounts.put(moodGroup, 0);
        }

        for (DayEntryGroup entryGroup : entries) {
            MoodGroup moodGroup = entryGroup.getMood();
            Integer count = moodGroupCounts.get(moodGroup);

            // Only values from MoodGroup class should exist as keys here
            if (count == null) {
                AppLogger.logRuntimeError(new RuntimeException("Count should not be null!"));
                continue;
            }
            moodGroupCounts.put(moodGroup, count + 1);
        }

        return moodGroupCounts;
    }


    /**
     * Starts from MoodGroup.getWorst() and replaces the candidate with any group mood that
     * isLowerThan it. It stops early once the candidate equals MoodGroup.getBest(). Returns
     * getWorst() for an empty list.
     */
    private static MoodGroup getMostCommonMoodGroup(List<DayEntryGroup> entryGroups) {
        MoodGroup mood = MoodGroup.getWorst();
        for (DayEntryGroup dayEntryGroup : entryGroups) {
            if (dayEntryGroup.getMood().isLowerThan(mood)) {
                mood = dayEntryGroup.getMood();

                // If mood is already the best one, no sense in comparing further
                if (MoodGroup.getBest().equals(mood)) {
                    break;
                }
            }
        }
        return mood;
    }

    private static List<DayEntryGroup> filterByMoodGroup(List<DayEntryGroup> dayEntryGroups, MoodGroup predicate) {
        return collectStreak(dayEntryGroups, m -> m.equals(predicate));
    }

    /**
     * Public variant of the streak search that matches days whose group mood score is strictly
     * below threshold.
     */
    public static List<DayEntryGroup> filterBelowThreshold(List<DayEntryGroup> dayEntryGroups, float threshold) {
        return collectStreak(dayEntryGroups, m -> m.getScore() < threshold);
    }

    /**
     * Scans for the longest stretch of non-null slots and returns its start index, or -1 if every
     * slot is null. Because the comparisons are strict, a tie keeps the earlier run. Example:
     * null, A, A, null, B returns 1, since the trailing run of 1 does not beat 2.
     */
    private static int findLongestRunIndex(DayEntryGroup[] arr) {
        // Track best run start and length
        int bestLength = 0, bestStart = -1;
        // Tracks current length and start
        int length = 0, start = -1;

        for (int i = 0; i < arr.length; i++) {
            // If is mood streak entry
            if (arr[i] != null) {
                // If current length is 0, we are starting a new run
                if (length == 0) {
                    // Mark where it starts
                    start = i;
                }

                // Add to counter
                length += 1;

                // Otherwise, check for end of run
            } else {
                // Check if we have just finished
                if (length > 0) {
                    // Check to see if it was better than the best
                    if (length > bestLength) {
                        // Maintain new best
                        bestLength = length;
                        bestStart = start;
                    }
                }

                // Reset run
                length = 0;
                start = -1;
            }
        }

        // If no longer mood streak but it was the longest one
        if (length > bestLength) {
            // A run that reaches the end of the array is never closed by a null, so it has to be
            // compared here after the loop.
            bestStart = start;
        }

        // Return the start index of the best run
        return bestStart;
    }
}
