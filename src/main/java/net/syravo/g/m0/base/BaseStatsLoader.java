/*
 * Turns day entry groups into mood and tag statistics for a report. buildStats asks EntryStats for
 * an entry index and, only when one comes back, fills tag counts and tag group counts. It also
 * fills two filtered lists from a single per-mood count map: per-mood wrappers and per-mood-group
 * wrappers. compute instead builds a fixed set of dated entries from five predefined moods and the
 * default tags, derives only the entry index from them and sets the other lists directly. Both
 * paths return a Result whose lists start out empty, and getRepository resolves the data source
 * through RepositoryLocator.
 */
package net.syravo.g.m0.base;

import android.annotation.SuppressLint;
import android.content.Context;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.g.wrappers.EmotionWrapper;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryIndex;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagItem;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.MoodSorter;

public abstract class BaseStatsLoader<TRequest extends ReportRequest> implements ReportDataProvider<TRequest, BaseStatsLoader.Result> {

    /**
     * Keeps a mood group only if its count is positive, the entry index lists the group, and
     * MoodSorter.hasMultipleEntries accepts it for the tracked entries. Groups are visited in
     * reverse declared order and each kept one is inserted at the front, so the output follows
     * declared order: with groups A, B and C all kept, the visits go C, B, A and the list ends as
     * A, B, C.
     */
    private List<EmotionWrapper> createMoodCounts(EntryIndex entryIndex, Map<MoodGroup, Integer> moodGroupCounts) {
        List<EmotionWrapper> result = new ArrayList<>();

        // values() returns a new array on each call, so reversing this fixed-size view reorders
        // only that copy.
        List<MoodGroup> moodGroups = Arrays.asList(MoodGroup.values());
        Collections.reverse(moodGroups);
        for (MoodGroup moodGroup : moodGroups) {
            Integer count = moodGroupCounts.get(moodGroup);
            if (count == null || count <= 0) {
                continue;
            }
            if (!entryIndex.getGroups().contains(moodGroup)) {
                continue;
            }
            if (!MoodSorter.hasMultipleEntries(moodGroup, entryIndex.getTrackedEntries())) {
                continue;
            }
            Integer amount = moodGroupCounts.get(moodGroup);
            if (amount != null) {
                result.add(0, new EmotionWrapper(moodGroup, amount));
            }
        }
        return result;
    }

    /**
     * Walks the index's entries from last to first and inserts each kept mood at the front, so the
     * output keeps the index order. A mood is kept only when its count is positive and it is among
     * the tracked entries. For entries [X, Y, Z] with counts X=2 and Y=0 and only X tracked, the
     * result is one wrapper (X, 2).
     */
    private List<ActivityWrapper> createActivityCounts(EntryIndex entryIndex, Map<Mood, Integer> activityCounts) {
        List<ActivityWrapper> result = new ArrayList<>();
        List<Mood> moods = entryIndex.getEntries();
        for (int i = moods.size() - 1; i >= 0; i--) {
            Mood mood = moods.get(i);
            Integer count = activityCounts.get(mood);
            if (count == null || count <= 0) {
                continue;
            }
            if( !entryIndex.getTrackedEntries().contains(mood)) {
                continue;
            }
            Integer amount = activityCounts.get(mood);
            if (amount != null) {
                result.add(0, new ActivityWrapper(mood, amount));
            }
        }
        return result;
    }

    /**
     * When EntryStats returns no index, the Result keeps a null index and its empty default lists,
     * so isEmpty reports true.
     */
    public Result buildStats(List<Mood> moods, List<DayEntryGroup> data) {
        Result result = new Result();

        result.entryIndex = EntryStats.createMoodOverview(data, moods);
        if (result.entryIndex != null) {
            result.tags = EntryStats.getActivityCounts(data);
            result.tagGroups = EntryStats.getTagGroupCounts(data);

            // One count map feeds both lists: directly for the per-mood wrappers and, after
            // grouping by mood group, for the group wrappers.
            Map<Mood, Integer> activityCounts = EntryStats.countMoods(moods, data);

            // Create activity counts
            result.activities = createActivityCounts(result.entryIndex, activityCounts);

            // Create emotion counts
            result.emotions = createMoodCounts(result.entryIndex, EntryStats.groupCountsByMoodGroup(activityCounts));
        }

        return result;
    }

    @Override
    @SuppressLint("VisibleForTests")
    public Result compute(Context context) {
        Result result = new Result();


        // Moods
        List<Mood> moods = new ArrayList<>();
        // The entries below pick moods by position, so index 0 is GREAT through index 4 is AWFUL.
        moods.add(PredefinedMood.GREAT.toMood());
        moods.add(PredefinedMood.GOOD.toMood());
        moods.add(PredefinedMood.MEH.toMood());
        moods.add(PredefinedMood.FUGLY.toMood());
        moods.add(PredefinedMood.AWFUL.toMood());

        // Tags
        List<Tag> tags = TagDefaults.getDefaultTags(context);

        // Entries
        List<DayEntry> entries = new ArrayList<>();
        // Understand: this is the first day of the year!
        LocalDateTime now = LocalDateTime.of(LocalDate.of(2020, 1, 1), LocalTime.MIDNIGHT);

        // Tags are picked by index up to 10, so the default tag list needs at least eleven items
        // or this throws IndexOutOfBoundsException.
        entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(0), tags.get(2), tags.get(3), tags.get(4), tags.get(5)), now));
        entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(0), tags.get(2), tags.get(4)), now));
        entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(0), tags.get(3), tags.get(4), tags.get(5)), now));
        entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(0), tags.get(4), tags.get(5)), now));
        entries.add(new DayEntry(moods.get(1), Arrays.asList(tags.get(0), tags.get(2), tags.get(3)), now));
        entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(1), tags.get(2)), now.plusDays(1)));
        entries.add(new DayEntry(moods.get(4), Arrays.asList(tags.get(2), tags.get(3)), now.plusDays(5)));
        entries.add(new DayEntry(moods.get(3), Arrays.asList(tags.get(4), tags.get(5)), now.plusDays(8)));
        entries.add(new DayEntry(moods.get(3), Arrays.asList(tags.get(7), tags.get(6)), now.plusDays(9)));
        entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(9), tags.get(10)), now.plusDays(9)));
        entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(2), tags.get(5)), now.plusDays(10)));
        entries.add(new DayEntry(moods.get(2), Arrays.asList(tags.get(3), tags.get(6)), now.plusDays(11)));
        entries.add(new DayEntry(moods.get(3), Arrays.asList(tags.get(7), tags.get(8)), now.plusDays(12)));
        entries.add(new DayEntry(moods.get(4), Arrays.asList(tags.get(4), tags.get(5)), now.plusDays(12)));

        // Entries are grouped by day before the overview is built, so the first five, which share
        // one timestamp, fall into one group.
        result.entryIndex = EntryStats.createMoodOverview(DayEntryUtils.groupByDay(entries), moods);


        // Apart from the index, the lists are set directly; the single wrapper (GOOD, 18) keeps
        // isEmpty false whenever the index is non-null.
        result.tags = new ArrayList<>();
        result.tagGroups = new ArrayList<>();
        result.activities = new ArrayList<>();
        result.activities.add(new ActivityWrapper(moods.get(1), 18));
        result.emotions = new ArrayList<>();

        return result;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class Result implements ReportData {
        private EntryIndex entryIndex;

        private List<TagItem> tags = Collections.emptyList();
        private List<CategoryWrapper> tagGroups = Collections.emptyList();
        private List<ActivityWrapper> activities = Collections.emptyList();
        private List<EmotionWrapper> emotions = Collections.emptyList();

        @Override
        public boolean isIncomplete() {
            return tags == null || tagGroups == null || activities == null || emotions == null;
        }

        public List<EmotionWrapper> getEmotions() {
            return emotions;
        }

        @Override
        public boolean isEmpty() {
            // buildStats assigns activities only from createActivityCounts, which returns a new
            // list, so for results built here this call never meets null.
            return entryIndex == null || activities.isEmpty();
        }

        public List<ActivityWrapper> getActivities() {
            return activities;
        }

        public EntryIndex getEntryIndex() {
            return entryIndex;
        }

        public List<CategoryWrapper> getTagGroups() {
            return tagGroups;
        }

        public List<TagItem> getTags() {
            return tags;
        }

    }
}
