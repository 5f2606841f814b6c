/*
 * Declares the data layer the presenters read and write: day entries and entry groups, tags and
 * tag groups, goals, assets, caches and batch bounds, plus StatsQuery for start-date lookups. Most
 * methods deliver their results through a callback or listener. A few asset queries and the
 * current-entry, selected-entry and timestamp getters return directly. Among the shown presenters,
 * StreakLostPresenter feeds loadAllEntries into its streak task and YearlyReportPresenter counts
 * the groups from loadEntriesForYear, both reaching this through Modules.
 */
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
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.taggroup.PredefinedTagGroup;

/**
 * Data access used by the yearly report and other presenters. Methods that return a value answer
 * at once; the others answer through a callback or listener.
 */
public interface YearlyReportDataContract extends OnboardingListener, BaseView {

    void loadEntries(ListCallback<DayEntry> callback);

    /**
     * StreakLostPresenter passes this list straight to its streak task, which walks days backward
     * from today and therefore consumes the entries newest first.
     */
    void loadAllEntries(ListCallback<DayEntry> callback);

    void countEntries(ValueListener<Integer> callback);

    /**
     * The date is passed as month, year, then day.
     */
    void getEntryForDate(int month, int year, int day, ValueListener<DayEntryGroup> callback);

    void getEntriesForMonth(YearMonth month, ListCallback<DayEntryGroup> callback);

    void getEntriesForTagAndMonth(Tag tag, YearMonth month, ListCallback<DayEntryGroup> callback);

    void getEntriesForTagGroup(TagGroup tagGroup, long from, long end, ListCallback<DayEntryGroup> callback);

    void getEntriesForMoodGroup(MoodGroup moodGroup, long from, long end, ListCallback<DayEntryGroup> callback);

    void getEntriesForMood(Mood mood, long from, long end, ListCallback<DayEntryGroup> callback);

    void getEntriesForTag(Tag tag, long from, long end, ListCallback<DayEntryGroup> callback);

    /**
     * YearlyReportPresenter calls this with 2020 and treats 30 or more returned groups as eligible
     * for the yearly report.
     */
    void loadEntriesForYear(int year, ListCallback<DayEntryGroup> callback);

    void countEntriesInRange(long from, long end, ValueListener<Integer> callback);

    void getEntriesSince(long weekAgo, ValueListener<List<DayEntry>> callback);

    void getEntriesInRange(long from, long end, ValueListener<List<DayEntryGroup>> callback);

    void getEntriesForMonths(Collection<YearMonth> months, ValueCallback<Map<YearMonth, List<DayEntryGroup>>> callback);

    void getTodayEntry(ValueListener<DayEntryGroup> callback);

    /**
     * The current entry and the selected entry (setSelectedEntry and getSelectedEntry) are two
     * separate slots, each set and read directly without a callback.
     */
    DayEntry getCurrentEntry();

    void setCurrentEntry(DayEntry entry);

    void saveEntry(DayEntry entry, SimpleCallback callback);

    void saveEntries(List<DayEntry> entries, SimpleCallback callback);

    void updateEntry(DayEntry entry, SimpleCallback callback);

    /**
     * deleteAll takes no callback, while deleteAllData and deleteAllTagsAndData report completion
     * through theirs.
     */
    void deleteAll();

    void deleteAllData(SimpleCallback callback);

    void deleteAllTagsAndData(SimpleCallback callback);

    void deleteEntry(DayEntry entry, SimpleCallback callback);

    void loadTags(ListCallback<Tag> callback);

    void loadSelectableTagGroups(ListCallback<PredefinedTagGroup> callback);

    void loadGoalsWithTag(Tag tag, ValueCallback<List<Goal>> callback);

    void loadTagsWithGroups(PairListCallback<Tag, TagGroup> callback);

    void loadTagsForGroup(TagGroup group, ListCallback<Tag> callback);

    void getTagGroups(ListCallback<TagGroup> callback);

    void getUnusedTags(ListCallback<Tag> callback);

    void getUsedTags(ValueListener<Set<Tag>> callback);

    void getFirstEntryMillis(ValueListener<Long> valueListener);

    void getFirstEntryDate(ValueCallback<LocalDate> callback);

    void saveTag(Tag tag, SimpleCallback callback);

    void saveTags(List<Tag> tags, SimpleCallback callback);

    void saveTagGroup(TagGroup group, SimpleCallback callback);

    void saveTagGroups(List<TagGroup> groups, SimpleCallback callback);

    void createTagGroup(String groupName, ValueCallback<TagGroup> callback);

    void saveTagGroupsAndTags(List<TagGroup> groups, List<Tag> tags, SimpleCallback callback);

    void saveGoal(Goal goal, SimpleCallback callback);

    void saveGoals(List<Goal> goals);

    void updateTag(Tag tag, SimpleCallback callback);

    void updateTags(List<Tag> tags, SimpleCallback callback);

    void updateGoal(Goal goal, SimpleCallback callback);

    void updateGoals(List<Goal> goals, SimpleCallback callback);

    void deleteAllTagGroups(SimpleCallback callback);

    void deleteTag(Tag tag);

    void deleteTagGroup(TagGroup group, SimpleCallback callback);

    void deleteGoals(List<Goal> goals);

    /**
     * listStates is varargs, so any number of states can be passed; getGoalsByStatesWithLimit
     * places its limit before the same varargs.
     */
    void getGoalsByStates(ListCallback<Goal> callback, Integer... listStates);

    /**
     * Unlike getGoalsByStates, the states and repeat types are passed as two arrays.
     */
    void getGoalsByStatesAndTypes(ListCallback<Goal> callback, Integer[] listStates, RepeatType[] listTypes);

    void getRemindedGoals(ListCallback<Goal> callback);

    void getAllGoals(ListCallback<Goal> callback);

    void getMaxGoalId(ValueListener<Long> valueListener);

    void getGoalById(long id, ValueListener<Goal> valueListener);

    void getGoalsByStatesWithLimit(ListCallback<Goal> callback, int limit, Integer... listStates);

    void addTagGroups(List<TagGroup> groups, SimpleCallback callback);

    void insertAssets(List<Asset> assets, SimpleCallback callback);

    /**
     * queryAssetsByStates takes the same two states and answers through a callback instead of
     * returning the list.
     */
    List<Asset> getAssetsByStates(int deviceState, int cloudState);

    void queryAssetsByStates(int deviceState, int cloudState, ValueCallback<List<Asset>> callback);

    List<Asset> getAssetsByDeviceState(int deviceState);

    List<Asset> getAssetsByCloudState(int cloudState);

    /**
     * updateExistingAssets and saveAsset report completion through onComplete, whereas
     * updateAssetsSilently takes no callback at all.
     */
    void updateExistingAssets(List<Asset> assets, SimpleCallback onComplete);

    void saveAsset(Asset asset, SimpleCallback onComplete);

    void updateAssetsSilently(List<Asset> assets);

    void getAssetByTypeAndChecksum(AssetType type, String checksum, ValueCallback<Asset> callback);

    void loadAllAssets(ListCallback<Asset> callback);

    void clearEntryCache();

    void clearCache();

    /**
     * Both times are returned directly as longs rather than through a listener.
     */
    long getCacheTimestamp();

    long getLastDataChangeTime();

    /**
     * Start and end are separate calls, so a caller brackets a sequence of operations with them
     * itself.
     */
    void startBatchOperation();

    void endBatchOperation();

    /**
     * Looks up the start date for the entity described by a StatsQuery and reports it to the
     * listener as a long.
     */
    void getStartDate(StatsQuery query, ValueListener<Long> callback);

    void setSelectedEntry(DayEntry entry);

    DayEntry getSelectedEntry();

    /**
     * Query passed to getStartDate: an entity (mood, mood group, tag or group) named by its type
     * and id, with the time it was created.
     */
    interface StatsQuery {
        long getCreatedAt();

        long getLongId();

        String getType();
    }

}
