package net.syravo.presenter;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.moods.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.reminder.Reminder;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * Data access used by the yearly report and other presenters. Most methods are asynchronous and
 * answer through a callback or listener. The get... methods and getCached... methods return at
 * once.
 */
public interface YearlyReportDataContract extends OnboardingListener, BaseView {

    void loadAllDayEntries(ListCallback<DayEntry> callback);

    void clearDayEntriesCache();

    void saveAsset(Asset asset, SimpleCallback callback);

    /**
     * The draft entry is held here and read back through getDraftDayEntry.
     */
    void setDraftDayEntry(DayEntry entry);

    void saveDayEntry(DayEntry entry, SimpleCallback callback);

    /**
     * from and to bound the counted range. The same pair of bounds is used by the
     * loadDayEntryGroupsWith... and loadDayEntryGroupsBetween methods.
     */
    void countDayEntriesBetween(long from, long to, ValueListener<Integer> listener);

    void countDayEntries(ValueListener<Integer> listener);

    void loadReminders(ListCallback<Reminder> callback);

    void invalidateCache(SimpleCallback callback);

    /**
     * Returns synchronously, unlike loadAssetsForMonth, which reports the same month through a
     * callback.
     */
    List<Asset> getAssetsForMonth(int year, int month);

    void loadCache();

    void loadDayEntryGroupsForYear(int year, ListCallback<DayEntryGroup> callback);

    DayEntry getDraftDayEntry();

    void loadAllTags(ListCallback<Tag> callback);

    void reloadEntries(SimpleCallback callback);

    void loadGoalsForTag(Tag tag, ValueCallback<List<Goal>> callback);

    void findTagGroupByName(String name, ValueCallback<TagGroup> callback);

    void loadDayEntryGroupsWithTag(Tag tag, long from, long to, ListCallback<DayEntryGroup> callback);

    void loadVisibleTags(ListCallback<Tag> callback);

    void loadDayEntryGroupsWithTagGroup(TagGroup tagGroup, long from, long to, ListCallback<DayEntryGroup> callback);

    void loadAllGoals(ListCallback<Goal> callback);

    /**
     * The callback comes first because states is a varargs parameter, and a varargs parameter must
     * be last.
     */
    void loadGoalsByStates(ListCallback<Goal> callback, Integer... states);

    void loadDayEntryGroupsWithMood(Mood mood, long from, long to, ListCallback<DayEntryGroup> callback);

    void saveDayEntries(List<DayEntry> entries, SimpleCallback callback);

    void syncTags(SimpleCallback callback);

    void countDistinctDays(ValueListener<Long> listener);

    void loadDayEntriesForDay(long dayMillis, ValueListener<List<DayEntry>> listener);

    void loadFirstEntryDate(ValueCallback<LocalDate> callback);

    List<Asset> getAssetsForYear(int year);

    void loadTagsInGroup(TagGroup tagGroup, ListCallback<Tag> callback);

    void saveAssets(List<Asset> assets, SimpleCallback callback);

    void loadDayEntryGroupsWithMoodGroup(MoodGroup moodGroup, long from, long to, ListCallback<DayEntryGroup> callback);

    void saveGoal(Goal goal, SimpleCallback callback);

    void loadTagsWithGoals(ValueListener<Set<Tag>> listener);

    void insertGoals(List<Goal> goals);

    void loadDayEntryGroupsForMonth(YearMonth yearMonth, ListCallback<DayEntryGroup> callback);

    void saveGoals(List<Goal> goals, SimpleCallback callback);

    /**
     * states and repeatTypes are plain arrays, because Java allows only one varargs parameter.
     */
    void loadGoalsByStatesAndRepeatTypes(ListCallback<Goal> callback, Integer[] states, RepeatType[] repeatTypes);

    void loadRecentDayEntries(ListCallback<DayEntry> callback);

    void saveTags(List<Tag> tags, SimpleCallback callback);

    void getNumberOfDays(StatsQuery query, ValueListener<Long> listener);

    void setLastEditedDayEntry(DayEntry entry);

    List<Asset> getAssetsForEntry(int entryId);

    void loadAllAssets(ListCallback<Asset> callback);

    void deleteDayEntry(DayEntry entry, SimpleCallback callback);

    void loadTagsWithGroups(PairListCallback<Tag, TagGroup> callback);

    void saveTagGroup(TagGroup tagGroup, SimpleCallback callback);

    void clearTagsCache();

    void saveTagGroups(List<TagGroup> tagGroups, SimpleCallback callback);

    void deleteGoal(Goal goal, SimpleCallback callback);

    void loadDayEntryGroup(int year, int month, int day, ValueListener<DayEntryGroup> listener);

    void saveTag(Tag tag, SimpleCallback callback);

    void updateGoals(List<Goal> goals);

    void findAsset(AssetType assetType, String name, ValueCallback<Asset> callback);

    void updateTagGroups(List<TagGroup> tagGroups, SimpleCallback callback);

    void loadTagGroups(ListCallback<TagGroup> callback);

    /**
     * Answers synchronously from a cached value, without a database round trip. loadFirstEntryDate
     * is the asynchronous counterpart.
     */
    long getCachedFirstEntryMillis();

    void loadDayEntryGroupsWithTagForMonth(Tag tag, YearMonth yearMonth, ListCallback<DayEntryGroup> callback);

    void loadAssetsForMonth(int year, int month, ValueCallback<List<Asset>> callback);

    void loadLatestDayEntryGroup(ValueListener<DayEntryGroup> listener);

    void loadDayEntriesCount(ValueListener<Long> listener);

    void loadGoal(long id, ValueListener<Goal> listener);

    void deleteAssets(List<Asset> assets, SimpleCallback callback);

    /**
     * Synchronous cached count. countDayEntries and loadDayEntriesCount deliver counts through a
     * listener instead.
     */
    long getCachedDayEntriesCount();

    void loadDayEntryGroupsBetween(long from, long to, ValueListener<List<DayEntryGroup>> listener);

    void insertAssets(List<Asset> assets);

    void updateDayEntry(DayEntry entry, SimpleCallback callback);

    /**
     * The result is a map keyed by each requested month.
     */
    void loadDayEntryGroupsForMonths(Collection<YearMonth> months, ValueCallback<Map<YearMonth, List<DayEntryGroup>>> callback);

    void updateTags(List<Tag> tags, SimpleCallback callback);

    void clearGoalsCache();

    void updateTagSync(Tag tag);

    void clearAssetsCache();

    void loadActiveGoals(ListCallback<Goal> callback);

    void deleteTagGroup(TagGroup tagGroup, SimpleCallback callback);

    DayEntry getLastEditedDayEntry();

    void saveTagGroupsAndTags(List<TagGroup> tagGroups, List<Tag> tags, SimpleCallback callback);

    void deleteTag(Tag tag, SimpleCallback callback);

    /**
     * limit sits before states because states is varargs.
     */
    void loadGoalsLimited(ListCallback<Goal> callback, int limit, Integer... states);

    /**
     * Query passed to getNumberOfDays: a start, an end and a key.
     */
    interface StatsQuery {
        long getStart();

        long getEnd();

        String getKey();
    }

}
