/*
 * Sits between presenters and the Database class and keeps in-memory caches in front of it:
 * dataStore holds entries, tags and groups, goalCache holds goal lists, and startDateCache holds
 * stats start dates. A cached query answers from its cache when it can. Otherwise it starts an
 * asynchronous load, caches the result and delivers it through eventBus under a string key from
 * buildCacheKey, so requests that arrive while a load for the same key is running wait for that
 * load instead of starting another. Write methods drop the affected caches before calling the
 * database, and in their completion callbacks they run the caller's callback and then
 * notifyListeners. notifyListeners is held back between startBatchOperation and endBatchOperation.
 * Tag-group upkeep moves ungrouped tags into an "other" group, goals without a tag are deleted
 * whenever they are loaded, and the startup hooks run migrations gated by preference flags.
 */
package net.syravo.presenter;

import android.content.Context;

import androidx.core.util.Predicate;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.EventBus;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryFilter;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.GoalHelper;
import net.syravo.util.TagUtils;

/**
 * Caches data loaded from the database and notifies listeners when it changes.
 */
public class CachedDataRepository extends ListenerHolder implements YearlyReportDataContract {

    /**
     * Used only to resolve string resources: the localized titles of predefined tag groups and the
     * name of the "other" group.
     */
    private Context context;

    /**
     * Keys loads that are in flight by the strings from buildCacheKey. Each cached query below
     * starts a database load only when addListListener or addValueListener returns true, and the
     * result reaches the waiting callbacks through notifyList or notifyValue with the same key.
     */
    private EventBus eventBus = new EventBus();

    /**
     * Holds cached entries, tags, tag groups, the first-entry millis and date, and a timestamp.
     * Entry writes call clearCaches, tag writes call clear, group writes call clearGroups, and
     * clearCache calls all three.
     */
    DataCache dataStore = new DataCache();
    /**
     * Goal lists keyed by cache key. Every goal or tag write clears it entirely instead of
     * updating only the affected key.
     */
    private GoalCache goalCache = new GoalCache();
    /**
     * Start dates per StatsQuery, computed in getStartDate. Every entry save, update or delete
     * clears it, because a new or removed entry can move the earliest date.
     */
    private ObjectLongMap startDateCache = new ObjectLongMap();
    /**
     * Plain holder exposed through getCurrentEntry and setCurrentEntry; no other method here
     * writes it.
     */
    private DayEntry current = null;
    /**
     * Written by setSelectedEntry, and also by setPendingAndRefresh after an entry is deleted.
     */
    private DayEntry selected = null;
    /**
     * While true, notifyListeners returns without notifying; startBatchOperation sets it and
     * endBatchOperation resets it.
     */
    private boolean batchRunning = false;

    public CachedDataRepository(Context context) {
        this.context = context;
    }

    /**
     * Shared completion order: the caller's callback runs first and listeners second, so whatever
     * the callback sets up is in place before views refresh.
     */
    private void runOnCompleteAndRefresh(SimpleCallback onComplete) {
        onComplete.run();
        notifyListeners();
    }

    /**
     * Same order as runOnCompleteAndRefresh; used once deleteAllTagsAndData's database delete
     * completes.
     */
    private void acknowledgeAndRefresh(SimpleCallback acknowledge) {
        acknowledge.run();
        notifyListeners();
    }

    /**
     * Same order again; used by saveEntries once the batch save completes.
     */
    private void finishAndRefresh(SimpleCallback onComplete) {
        onComplete.run();
        notifyListeners();
    }

    /**
     * Completion for a single entry write. Besides the callback and the listener refresh, it asks
     * the tracking module for a backup and the main module to refresh for this entry. Both calls
     * happen after the database write, so they see the saved row.
     */
    private void completeAndSync(SimpleCallback onSuccess, DayEntry entry) {
        onSuccess.run();
        notifyListeners();

        Modules.getInstance().getTrackingModule().startBackupIfDue(true, true);
        Modules.getInstance().getMainModule().refreshForDayEntry(entry);
    }

    private void runAfterSync(DayEntry entry, SimpleCallback onComplete) {
        // Second step of deleteEntry, reached only after the entry's assets are deleted. The row
        // itself is removed here, and setPendingAndRefresh runs when that delete finishes.
        Database.deleteEntry(entry, () -> setPendingAndRefresh(entry, onComplete));
    }

    private void setPendingAndRefresh(DayEntry pending, SimpleCallback onComplete) {
        // The deleted entry becomes the selected entry before the callback and the listeners run.
        selected = pending;
        onComplete.run();
        notifyListeners();
    }

    /**
     * Mutates the given list in place, so every caller caches or passes on the same list with the
     * tagless goals already gone.
     */
    private void removeGoalsWithoutTags(List<Goal> goals) {
        List<Goal> buggyGoals = new ArrayList<>();
        // Removes through the iterator because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<Goal> iterator = goals.listIterator();
        while (iterator.hasNext()){
            Goal goal = iterator.next();
            if(goal.getTag() == null){
                buggyGoals.add(goal);
                iterator.remove();
            }
        }

        // deleteGoals clears goalCache and notifies listeners. The callers put their filtered list
        // into goalCache afterwards, so that put is not undone by the clear. Example: a loaded
        // list of 5 goals in which 2 have no tag leaves 3 in the list, deletes the other 2 and
        // logs a count of 2.
        if(!buggyGoals.isEmpty()){
            deleteGoals(buggyGoals);
            AppLogger.logError(new Exception("Goals with empty tags needed to be removed - "+buggyGoals.size()));
        }
    }

    /**
     * Caches the date before passing it on, so later getFirstEntryDate calls answer from dataStore
     * without a query.
     */
    private void storeAndNotifyDate(ValueCallback<LocalDate> onValue, LocalDate date) {
        dataStore.setDate(date);
        onValue.onValue(date);
    }

    // region Entries

    // region Entries - Query

    @Override
    public void loadEntries(ListCallback<DayEntry> callback) {
        // Not cached: each call goes straight to the database.
        Database.loadEntriesWithRefs(callback);
    }

    @Override
    public void loadAllEntries(ListCallback<DayEntry> callback) {
        // Callers such as the backup need each entry's mood, note and tags.
        Database.loadEntriesWithRefs(callback);
    }

    @Override
    public void countEntries(ValueListener<Integer> callback) {
        // Counts the rows of the entries table, named directly; the count is not cached.
        Database.countEntries("table_entries", callback);
    }

    @Override
    public void getEntryForDate(int month, int year, int day, ValueListener<DayEntryGroup> callback) {
        // Key segments follow the parameter order month, year, day, so one date always maps to one
        // key. A cache hit answers synchronously on the calling thread; a miss answers when the
        // load completes.
        String key = buildCacheKey(CacheKey.ENTRIES_DAY, month, year, day);
        if (dataStore.getEntry(key) != null) {
            callback.onValue(dataStore.getEntry(key));
        } else if (eventBus.addValueListener(key, callback)) {
            Database.loadEntriesByDate(day, month, year, new ValueListener<DayEntryGroup>() {
                @Override
                public void onValue(DayEntryGroup value) {
                    // The value is cached before notifying, so a request made from inside a
                    // listener hits the cache instead of starting a second load.
                    dataStore.cacheEntry(key, value);
                    eventBus.notifyValue(key, value);
                }
            });
        }
    }

    @Override
    public void getEntriesForMonth(YearMonth month, ListCallback<DayEntryGroup> callback) {
        // The key is ENTRIES_MONTH followed by the YearMonth's toString form. Month lists are
        // stored through cacheDay, the same store loadEntriesForYear uses, under separate keys.
        String key = buildCacheKey(CacheKey.ENTRIES_MONTH, month);
        if (dataStore.getDayEntries(key) != null) {
            callback.onList(dataStore.getDayEntries(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadEntriesByMonth(month, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> value) {
                    dataStore.cacheDay(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void getEntriesForTagAndMonth(Tag tag, YearMonth month, ListCallback<DayEntryGroup> callback) {
        // Builds a single-tag filter and hands it, with the callback unchanged, to the mood
        // module. Nothing is cached here.
        EntryFilter entryFilter = new EntryFilter();
        entryFilter.setTags(Collections.singletonList(tag));
        entryFilter.setLimit(month.getMonthValue() - 1);
        entryFilter.setOffset(month.getYear());
        entryFilter.setStarred(true);
        entryFilter.setArchived(false);
        entryFilter.setPinned(false);
        Modules.getInstance().getMoodModule().loadGoalsFor(entryFilter, callback);
    }

    @Override
    public void getEntriesForTagGroup(TagGroup tagGroup, long from, long end, ListCallback<DayEntryGroup> callback) {
        // The range queries share the month-entry store. The key combines from, end and the group
        // id, so different ranges for one group are cached separately.
        String key = buildCacheKey(CacheKey.ENTRIES_FOR_TAG_GROUP_AND_RANGE, from, end, tagGroup.getId());
        if (dataStore.getMonthEntries(key) != null) {
            callback.onList(dataStore.getMonthEntries(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadEntriesForTagGroup(tagGroup, from, end, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> value) {
                    dataStore.cacheMonth(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void getEntriesForMoodGroup(MoodGroup moodGroup, long from, long end, ListCallback<DayEntryGroup> callback) {
        // Same cache-then-load pattern, keyed by the mood group's id.
        String key = buildCacheKey(CacheKey.ENTRIES_FOR_MOOD_GROUP_AND_RANGE, from, end, moodGroup.getId());
        if (dataStore.getMonthEntries(key) != null) {
            callback.onList(dataStore.getMonthEntries(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadEntriesForMoodGroup(moodGroup, from, end, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> value) {
                    dataStore.cacheMonth(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void getEntriesForMood(Mood mood, long from, long end, ListCallback<DayEntryGroup> callback) {
        // Same pattern, keyed by the mood's id.
        String key = buildCacheKey(CacheKey.ENTRIES_FOR_MOOD_AND_RANGE, from, end, mood.getId());
        if (dataStore.getMonthEntries(key) != null) {
            callback.onList(dataStore.getMonthEntries(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadEntriesForMood(mood, from, end, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> value) {
                    dataStore.cacheMonth(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void getEntriesForTag(Tag tag, long from, long end, ListCallback<DayEntryGroup> callback) {
        // Same pattern; the last key segment comes from tag.getTotal().
        String key = buildCacheKey(CacheKey.ENTRIES_FOR_TAG_AND_RANGE, from, end, tag.getTotal());
        if (dataStore.getMonthEntries(key) != null) {
            callback.onList(dataStore.getMonthEntries(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadEntriesForTag(tag, from, end, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> value) {
                    dataStore.cacheMonth(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void loadEntriesForYear(int year, ListCallback<DayEntryGroup> callback) {
        // Year lists go into the day-entry store under an ENTRIES_YEAR key.
        String key = buildCacheKey(CacheKey.ENTRIES_YEAR, year);
        if (dataStore.getDayEntries(key) != null) {
            callback.onList(dataStore.getDayEntries(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadEntriesByYear(year, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> value) {
                    dataStore.cacheDay(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void countEntriesInRange(long from, long end, ValueListener<Integer> callback) {
        // Not cached; every call queries the database.
        Database.countEntriesInRange(from, end, callback);
    }

    @Override
    public void getEntriesSince(long weekAgo, ValueListener<List<DayEntry>> callback) {
        // Not cached; the listener gets plain DayEntry objects instead of per-day groups.
        Database.loadEntriesSince(weekAgo, callback);
    }

    @Override
    public void getEntriesInRange(long from, long end, ValueListener<List<DayEntryGroup>> callback) {
        // Unlike the other range queries, this one uses a value listener, so it waits through
        // addValueListener and is answered by notifyValue.
        String key = buildCacheKey(CacheKey.ENTRIES_BETWEEN_TIMES, from, end);
        if (dataStore.getMonthEntries(key) != null) {
            callback.onValue(dataStore.getMonthEntries(key));
        } else if (eventBus.addValueListener(key, callback)) {
            Database.loadEntriesInRange(from, end, new ValueListener<List<DayEntryGroup>>() {
                @Override
                public void onValue(List<DayEntryGroup> value) {
                    dataStore.cacheMonth(key, value);
                    eventBus.notifyValue(key, value);
                }
            });
        }
    }

    @Override
    public void getEntriesForMonths(Collection<YearMonth> months, ValueCallback<Map<YearMonth, List<DayEntryGroup>>> callback) {
        Map<YearMonth, List<DayEntryGroup>> dataForAllMonths = new HashMap<>();
        // Tracks the months still pending. Each month's callback removes its month, and the
        // removal that empties the set fires callback with the whole map. If months is empty, the
        // loop never runs and callback is never invoked. Example: with three months, two cached
        // and one loading, the cached two remove themselves synchronously and the third fires
        // callback when its load finishes.
        Set<YearMonth> monthsPending = new HashSet<>(months);
        for (YearMonth yearMonth : months) {
            getEntriesForMonth(yearMonth, new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> dayEntries) {
                    // Filled from callbacks that may run right away (cache hits) or later (loads),
                    // so the map is only complete when the pending set is empty.
                    dataForAllMonths.put(yearMonth, dayEntries);
                    monthsPending.remove(yearMonth);

                    if (monthsPending.isEmpty()) {
                        callback.onValue(dataForAllMonths);
                    }
                }
            });
        }
    }

    @Override
    public void getTodayEntry(ValueListener<DayEntryGroup> callback) {
        // Not cached.
        Database.loadTodayEntry(callback);
    }

    @Override
    public DayEntry getCurrentEntry() {
        return current;
    }

    @Override
    public void setCurrentEntry(DayEntry entry) {
        current = entry;
    }

    // endregion

    // region Entries - Update

    @Override
    public void saveEntry(DayEntry entry, SimpleCallback callback) {
        // Records the write time that getLastDataChangeTime returns.
        AppPreferences.putValue(AppPreferences.lastEntryCreationTime, System.currentTimeMillis());

        // Entry caches and start dates are dropped before the write starts, so any read issued
        // while the save is pending goes to the database.
        dataStore.clearCaches();
        // The cache timestamp becomes the entry's adjusted millis, which getCacheTimestamp
        // returns.
        dataStore.setTimestamp(entry.getAdjustedMillis());
        startDateCache.clear();

        // completeAndSync runs only after the database reports the save as done.
        Database.saveEntry(entry, () -> completeAndSync(callback, entry));
    }

    @Override
    public void saveEntries(List<DayEntry> entries, SimpleCallback callback) {
        // With an empty list nothing happens, and callback is not run.
        if (!entries.isEmpty()) {
            dataStore.clearCaches();
            startDateCache.clear();
            // Unlike saveEntry, there is no timestamp change, backup request or main-module
            // refresh.
            Database.saveEntries(entries, () -> finishAndRefresh(callback));
        }
    }

    @Override
    public void updateEntry(final DayEntry entry, final SimpleCallback callback) {

        // Same invalidation as saveEntry, but lastEntryCreationTime is not recorded.
        dataStore.clearCaches();
        dataStore.setTimestamp(entry.getAdjustedMillis());
        startDateCache.clear();

        // The completion does inline what completeAndSync does: callback, listeners, backup check
        // and main-module refresh, in that order.
        Database.updateEntry(entry, new SimpleCallback() {
            @Override
            public void run() {
                callback.run();
                notifyListeners();

                Modules.getInstance().getTrackingModule().startBackupIfDue(true, true);
                Modules.getInstance().getMainModule().refreshForDayEntry(entry);
            }
        });
    }

    // endregion

    // region Entries - Delete

    @Override
    public void deleteAll() {
        // Only goals are touched: the goal cache and the goal rows are cleared, while the entry
        // and tag caches stay.
        goalCache.clear();
        Database.deleteAllGoals();
        notifyListeners();
    }

    @Override
    public void deleteAllData(SimpleCallback callback) {
        // Calls clear and clearGroups but not clearCaches, then drops the start dates before the
        // database delete starts.
        dataStore.clear();
        dataStore.clearGroups();
        startDateCache.clear();
        // The callback and the listeners run only after the database delete finishes.
        Database.deleteAllData(() -> runOnCompleteAndRefresh(callback));
    }

    @Override
    public void deleteAllTagsAndData(SimpleCallback callback) {
        dataStore.clear();
        dataStore.clearGroups();
        startDateCache.clear();
        // Same as deleteAllData, but the database call removes tags as well; the completion order
        // is the same.
        Database.deleteAllTagsAndData(() -> acknowledgeAndRefresh(callback));
    }

    @Override
    public void deleteEntry(DayEntry entry, SimpleCallback callback) {
        // The caches are invalidated up front. The assets are deleted next, and the row only
        // afterwards in runAfterSync.
        dataStore.clearCaches();
        startDateCache.clear();

        // The database delete is chained behind the asset deletion, so the entry row is removed
        // only once its assets are gone.
        Modules.getModule(AssetRepository.class).deleteAssets(entry, () -> runAfterSync(entry, callback));
    }

    // endregion
    // endregion

    // region Tags

    @Override
    public void loadTags(ListCallback<Tag> callback) {
        // Cached tags are returned as a new list, so adding or removing items leaves the cached
        // list unchanged; the Tag objects themselves are shared.
        if (dataStore.getActivities() != null) {
            callback.onList(new ArrayList<>(dataStore.getActivities()));
        } else {
            String key = buildCacheKey(CacheKey.TAGS);

            if (eventBus.addListListener(key, callback)) {
                Database.loadTags(new ListCallback<Tag>() {
                    @Override
                    public void onList(List<Tag> value) {
                        // dataStore keeps the loaded list itself, and listeners get a copy.
                        dataStore.setActivities(value);
                        ArrayList<Tag> tags = new ArrayList<>(value);
                        eventBus.notifyList(key, tags);
                    }
                });
            }
        }
    }

    @Override
    public void loadSelectableTagGroups(ListCallback<PredefinedTagGroup> callback) {
        getTagGroups(new ListCallback<TagGroup>() {
            @Override
            public void onList(List<TagGroup> value) {
                List<PredefinedTagGroup> selectableTagGroups = new ArrayList<>();
                for (PredefinedTagGroup selectableTagGroup : PredefinedTagGroup.getSelectableGroups()) {
                    // Predefined groups are matched by localized title, so a user group whose name
                    // equals a predefined title hides that predefined group from the result.
                    String enumGroupName = context.getString(selectableTagGroup.getTitleRes());

                    if (!TagUtils.containsTagGroupNamed(value, enumGroupName)) {
                        selectableTagGroups.add(selectableTagGroup);
                    }
                }
                callback.onList(selectableTagGroups);
            }
        });
    }

    @Override
    public void loadGoalsWithTag(Tag tag, ValueCallback<List<Goal>> callback) {
        // Filters all goals by Tag.equals. Goals without a tag have already been removed by
        // getAllGoals' load path, so getTag is not null here.
        getAllGoals(goals -> callback.onValue(CollectionUtils2.filter(goals, goal -> goal.getTag().equals(tag))));
    }

    @Override
    public void loadTagsWithGroups(PairListCallback<Tag, TagGroup> callback) {
        // Loads the tags first and the groups second, nested so both lists are ready before
        // callback; either step may answer from cache.
        loadTags(new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                getTagGroups(new ListCallback<TagGroup>() {
                    @Override
                    public void onList(List<TagGroup> tagGroups) {
                        callback.onPairLists(tags, tagGroups);
                    }
                });
            }
        });
    }

    @Override
    public void loadTagsForGroup(TagGroup group, ListCallback<Tag> callback) {
        // A missing map entry for the group means its tags are not loaded yet; an empty list
        // counts as loaded.
        List<Tag> activities = dataStore.getActivitiesByGroup().get(group);

        if (activities != null) {
            callback.onList(new ArrayList<>(activities));
        } else {
            // The group becomes a key segment through String.valueOf.
            String key = buildCacheKey(CacheKey.TAG_GROUPS_TO_TAGS, group);
            if (eventBus.addListListener(key, callback)) {
                Database.loadTagsForGroup(group, new ListCallback<Tag>() {
                    @Override
                    public void onList(List<Tag> value) {
                        dataStore.cacheActivitiesByGroup(group, value);
                        ArrayList<Tag> tags = new ArrayList<>(value);
                        eventBus.notifyList(key, tags);
                    }
                });
            }
        }
    }

    @Override
    public void getTagGroups(ListCallback<TagGroup> callback) {
        // Same pattern as loadTags: a cache hit returns a copy, and a miss loads once per key.
        if (dataStore.getActivityGroups() != null) {
            callback.onList(new ArrayList<>(dataStore.getActivityGroups()));
        } else {
            String key = buildCacheKey(CacheKey.TAG_GROUPS);
            if(eventBus.addListListener(key, callback)){
                Database.loadTagGroups(new ListCallback<TagGroup>() {
                    @Override
                    public void onList(List<TagGroup> value) {
                        dataStore.setActivityGroups(value);
                        ArrayList<TagGroup> tagGroups = new ArrayList<>(value);
                        eventBus.notifyList(key, tagGroups);
                    }
                });
            }
        }
    }

    @Override
    public void getUnusedTags(ListCallback<Tag> callback) {
        loadTags(new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                getAllGoals(new ListCallback<Goal>() {
                    @Override
                    public void onList(List<Goal> goals) {
                        List<Tag> unusedTags = new ArrayList<>();
                        for (Tag tag : tags) {
                            // A tag is unused only if it is inactive and no active goal refers to
                            // it through isSameAs. Example: an inactive tag whose only goal is
                            // inactive is listed; if that goal were active, the tag would be left
                            // out.
                            if (!tag.isActive() && CollectionUtils2.filter(goals, goal -> goal.isActive() && goal.getTag().isSameAs(tag)).isEmpty()) {
                                unusedTags.add(tag);
                            }
                        }
                        callback.onList(unusedTags);
                    }
                });
            }
        });
    }

    @Override
    public void getUsedTags(ValueListener<Set<Tag>> callback) {
        // Takes only the goals in state 0. Collecting into a set merges several goals on the same
        // tag into one element.
        getGoalsByStates(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> items) {
                Set<Tag> tags = new HashSet<>();
                for (Goal activeGoal : items) {
                    tags.add(activeGoal.getTag());
                }
                callback.onValue(tags);
            }
        }, 0);
    }

    @Override
    public void getFirstEntryMillis(ValueListener<Long> valueListener) {
        // A stored value of 0 is treated as not cached, so a database result of 0 is queried again
        // on every call.
        long countSaved = dataStore.getCount();

        if (countSaved != 0L) {
            valueListener.onValue(countSaved);
        } else {
            Database.loadFirstEntryMillis(new ValueListener<Long>() {
                @Override
                public void onValue(Long value) {
                    // Stored through setCount, the same slot read above.
                    dataStore.setCount(value);
                    valueListener.onValue(value);
                }
            });
        }
    }

    @Override
    public void getFirstEntryDate(ValueCallback<LocalDate> callback) {
        // null means the date has not been loaded yet.
        LocalDate cachedDate = dataStore.getDate();
        if (cachedDate != null) {
            callback.onValue(cachedDate);
        } else {
            Database.loadFirstEntryDate((date) -> storeAndNotifyDate(callback, date));
        }
    }

    @Override
    public void onStartup() {
        // Runs on every startup; no flag gates it.
        migrateSettings();
    }

    // region Tags - Create

    @Override
    public void saveTag(Tag tag, SimpleCallback callback) {
        // A tag with createdAt 0 gets the current time and the gap is logged, so every tag saved
        // here carries a nonzero creation time.
        if (0 == tag.getCreatedAt()) {
            tag.setCreatedAt(System.currentTimeMillis());
            AppLogger.logRuntimeError(new RuntimeException("Missing createdAt field. Probably some bug in logic!"));
        }

        // Listeners are notified right after the save is issued, not in a completion callback.
        // callback goes to the database and runs when the save finishes.
        dataStore.clear();
        Database.saveTags(Collections.singletonList(tag), callback);
        notifyListeners();
    }

    @Override
    public void saveTags(List<Tag> tags, SimpleCallback callback) {
        // With an empty list, callback runs at once and listeners are not notified.
        if (!tags.isEmpty()) {
            dataStore.clear();
            Database.saveTags(tags, new SimpleCallback() {
                @Override
                public void run() {
                    callback.run();
                    notifyListeners();
                }
            });
        } else {
            callback.run();
        }
    }

    @Override
    public void saveTagGroup(TagGroup group, SimpleCallback callback) {
        // A single group goes through the list path.
        saveTagGroups(Collections.singletonList(group), callback);
    }

    @Override
    public void saveTagGroups(List<TagGroup> groups, SimpleCallback callback) {
        if (!groups.isEmpty()) {
            // Both clearGroups and clear are called before the write.
            dataStore.clearGroups();
            dataStore.clear();
            Database.saveTagGroups(groups, new SimpleCallback() {
                @Override
                public void run() {
                    callback.run();
                    notifyListeners();
                }
            });
        } else {
            callback.run();
        }
    }

    @Override
    public void createTagGroup(String groupName, ValueCallback<TagGroup> callback) {
        getTagGroups(new ListCallback<TagGroup>() {
            @Override
            public void onList(List<TagGroup> groups) {
                int newGroupOrder;
                // The new order is the last listed group's order plus one, or 1 when there are no
                // groups. Example: groups listed with orders 1, 2 and 5 give 6.
                if (groups.isEmpty()) {
                    newGroupOrder = 1;
                } else {
                    newGroupOrder = groups.get(groups.size() - 1).getOrder() + 1;
                }

                final TagGroup tagGroup = new TagGroup(groupName, true, newGroupOrder);
                // addTagGroups also runs replaceTagGroups, so any ungrouped tags move into an
                // "other" group before callback receives the new group.
                addTagGroups(Collections.singletonList(tagGroup), new SimpleCallback() {
                    @Override
                    public void run() {
                        callback.onValue(tagGroup);
                    }
                });
            }
        });
    }

    @Override
    public void saveTagGroupsAndTags(List<TagGroup> groups, final List<Tag> tags, final SimpleCallback callback) {
        // Three chained steps: save the groups, save the tags, then move any still-ungrouped tags
        // into "other". Each step starts only after the previous one completes. The tag cache is
        // cleared inside the first completion, just before the tags are written.
        dataStore.clearGroups();
        Database.saveTagGroups(groups, new SimpleCallback() {
            @Override
            public void run() {
                dataStore.clear();
                Database.saveTags(tags, new SimpleCallback() {
                    @Override
                    public void run() {
                        // The saved tags are passed along so that those still marked NO_GROUP also
                        // get the other group set on their objects in memory.
                        replaceTagGroups(tags, new SimpleCallback() {
                            @Override
                            public void run() {
                                callback.run();
                                notifyListeners();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void saveGoal(Goal goal, SimpleCallback callback) {
        // A single goal write clears the whole goal cache.
        goalCache.clear();
        Database.saveGoals(Collections.singletonList(goal), new SimpleCallback() {
            @Override
            public void run() {
                callback.run();
                notifyListeners();
            }
        });
    }

    @Override
    public void saveGoals(List<Goal> goals) {
        // An empty list does nothing. There is no caller callback; only the listeners run after
        // the save.
        if (!goals.isEmpty()) {
            goalCache.clear();
            Database.saveGoals(goals, this::notifyListeners);
        }
    }

    // endregion

    // region Tags - Update

    @Override
    public void updateTag(Tag tag, SimpleCallback callback) {
        // Tag changes clear the goal cache too, because cached goals hold Tag objects.
        dataStore.clear();
        goalCache.clear();
        Database.updateTags(Collections.singletonList(tag), new SimpleCallback() {
            @Override
            public void run() {
                callback.run();
                notifyListeners();
            }
        });
    }

    @Override
    public void updateTags(List<Tag> tags, SimpleCallback callback) {
        // With an empty list, callback runs immediately and no cache is touched.
        if (!tags.isEmpty()) {
            dataStore.clear();
            goalCache.clear();
            Database.updateTags(tags, new SimpleCallback() {
                @Override
                public void run() {
                    callback.run();
                    notifyListeners();
                }
            });
        } else {
            callback.run();
        }
    }

    @Override
    public void updateGoal(Goal goal, SimpleCallback callback) {
        goalCache.clear();
        Database.updateGoals(Collections.singletonList(goal), new SimpleCallback() {
            @Override
            public void run() {
                callback.run();
                notifyListeners();
            }
        });
    }

    @Override
    public void updateGoals(List<Goal> goals, final SimpleCallback callback) {
        // With an empty list, callback runs at once, so migrateGoalsIfNeeded still clears its flag
        // when there are no goals.
        if (!goals.isEmpty()) {
            goalCache.clear();
            Database.updateGoals(goals, new SimpleCallback() {
                @Override
                public void run() {
                    callback.run();
                    notifyListeners();
                }
            });
        } else {
            callback.run();
        }
    }

    // endregion

    // region Tags - Delete

    public void removeGroupedTags(List<TagGroup> tagGroups, final SimpleCallback callback) {
        // With an empty group list, only callback runs.
        if (!tagGroups.isEmpty()) {
            loadTags(new ListCallback<Tag>() {
                @Override
                public void onList(List<Tag> tags) {
                    // Get all tags which are in given groups.
                    List<Tag> tagsToDelete = new ArrayList<>();
                    for (Tag t : tags) {
                        // Membership uses TagGroup equality through List.contains.
                        if (tagGroups.contains(t.getTagGroup())) {
                            tagsToDelete.add(t);
                        }
                    }

                    dataStore.clear();
                    // deleteTags clears the caches and notifies on its own; the tags are removed
                    // before their groups.
                    deleteTags(tagsToDelete);

                    dataStore.clearGroups();
                    // callback and a second notification follow once the groups are deleted.
                    Database.deleteTagGroups(tagGroups, new SimpleCallback() {
                        @Override
                        public void run() {
                            callback.run();
                            notifyListeners();
                        }
                    });
                }
            });

        } else {
            callback.run();
        }
    }

    @Override
    public void deleteAllTagGroups(SimpleCallback callback) {
        getTagGroups(new ListCallback<TagGroup>() {
            @Override
            public void onList(List<TagGroup> tagGroups) {
                // If there are no groups, callback runs without loading the tags.
                if (!tagGroups.isEmpty()) {
                    loadTags(new ListCallback<Tag>() {
                        @Override
                        public void onList(List<Tag> tags) {
                            int nextTagOrder = 1;

                            // Every tag becomes ungrouped, and the orders are renumbered 1, 2, 3
                            // and so on in the order loadTags returned them.
                            for (Tag tag : tags) {
                                tag.setTagGroup(TagGroup.NO_GROUP);
                                tag.setOrder(nextTagOrder++);
                            }

                            dataStore.clearGroups();
                            dataStore.clear();
                            // The tag update is not awaited; only the completion of the group
                            // deletion runs callback.
                            Database.updateTags(tags, SimpleCallback.NO_OP);
                            Database.deleteTagGroups(tagGroups, new SimpleCallback() {
                                @Override
                                public void run() {
                                    callback.run();
                                    notifyListeners();
                                }
                            });
                        }
                    });

                } else {
                    callback.run();
                }
            }
        });
    }

    @Override
    public void deleteTag(Tag tag) {
        deleteTags(Collections.singletonList(tag));
    }

    public void deleteTags(List<Tag> tags) {
        if (!tags.isEmpty()) {
            // An empty list is a no-op. Database.deleteTags takes no callback, so listeners are
            // notified right after the call rather than when the delete completes.
            dataStore.clear();
            goalCache.clear();
            Database.deleteTags(tags);
            notifyListeners();
        }
    }

    @Override
    public void deleteTagGroup(TagGroup group, SimpleCallback callback) {
        // Deleting one group also deletes all of its tags.
        removeGroupedTags(Collections.singletonList(group), callback);
    }

    public void deleteGoal(Goal goal) {
        // Listeners are notified right after the delete call; there is no completion callback.
        goalCache.clear();
        Database.deleteGoal(goal);
        notifyListeners();
    }

    @Override
    public void deleteGoals(List<Goal> goals) {
        if (!goals.isEmpty()) {
            goalCache.clear();

            // Issues one database call per goal.
            for (Goal goal : goals) {
                Database.deleteGoal(goal);
            }

            notifyListeners();
        }
    }

    // endregion

    // region Version Migrations

    /**
     * Runs the migrations that are checked at the startup of the app.
     */
    @Override
    public void onStartupDelayed() {
        // Both migrations start without waiting for each other. Each clears its own preference
        // flag only when it completes, so a run that does not complete leaves its flag set for the
        // next startup.
        migrateGoalsIfNeeded();
        migrateTagGroupsIfNeeded();
    }

    private void migrateGoalsIfNeeded() {
        if (AppPreferences.getValue(AppPreferences.shouldRunGoalIdCorrectionRoutineAtStartup)) {
            getAllGoals(new ListCallback<Goal>() {
                @Override
                public void onList(List<Goal> goals) {
                    // The loaded goals pass through GoalHelper.ensureUniqueTimestamps and are then
                    // written back as a whole.
                    GoalHelper.ensureUniqueTimestamps(goals);
                    updateGoals(goals, new SimpleCallback() {
                        @Override
                        public void run() {
                            AppPreferences.putValue(AppPreferences.shouldRunGoalIdCorrectionRoutineAtStartup, false);
                        }
                    });
                }
            });
        }
    }

    private void migrateTagGroupsIfNeeded() {
        if (AppPreferences.getValue(AppPreferences.shouldRunOtherTagGroupCreation)) {
            // Calls replaceTagGroups with no extra tags. Its callback also runs when there are no
            // groups or no ungrouped tags, so the flag is cleared in every case that completes.
            replaceTagGroups(Collections.emptyList(), new SimpleCallback() {
                @Override
                public void run() {
                    AppPreferences.putValue(AppPreferences.shouldRunOtherTagGroupCreation, false);
                }
            });
        }
    }

    private void migrateSettings() {
        // On every startup, resets the calendar selection to its stored default and the
        // year-in-pixels selection to the preference's own default value.
        AppPreferences.putValue(AppPreferences.selectedEntityCalendar, AppPreferences.getValue(AppPreferences.selectedEntityCalendarDefault));
        AppPreferences.putValue(AppPreferences.selectedEntityYearInPixels, AppPreferences.selectedEntityYearInPixels.getDefaultValue());
    }

    // endregion

    // region Goals

    @Override
    public void getGoalsByStates(ListCallback<Goal> callback, Integer... listStates) {
        // The states are spread into separate key segments; for example, states 0 and 1 give
        // "GOALS_STATES_ORDERED_0_1".
        String key = buildCacheKey(CacheKey.GOALS_STATES_ORDERED, (Object[]) listStates);

        if (goalCache.get(key) != null) {
            callback.onList(goalCache.get(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadGoalsByStates(new ListCallback<Goal>() {
                @Override
                public void onList(List<Goal> value) {
                    // Tagless goals are stripped before caching, so the cached list never contains
                    // them.
                    removeGoalsWithoutTags(value);
                    goalCache.put(key, value);
                    eventBus.notifyList(key, value);
                }
            }, listStates);
        }
    }

    @Override
    public void getGoalsByStatesAndTypes(ListCallback<Goal> callback, Integer[] listStates, RepeatType[] listTypes) {
        // Arrays.toString turns each array into a single readable segment; for example, states 0
        // and 1 contribute "[0, 1]".
        String key = buildCacheKey(CacheKey.GOALS_STATES_TYPES_ORDERED, Arrays.toString(listStates), Arrays.toString(listTypes));

        if (goalCache.get(key) != null) {
            callback.onList(goalCache.get(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadGoalsByStates(new ListCallback<Goal>() {
                @Override
                public void onList(List<Goal> value) {
                    // Repeat types are filtered in memory after the state query. An empty types
                    // array yields an empty list.
                    List<Goal> filteredValues = CollectionUtils2.filter(value, new Predicate<Goal>() {
                        @Override
                        public boolean test(Goal goal) {
                            for (RepeatType type : listTypes) {
                                if (goal.getRepeatType().equals(type)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                    // Only goals of the requested types are checked for a missing tag and deleted.
                    removeGoalsWithoutTags(filteredValues);
                    goalCache.put(key, filteredValues);
                    eventBus.notifyList(key, filteredValues);
                }
            }, listStates);
        }
    }

    @Override
    public void getRemindedGoals(ListCallback<Goal> callback) {
        // Not cached, but tagless goals are still removed and deleted before delivery.
        Database.loadRemindedGoals(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> value) {
                removeGoalsWithoutTags(value);
                callback.onList(value);
            }
        });
    }

    @Override
    public void getAllGoals(final ListCallback<Goal> callback) {
        // All goals share one key, which every goal write clears through goalCache.clear.
        String key = buildCacheKey(CacheKey.GOALS_ALL);

        if (goalCache.get(key) != null) {
            callback.onList(goalCache.get(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadAllGoals(new ListCallback<Goal>() {
                @Override
                public void onList(List<Goal> value) {
                    removeGoalsWithoutTags(value);
                    goalCache.put(key, value);
                    eventBus.notifyList(key, value);
                }
            });
        }
    }

    @Override
    public void getMaxGoalId(final ValueListener<Long> valueListener) {
        // Not cached.
        Database.loadMaxGoalId(valueListener);
    }

    @Override
    public void getGoalById(long id, final ValueListener<Goal> valueListener) {
        Database.loadGoalById(id, new ValueListener<Goal>() {
            @Override
            public void onValue(Goal value) {
                // A tagless goal is deleted and reported as null, so callers see the same result
                // as for an unknown id.
                if (value != null && value.getTag() == null) {
                    deleteGoal(value);
                    AppLogger.logError(new Exception("Goals with empty tags needed to be removed - 1"));
                    value = null;
                }
                valueListener.onValue(value);
            }
        });
    }


    @Override
    public void getGoalsByStatesWithLimit(final ListCallback<Goal> callback, int limit, Integer... listStates) {
        // Follows the same pattern as getGoalsByStates, with the limit in the key and a limited
        // database query.
        String key = buildCacheKey(CacheKey.GOALS_STATES_LIMIT_ORDERED, limit, listStates);

        if (goalCache.get(key) != null) {
            callback.onList(goalCache.get(key));
        } else if (eventBus.addListListener(key, callback)) {
            Database.loadLimitedGoalsByStates(new ListCallback<Goal>() {
                @Override
                public void onList(List<Goal> value) {
                    removeGoalsWithoutTags(value);
                    goalCache.put(key, value);
                    eventBus.notifyList(key, value);
                }
            }, limit, listStates);
        }
    }

    // endregion

    // region Tag Groups

    @Override
    public void addTagGroups(List<TagGroup> groups, SimpleCallback callback) {
        // The groups are saved first. replaceTagGroups with an empty list then moves stored
        // ungrouped tags into "other" before callback runs.
        storeTagGroups(groups, new SimpleCallback() {
            @Override
            public void run() {
                replaceTagGroups(Collections.emptyList(), callback);
            }
        });
    }

    final TagGroup createOtherTagGroup() {
        // Order 0 is below the orders createTagGroup assigns, which start at 1.
        return new TagGroup(context.getString(R.string.other), true, 0);
    }

    final void storeTagGroups(List<TagGroup> groups, SimpleCallback callback) {
        // The group cache is dropped before the write, so later group reads reload.
        dataStore.clearGroups();
        Database.saveTagGroups(groups, callback);
    }

    // Moves tags without a group (stored ones and the given ones) into a new "other" group.
    final void replaceTagGroups(List<Tag> tags, SimpleCallback callback) {
        // Nothing happens unless at least one group exists; each call builds a fresh "other" group
        // object. Example: with one group and two stored tags on NO_GROUP, both tags get
        // otherGroup, the group is stored, and updateTags writes the two tags and then runs
        // callback.
        loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> loadedTags, List<TagGroup> tagGroups) {
                if (!tagGroups.isEmpty()) {
                    final TagGroup otherGroup = createOtherTagGroup();
                    final List<Tag> updatedTags = new ArrayList<Tag>();

                    loadTags(new ListCallback<Tag>() {
                        @Override
                        public void onList(List<Tag> allTags) {
                            for (Tag tag : allTags) {
                                if (TagGroup.NO_GROUP.equals(tag.getTagGroup())) {
                                    tag.setTagGroup(otherGroup);
                                    updatedTags.add(tag);
                                }
                            }

                            // Caller-supplied tags are only regrouped in memory; they are neither
                            // saved here nor added to updatedTags.
                            for (Tag tag : tags) {
                                if (TagGroup.NO_GROUP.equals(tag.getTagGroup())) {
                                    tag.setTagGroup(otherGroup);
                                }
                            }

                            // The other group is written only if a stored tag needed it; otherwise
                            // callback runs directly.
                            if (!updatedTags.isEmpty()) {
                                storeTagGroups(Collections.singletonList(otherGroup), new SimpleCallback() {
                                    @Override
                                    public void run() {
                                        updateTags(updatedTags, callback);
                                    }
                                });

                            } else {
                                callback.run();
                            }
                        }
                    });

                } else {
                    callback.run();
                }
            }
        });
    }

    // endregion

    // region Assets

    @Override
    public void insertAssets(List<Asset> assets, SimpleCallback callback) {
        // The asset methods go straight to the database, with no caching and no listener
        // notifications.
        Database.insertAssets(assets, callback);
    }

    @Override
    public List<Asset> getAssetsByStates(int deviceState, int cloudState) {
        // Returns the query result directly instead of through a callback.
        return Database.queryAssetsByStates(deviceState, cloudState);
    }

    @Override
    public void queryAssetsByStates(final int deviceState, final int cloudState, ValueCallback<List<Asset>> callback) {
        Database.loadAssetsByStates(deviceState, cloudState, callback);
    }

    @Override
    public List<Asset> getAssetsByDeviceState(int deviceState) {
        return Database.loadAssetsByDeviceState(deviceState);
    }

    @Override
    public List<Asset> getAssetsByCloudState(int cloudState) {
        return Database.loadAssetsByCloudState(cloudState);
    }

    @Override
    public void updateExistingAssets(List<Asset> assets, SimpleCallback onComplete) {
        // An empty list completes at once.
        if (assets.isEmpty()) {
            onComplete.run();
            return;
        }

        // If any asset reports isEmpty() as false, the whole batch is logged and completed without
        // writing anything.
        if (CollectionUtils2.anyMatch(assets, asset -> !asset.isEmpty())) {
            AppLogger.logRuntimeError(new RuntimeException("Cannot update asset that is not in DB yet!"));
            onComplete.run();
            return;
        }

        Database.updateAssets(assets, onComplete);
    }

    @Override
    public void saveAsset(Asset asset, SimpleCallback onComplete) {
        // isEmpty() true routes to an update and false to an insert, the same flag that
        // updateExistingAssets checks.
        if (asset.isEmpty()) {
            Database.updateAssets(Collections.singletonList(asset), onComplete);
        } else {
            Database.insertAssets(Collections.singletonList(asset), onComplete);
        }
    }

    @Override
    public void updateAssetsSilently(List<Asset> assets) {
        // Same checks as updateExistingAssets, but with no callback; the write goes through
        // Database.updateAssetsInTransaction.
        if (assets.isEmpty()) {
            return;
        }

        if (CollectionUtils2.anyMatch(assets, asset -> !asset.isEmpty())) {
            AppLogger.logRuntimeError(new RuntimeException("Cannot update asset that is not in DB yet!"));
            return;
        }

        Database.updateAssetsInTransaction(assets);
    }

    @Override
    public void getAssetByTypeAndChecksum(AssetType type, String checksum, ValueCallback<Asset> callback) {
        // The type is passed by its id.
        Database.loadAssetByTypeAndChecksum(type.getId(), checksum, callback);
    }

    @Override
    public void loadAllAssets(ListCallback<Asset> callback) {
        Database.loadAssets(callback);
    }

    // endregion

    // region Misc

    @Override
    public void clearEntryCache() {
        // Drops only the entry caches and notifies; tags, groups and goals stay cached.
        dataStore.clearCaches();
        notifyListeners();
    }

    @Override
    public void clearCache() {
        // Clears all three dataStore parts, but not goalCache or startDateCache, and notifies no
        // listeners.
        dataStore.clearCaches();

        dataStore.clearGroups();
        dataStore.clear();
    }

    @Override
    public long getCacheTimestamp() {
        // The adjusted millis of the last entry passed to saveEntry or updateEntry.
        return dataStore.getTimestamp();
    }

    @Override
    public long getLastDataChangeTime() {
        // Written in saveEntry only.
        return AppPreferences.getValue(AppPreferences.lastEntryCreationTime);
    }

    @Override
    public void startBatchOperation() {
        // Batches cannot be nested: a second start before endBatchOperation throws.
        if (batchRunning) {
            throw new RuntimeException("Only one batch operation at a time is possible!");
        }

        batchRunning = true;
    }

    @Override
    public void endBatchOperation() {
        // A single notification covers all the writes suppressed during the batch. Calling this
        // without a start still notifies.
        batchRunning = false;
        notifyListeners();
    }

    @Override
    protected void notifyListeners() {
        // Suppressed notifications are not queued; endBatchOperation sends a single one.
        if (batchRunning)
            return;

        super.notifyListeners();
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.pause(this);
    }

    /**
     * The name of each constant becomes the first segment of its cache and event-bus keys, which
     * keeps keys of different query kinds apart.
     */
    private enum CacheKey {
        TAGS,
        TAG_GROUPS,
        TAG_GROUPS_TO_TAGS,
        ENTRIES_TODAY,
        ENTRIES_DAY,
        ENTRIES_MONTH,
        ENTRIES_YEAR,
        GOALS_ALL,
        GOALS_STATES_ORDERED,
        GOALS_STATES_TYPES_ORDERED,
        GOALS_STATES_LIMIT_ORDERED,
        ENTRIES_FOR_TAG_AND_RANGE,
        ENTRIES_FOR_TAG_GROUP_AND_RANGE,
        ENTRIES_FOR_MOOD_AND_RANGE,
        ENTRIES_FOR_MOOD_GROUP_AND_RANGE, ENTRIES_BETWEEN_TIMES, ENTITY_START_DATE
    }

    private String buildCacheKey(CacheKey key, Object... params) {
        // Example: TAGS with no params gives "TAGS"; ENTRIES_FOR_MOOD_AND_RANGE with from 10, end
        // 20 and id 3 gives "ENTRIES_FOR_MOOD_AND_RANGE_10_20_3".
        StringBuilder keyString = new StringBuilder().append(key.name());
        for (Object obj : params) {
            // String.valueOf writes a null param as "null" instead of throwing.
            keyString.append("_").append(String.valueOf(obj));
        }
        return keyString.toString();
    }

    @Override
    public void getStartDate(final StatsQuery query, final ValueListener<Long> callback) {
        // startDateCache is keyed by the query object, while the event-bus key uses only the
        // query's type and id.
        if (startDateCache.contains(query)) {
            callback.onValue(startDateCache.get(query));
        } else {
            final String key = buildCacheKey(CacheKey.ENTITY_START_DATE, query.getType(), query.getLongId());
            if (eventBus.addValueListener(key, callback)) {
                Database.loadFirstEntryIdForEntity(query, new ValueListener<Long>() {
                    @Override
                    public void onValue(Long earliestSaved) {
                        // Picks the start date. Without a createdAt, it is the entity's earliest
                        // saved entry, or the overall first entry when that is also 0. With a
                        // createdAt, it is the earlier of createdAt and the earliest saved entry.
                        // Examples: createdAt 500 and earliest 300 give 300; createdAt 500 and
                        // earliest 800 give 500; createdAt 500 and earliest 0 give 500.
                        long from = query.getCreatedAt();

                        if (from == 0L) {
                            if (earliestSaved == 0L) {
                                // When both values are 0, falls back to the first entry across all
                                // data, which may itself come from dataStore.
                                getFirstEntryMillis(new ValueListener<Long>() {
                                    @Override
                                    public void onValue(Long value) {
                                        startDateCache.put(query, value);
                                        eventBus.notifyValue(key, value);
                                    }
                                });
                            } else {
                                startDateCache.put(query, earliestSaved);
                                eventBus.notifyValue(key, earliestSaved);
                            }

                            // Returns here so the createdAt comparisons below are skipped when
                            // createdAt is 0.
                            return;
                        }

                        if (earliestSaved == 0L) {
                            startDateCache.put(query, from);
                            eventBus.notifyValue(key, from);
                            return;
                        }

                        if (earliestSaved < from) {
                            startDateCache.put(query, earliestSaved);
                            eventBus.notifyValue(key, earliestSaved);
                        } else {
                            startDateCache.put(query, from);
                            eventBus.notifyValue(key, from);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setSelectedEntry(DayEntry entry) {
        selected = entry;
    }

    @Override
    public DayEntry getSelectedEntry() {
        return selected;
    }

    // endregion
}
