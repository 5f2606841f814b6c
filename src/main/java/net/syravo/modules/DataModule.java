/*
 * Gives the app's screens and modules one asynchronous entry point to the local database: day
 * entries, assets, tags and tag groups, moods, scales, goals, reminders and milestones. Most reads
 * build a CachedRequest from dataStore.requestCache, attach this call's arguments, a query object
 * and the caller's callback, then submit it. Tags, tag groups, reminders and goals work
 * differently: they first check a field or keyed entry in dataStore, then park concurrent callers
 * in the PendingRequests map under a key from buildCacheKey. Writes drop the parts of dataStore
 * they touch, then hand the work to ExecutorHolder, DbTask or TaskRunner, many on
 * AsyncTask.SERIAL_EXECUTOR, which runs tasks one at a time in queue order. finishAndSync runs the
 * given callbacks, tells the registered ActivityListener screens and then starts a sync unless
 * isSyncPending is set; clearAndRefresh empties every cache before doing the same.
 */
package net.syravo.modules;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.syravo.asset.Asset;
import net.syravo.common.Color;
import net.syravo.data.assets.AssetType;
import net.syravo.data.moods.MoodGroup;
import net.syravo.data.scales.Scale;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.AssetsDeletedCallback;
import unnamed.BaseModule;
import unnamed.Cacheable;
import unnamed.CachedRequest;
import unnamed.CollectionHelper;
import unnamed.CompletionCallback;
import unnamed.DataCache;
import unnamed.DataCallback;
import unnamed.DateQuery;
import unnamed.DbTask;
import unnamed.EntityStartDateQuery;
import unnamed.EntriesDeletedCallback;
import unnamed.EntriesSavedCallback;
import unnamed.EntryRemovedCallback;
import unnamed.EntrySavedCallback;
import unnamed.ExecutorHolder;
import unnamed.FinishListener;
import unnamed.FirstDayDateLoadedCallback;
import unnamed.GoalRangeDbCall;
import unnamed.GoalStatesLoadedCallback;
import unnamed.GoalsCheckCallback;
import unnamed.GoalsLoadedCallback;
import unnamed.GroupTagsLoadedCallback;
import unnamed.GroupedTagsLoadedCallback;
import unnamed.IdQuery;
import unnamed.IndexedArgDbCall;
import unnamed.IndexedArgQuery;
import unnamed.IndexedCallbackAdapter;
import unnamed.IndexedDbCall;
import unnamed.IndexedQuery;
import unnamed.IndexedResultAdapter;
import unnamed.IndexedResultCallback;
import unnamed.IndexedResultMapper;
import unnamed.IndexedTwoArgCall;
import unnamed.ItemsDeletedCallback;
import unnamed.ListDbCall;
import unnamed.ListFlagDbCall;
import unnamed.LongCallback;
import unnamed.MilestonesByStateQuery;
import unnamed.ModuleFinishCallback;
import unnamed.ModuleQuery;
import unnamed.MonthDayEntriesCollector;
import unnamed.MonthMultiDayEntriesCollector;
import unnamed.PendingRequests;
import unnamed.PhotoCountQuery;
import unnamed.PhotoDataModule;
import unnamed.PinLockPreferences;
import unnamed.QueryTask;
import unnamed.RemindersLoadedCallback;
import unnamed.ResetTask;
import unnamed.ResultCallback;
import unnamed.ScaleChange;
import unnamed.ScaleStore;
import unnamed.ScaleStoreCall;
import unnamed.ScaleStoreImpl;
import unnamed.ScalesActiveFirstQuery;
import unnamed.ServiceLocator;
import unnamed.SettingsManager;
import unnamed.StartTimeLoadedCallback;
import unnamed.SuggestedTagsCheckCallback;
import unnamed.SuggestedTagsFinishCallback;
import unnamed.SyncFinishCallback;
import unnamed.TableCursorCall;
import unnamed.TagDeletedCallback;
import unnamed.TagEntriesMapCallback;
import unnamed.TagGroupsLoadedCallback;
import unnamed.TagSavedCallback;
import unnamed.TagsDeletedCallback;
import unnamed.TagsLoadedCallback;
import unnamed.TagsPairCallback;
import unnamed.TagsResultCallback;
import unnamed.TagsSavedCallback;
import unnamed.TaskRunner;
import unnamed.TimeRangeQuery;
import unnamed.TimeRangeWithoutAssetsQuery;
import unnamed.TimeTask;
import unnamed.YearEntriesCallback;
import unnamed.YearMonthQuery;
import unnamed.YearQuery;

public class DataModule extends BaseModule implements PhotoDataModule, unnamed.ModuleBase, unnamed.ChallengeListener, unnamed.ObservableModule, unnamed.DataModuleApi,
        unnamed.DataModuleProvider, unnamed.ColorDataSource, unnamed.ListenerRegistry {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Callers waiting on an in-flight tag, tag group, reminder or goal load, grouped by the key
     * from buildCacheKey; getTagGroupsToTagsAllOrdered also reads callbacksByKey directly.
     */
    public final PendingRequests cache;
    /**
     * Results kept between calls: tag lists, tag groups, per-group tags, the ordered group map,
     * reminders, start time, first day date and keyed goal results. It also holds the requestCache
     * that every CachedRequest read is created from; write methods clear the parts they affect
     * before queuing work.
     */
    public final DataCache dataStore;
    /**
     * Kept for getCount, which opens the entries database with it.
     */
    public final Context context;

    public DayEntry currentEntry;
    public DayEntry lastEntry;
    /**
     * While true, finishAndSync and syncIfNeeded skip sync(); resumeSync sets it back to false and
     * syncs.
     */
    public boolean isSyncPending;

    public DataModule(Context context) {
        PendingRequests requests = new PendingRequests();
        // Both maps are created before the field is assigned, because getTagGroupsToTagsAllOrdered
        // calls get and put on callbacksByKey directly and would throw on a null map.
        requests.callbacksByKey = new HashMap<>();
        requests.resultsByKey = new HashMap<>();
        cache = requests;
        dataStore = new DataCache();

        currentEntry = null;
        lastEntry = null;
        isSyncPending = false;

        this.context = context;
    }

    public final void saveTag(final Tag tag, CompletionCallback callback) {
        // A createdAt of 0 counts as never set: the current time is stamped on the tag, the case
        // is logged as an error, and the save still goes ahead.
        if (0L == tag.getCreatedAt()) {
            tag.setCreatedAt(System.currentTimeMillis());
            AppLogger.logError("Missing createdAt field. Probably some bug in logic!");
        }
        // Dropped before the save is queued, so the cached tags are already gone while the write
        // is pending.
        dataStore.clearTagCache();
        ExecutorHolder.saveTags(Collections.singletonList(tag), new TagSavedCallback(this, callback));
    }

    public final void deleteTag(Tag tag, CompletionCallback callback) {
        dataStore.clearTagCache();
        ExecutorHolder.deleteTags(Collections.singletonList(tag), new TagDeletedCallback(this, callback));
    }

    public final void deleteTags(List tags, CompletionCallback callback) {
        // An empty list does no work: the tag cache is kept and the callback runs at once on the
        // calling thread.
        if (!tags.isEmpty()) {
            dataStore.clearTagCache();
            ExecutorHolder.deleteTags(tags, new TagsDeletedCallback(this, callback));
        } else {
            callback.onFinished();
        }
    }

    public final void resetAndLoad(final CompletionCallback callback) {
        // Tag and state caches are cleared before the ResetTask is started; the task reports to a
        // ModuleFinishCallback that wraps the caller's callback.
        dataStore.clearTagCache();
        dataStore.clearStateCache();

        ModuleFinishCallback finishCallback = new ModuleFinishCallback(this, callback, 0);
        ResetTask task = new ResetTask(0);
        task.listener = finishCallback;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    public final void getDayEntryById(long id, ResultCallback callback) {
        // Reads here follow one pattern: a request named after the method, the arguments of this
        // call, the query that loads the data and the caller's callback, then submit().
        CachedRequest request = dataStore.requestCache.newRequest("getDayEntryById");
        request.args = new Object[]{id};
        request.query = new IdQuery(this, id, 2);
        request.callback = callback;
        request.submit();
    }

    public final void getDayEntriesForYearMonth(YearMonth yearMonth, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getDayEntriesForYearMonth");
        request.args = new Object[]{yearMonth};
        request.query = new YearMonthQuery(this, yearMonth, 0);
        request.callback = callback;
        request.submit();
    }

    public final void saveEntry(DayEntry entry, CompletionCallback callback) {
        // Only the entry cache is dropped and lastEntryDate set to the saved entry's date; unlike
        // removeEntry and saveEntries, the request cache and firstDayDate are left as they are.
        dataStore.clearEntryCache();
        dataStore.lastEntryDate = entry.getDate();

        ExecutorHolder.saveDayEntries(Collections.singletonList(entry), new EntrySavedCallback(this, callback));
    }

    public final void removeEntry(DayEntry entry, CompletionCallback callback) {
        dataStore.clearEntryCache();
        dataStore.firstDayDate = null;
        // Clear the request cache as the entry is going to be deleted.
        dataStore.requestCache.clear();

        // The deletion goes through the SettingsManager from the ServiceLocator. It receives the
        // entry's assets as a new ArrayDeque, so the queue it works through is separate from the
        // entry's own asset collection.
        SettingsManager settingsManager = (SettingsManager) ServiceLocator.get(SettingsManager.class);
        // The removed callback keeps both the entry and the caller's callback.
        EntryRemovedCallback removedCallback = new EntryRemovedCallback(this, entry, callback, 0);
        settingsManager.deleteEntryWithAssets(entry, new ArrayDeque<>(entry.getAssets()), removedCallback);
    }

    public final void saveEntries(List entries, CompletionCallback callback) {
        if (!entries.isEmpty()) {
            // firstDayDate is set to null and the request cache cleared for a non-empty list; an
            // empty list only runs the caller's callback.
            dataStore.firstDayDate = null;
            // Clear the request cache as entries are going to be updated.
            dataStore.requestCache.clear();

            EntriesSavedCallback savedCallback = new EntriesSavedCallback(this, callback);

            if (!entries.isEmpty()) {
                IndexedCallbackAdapter adapter = new IndexedCallbackAdapter(11, savedCallback);

                // The ListDbCall runs on the serial executor behind any earlier serial tasks; its
                // completion reaches EntriesSavedCallback through the adapter.
                TaskRunner.runOnExecutor(new ListDbCall(entries, 0), adapter, AsyncTask.SERIAL_EXECUTOR);
            } else {
                savedCallback.onFinished();
            }
        } else {
            callback.onFinished();
        }
    }

    public final void getAllDayEntriesNonBlocking(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getAllDayEntriesNonBlocking");
        request.query = new ModuleQuery(this, 3);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesForYearMonth(YearMonth yearMonth, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesForYearMonth");
        request.args = new Object[]{yearMonth};
        request.query = new YearMonthQuery(this, yearMonth, 1);
        request.callback = callback;
        request.submit();
    }

    public final void getDayEntriesForYearWithAssets(int year, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getDayEntriesForYearWithAssets");
        request.args = new Object[]{year};
        request.query = new YearQuery(this, year, 0);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesForMonths(Set<YearMonth> yearMonths, ResultCallback callback) {
        // Each month gets its own request. All collectors share one result map and one pending
        // set, which starts as a copy of the requested months, and each collector is handed the
        // caller's callback. With an empty set no request is made and this method never calls the
        // callback.
        HashMap monthToEntriesMap = new HashMap<>();
        HashSet pendingRequests = new HashSet<>(yearMonths);

        for (YearMonth yearMonth : yearMonths) {
            getMultiDayEntriesForYearMonth(yearMonth, new MonthMultiDayEntriesCollector(this, monthToEntriesMap, yearMonth, pendingRequests, callback));
        }
    }

    public final void getMultiDayEntriesWithoutAssets(long fromCreatedAt, long toCreatedAtIncluded, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesBetweenDateTimesIncludedWithoutAssets");
        request.args = new Object[]{fromCreatedAt, toCreatedAtIncluded};
        request.query = new TimeRangeWithoutAssetsQuery(fromCreatedAt, toCreatedAtIncluded);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesWithMoodInRange(Mood mood, long fromInstantInclusive, long toInstantExclusive, ResultCallback callback) {
        // The mood, mood group, tag, tag color and tag group range reads all use TimeRangeQuery
        // and differ only in the first argument and the trailing number; the request args hold all
        // three values.
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesWithMoodBetweenTimeRange");
        request.args = new Object[]{mood, fromInstantInclusive, toInstantExclusive};
        request.query = new TimeRangeQuery(mood, fromInstantInclusive, toInstantExclusive, 5);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesWithMoodGroupInRange(MoodGroup moodGroup, long fromInstantInclusive, long toInstantExclusive, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesWithMoodGroupBetweenTimeRange");
        request.args = new Object[]{moodGroup, fromInstantInclusive, toInstantExclusive};
        request.query = new TimeRangeQuery(moodGroup, fromInstantInclusive, toInstantExclusive, 2);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesWithTagInRange(Tag tag, long fromInstantInclusive, long toInstantExclusive, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesWithTagBetweenTimeRange");
        request.args = new Object[]{tag, fromInstantInclusive, toInstantExclusive};
        request.query = new TimeRangeQuery(tag, fromInstantInclusive, toInstantExclusive, 1);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesWithTagColorInRange(Color color, long fromInstantInclusive, long toInstantExclusive, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesWithTagColorBetweenTimeRange");
        request.args = new Object[]{color, fromInstantInclusive, toInstantExclusive};
        request.query = new TimeRangeQuery(color, fromInstantInclusive, toInstantExclusive, 3);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesWithTagGroupInRange(TagGroup tagGroup, long fromInstantInclusive, long toInstantExclusive, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesWithTagGroupBetweenTimeRange");
        request.args = new Object[]{tagGroup, fromInstantInclusive, toInstantExclusive};
        request.query = new TimeRangeQuery(tagGroup, fromInstantInclusive, toInstantExclusive, 4);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntriesWithAssets(long fromCreatedAt, long toCreatedAtIncluded, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntriesBetweenDateTimesIncludedWithAssets");
        request.args = new Object[]{fromCreatedAt, toCreatedAtIncluded};
        // The with-assets range passes this module to TimeRangeQuery, while the without-assets
        // range builds TimeRangeWithoutAssetsQuery with no module.
        request.query = new TimeRangeQuery(this, fromCreatedAt, toCreatedAtIncluded, 0);
        request.callback = callback;
        request.submit();
    }

    public final void getMultiDayEntryForDate(LocalDate date, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getMultiDayEntryForDate");
        request.args = new Object[]{date};
        request.query = new DateQuery(this, date, 0);
        request.callback = callback;
        request.submit();
    }

    public final void getNewestDayEntryWithoutAssets(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getNewestDayEntryWithoutAssets");
        request.query = new IndexedQuery(24);
        request.callback = callback;
        request.submit();
    }

    public final void getDayEntriesCountWithScale(long scaleId, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getDayEntriesCountWithScale");
        request.args = new Object[]{scaleId};
        request.query = new IdQuery(this, scaleId, 1);
        request.callback = callback;
        request.submit();
    }

    public final void getLastModifiedTime(long cloudId, LongCallback callback) {
        // Runs a TimeTask on the serial executor with the cloud id as its only parameter; the
        // answer goes to the LongCallback and never passes through the request cache.
        TimeTask task = new TimeTask(0);
        task.listener = callback;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Long[]{cloudId});
    }

    /** Screens (ActivityListener) told after each write; added while they are shown. */
    private final List<Object> dataListeners = new ArrayList<>();

    @Override
    public final void addListener(Object listener) {
        // contains uses equals, so registering the same screen twice keeps one entry, and that
        // screen is told once per change.
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    @Override
    public final void removeListener(Object listener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        dataListeners.remove(listener);
    }

    public final void finishAndSync(CompletionCallback... callbacksBeforeSync) {
        // Order: the passed callbacks, then the screens, then the sync; with no arguments only the
        // last two steps run.
        for (CompletionCallback callbackBeforeSync : callbacksBeforeSync) {
            callbackBeforeSync.onFinished();
        }
        // Every write ends here, so the screens listening are told that the data changed.
        for (Object listener : new ArrayList<>(dataListeners)) {
            // The loop runs over a copy, so a screen that removes itself or another listener
            // inside onDataChanged does not disturb the iteration. Registered objects of other
            // types stay in the list but are skipped.
            if (listener instanceof unnamed.ActivityListener) {
                ((unnamed.ActivityListener) listener).onDataChanged();
            }
        }
        // Skipped while isSyncPending is true; resumeSync runs the sync later.
        if (!isSyncPending) {
            sync();
        }
    }

    public final void resumeSync() {
        isSyncPending = false;
        // The flag was just cleared, so syncIfNeeded always reaches sync() here.
        syncIfNeeded();
    }

    public final void deleteEntries(List entries, CompletionCallback callback) {
        if (!entries.isEmpty()) {
            // Only the deletion cache is cleared here, not the entry or request cache; an empty
            // list just runs the callback.
            dataStore.clearDeletionCache();
            ExecutorHolder.deleteDayEntries(entries, new EntriesDeletedCallback(this, callback));
        } else {
            callback.onFinished();
        }
    }

    public final void getAllDayEntries(ResultCallback callback) {
        // Bypasses the request cache and runs on AsyncTask.THREAD_POOL_EXECUTOR, so it can run in
        // parallel with the serial writes instead of waiting behind them.
        TaskRunner.runCursorOnExecutor(new TableCursorCall("table_entries"), new IndexedResultAdapter(1, callback), AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void getAllMoodsById(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getAllMoodsById");
        request.query = new ModuleQuery(this, 2);
        request.callback = callback;
        request.submit();
    }

    public final void getOrderedMoods(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getOrderedMoods");
        request.query = new IndexedQuery(29);
        request.callback = callback;
        request.submit();
    }

    public final void getOrderedMoodsMap(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getOrderedMoodsMap");
        request.query = new ModuleQuery(this, 5);
        request.callback = callback;
        request.submit();
    }

    public final void queryInBackground(DataCallback callback) {
        QueryTask task = new QueryTask(0);
        task.listener = callback;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    public final void getStartDate(Cacheable entity, ResultCallback callback) {
        // Same as getEntityStartDate with a null extra, with the caller's callback wrapped in the
        // mapper.
        getEntityStartDate(entity, null, new IndexedResultMapper(2, callback));
    }

    public final void getEntityStartDate(Cacheable entity, Object extra, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getEntityStartDate");
        // The entity enters the args through getCacheTag and getCacheId rather than as itself;
        // extra is stored as given, null included.
        request.args = new Object[]{entity.getCacheTag(), entity.getCacheId(), extra};
        request.query = new EntityStartDateQuery(this, entity, extra);
        request.callback = callback;
        request.submit();
    }

    public final void saveTags(List<Tag> tags, CompletionCallback callback) {
        if (!tags.isEmpty()) {
            dataStore.clearTagCache();
            TagsSavedCallback savedCallback = new TagsSavedCallback(this, callback);
            if (tags.size() > 0) {
                // Copied into an array because DbTask takes its inputs as the varargs parameters
                // of executeOnExecutor.
                Tag[] tagArray = new Tag[tags.size()];
                tags.toArray(tagArray);
                DbTask task = new DbTask(5);
                task.listener = savedCallback;
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tagArray);
                return;
            }
            savedCallback.onFinished();
        } else {
            callback.onFinished();
        }
    }

    public final void updateAssetsWithCheck(ArrayList<Asset> assets, CompletionCallback callback) {
        if (!assets.isEmpty()) {
            int n = assets.size();
            // All or nothing: at the first asset not yet saved in the database, the problem is
            // reported, the callback runs at once and no asset is updated. Example: for [saved,
            // unsaved, saved] the loop stops at index 1 and the update is never queued.
            for (int i = 0; i < n; i++) {
                Asset asset = assets.get(i);
                if (!asset.isSavedInDb()) {
                    Analytics.reportException(new RuntimeException("Cannot update asset that is not in DB yet!"));
                    callback.onFinished();
                    return;
                }
            }

            ExecutorHolder.updateAssets(assets, callback);
        } else {
            callback.onFinished();
        }
    }

    public final void updateAssetsSync(List<Asset> assets) {
        if (!assets.isEmpty()) {
            // The same check without a callback: on any unsaved asset only an error is logged and
            // nothing is updated; an empty list does nothing at all.
            boolean anyNotSavedInDb = false;
            for (Asset asset : assets) {
                if (!asset.isSavedInDb()) {
                    anyNotSavedInDb = true;
                    break;
                }
            }

            if (!anyNotSavedInDb) {
                ExecutorHolder.updateAssetsSync(assets);
            } else {
                AppLogger.logError("Cannot update asset that is not in DB yet!");
            }
        }
    }

    public final void getEntriesBetweenDates(long entityId, LocalDate start, LocalDate end, ResultCallback callback) {
        // Bypasses the request cache; GoalRangeDbCall gets the entity id and both dates, runs on
        // the serial executor and hands its result straight to the callback.
        TaskRunner.runOnExecutor(new GoalRangeDbCall(entityId, start, end), callback, AsyncTask.SERIAL_EXECUTOR);
    }

    public final void getNumberOfPhotosUsedInEntries(AssetType assetType, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getNumberOfPhotosUsedInEntries");
        request.args = new Object[]{assetType};
        request.query = new PhotoCountQuery(this, assetType);
        request.callback = callback;
        request.submit();
    }

    public final void getCachedStartTime(LongCallback callback) {
        // 0 means not loaded yet. A stored start time is answered at once on the calling thread;
        // otherwise a TimeTask loads it and StartTimeLoadedCallback receives the result. A start
        // time of exactly 0 is never answered from this field.
        if (dataStore.startTime != 0L) {
            callback.onValue(dataStore.startTime);
            return;
        }

        StartTimeLoadedCallback loadedCallback = new StartTimeLoadedCallback(this, callback);
        TimeTask task = new TimeTask(1);
        task.listener = loadedCallback;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    public final void getAllScales(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getAllScales");
        request.query = new ModuleQuery(this, 6);
        request.callback = callback;
        request.submit();
    }

    /** The number of day entries stored, read at once from the database. */
    public final int getCount() {
        // Runs on the calling thread; queryNumEntries returns a long, which is narrowed to int
        // here.
        return (int) android.database.DatabaseUtils.queryNumEntries(
                net.syravo.database.EntriesDatabase.getInstance(context).getReadableDatabase(), "table_entries");
    }

    /** The scales for the scale stats screen: active ones first (see getAllScalesActiveFirst). */
    public final void loadScales(ResultCallback callback) {
        // Adds nothing of its own, so both names give the same cached request.
        getAllScalesActiveFirst(callback);
    }

    public final void getAllScalesActiveFirst(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getAllScalesActiveFirst");
        request.query = new ScalesActiveFirstQuery(this);
        request.callback = callback;
        request.submit();
    }

    public final void getScaleById(long scaleId, ResultCallback callback) {
        // The request is named getById rather than after the method, and Scale.class is stored in
        // the args next to the id.
        CachedRequest request = dataStore.requestCache.newRequest("getById");
        request.args = new Object[]{Scale.class, scaleId};
        request.query = new IdQuery(this, scaleId, 0);
        request.callback = callback;
        request.submit();
    }

    public final ArrayList getAssetsByCloudState(int cloudState) {
        ArrayList assets = new ArrayList<>();
        // Runs synchronously on the calling thread against ExecutorHolder's database; the state is
        // bound to the '?' placeholder in string form.
        Cursor cursor = ExecutorHolder.dbHelper.getDatabase()
                .rawQuery("SELECT table_assets.id,table_assets.checksum,table_assets.type,table_assets.created_at,table_assets.created_at_offset,table_assets.metadata_android,table_assets.cloud_state,table_assets.device_state FROM table_assets WHERE table_assets.cloud_state=?",
                new String[]{String.valueOf(cloudState)});
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            assets.add(ExecutorHolder.readAsset(cursor));
            cursor.moveToNext();
        }
        // Closed after every row has been turned into an Asset by readAsset.
        cursor.close();
        return assets;
    }

    public final ArrayList getAssetsByDeviceState(int deviceState) {
        ArrayList assets = new ArrayList<>();
        // Same column list and reader as getAssetsByCloudState; only the filtered column differs.
        Cursor cursor = ExecutorHolder.dbHelper.getDatabase()
                .rawQuery("SELECT table_assets.id,table_assets.checksum,table_assets.type,table_assets.created_at,table_assets.created_at_offset,table_assets.metadata_android,table_assets.cloud_state,table_assets.device_state FROM table_assets WHERE table_assets.device_state=?",
                new String[]{String.valueOf(deviceState)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            assets.add(ExecutorHolder.readAsset(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return assets;
    }

    public final void getTagsWithCallback(TagsResultCallback callback) {
        // Goes through getTags, so it shares the tag cache and the list of waiting callers.
        getTags(new TagsPairCallback(this, callback));
    }

    public final void getTags(DataCallback callback) {
        // A cached list is answered at once on the calling thread as a new ArrayList, so the
        // caller may change what it gets without touching dataStore.tags.
        if (dataStore.tags != null) {
            callback.onData(new ArrayList<>(dataStore.tags));
            return;
        }

        // No params are given, so the key is just "TAGS".
        String cacheTag = buildCacheKey(REQUEST_TYPE.TAGS);

        // register adds the callback under the key; a DbTask is started only when it returns true,
        // and TagsLoadedCallback is given that same key.
        if (cache.register(cacheTag, callback)) {
            TagsLoadedCallback loadedCallback = new TagsLoadedCallback(this, cacheTag);
            DbTask task = new DbTask(15);
            task.listener = loadedCallback;
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{null});
        }
    }

    public final void getTagGroups(DataCallback callback) {
        if (dataStore.tagGroups != null) {
            callback.onData(new ArrayList<>(dataStore.tagGroups));
            return;
        }

        // The key is just "TAG_GROUPS"; the wait-and-load steps match getTags.
        String cacheTag = buildCacheKey(REQUEST_TYPE.TAG_GROUPS);

        if (cache.register(cacheTag, callback)) {
            TagGroupsLoadedCallback loadedCallback = new TagGroupsLoadedCallback(this, cacheTag);
            DbTask task = new DbTask(13);
            task.listener = loadedCallback;
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{null});
        }
    }

    public final void getTagsForGroup(TagGroup group, DataCallback callback) {
        // Tags are cached per group in tagsByGroup; a missing entry means this group has not been
        // loaded.
        List groupTags = (List) dataStore.tagsByGroup.get(group);

        if (groupTags != null) {
            callback.onData(new ArrayList<>(groupTags));
            return;
        }

        // The group joins the key through String.valueOf, so the key follows the group's toString:
        // groups that print the same share one key and one load.
        String cacheTag = buildCacheKey(REQUEST_TYPE.TAG_GROUPS_TO_TAGS, group);

        if (cache.register(cacheTag, callback)) {
            GroupTagsLoadedCallback loadedCallback = new GroupTagsLoadedCallback(this, group, cacheTag);
            DbTask task = new DbTask(14);
            task.listener = loadedCallback;
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new TagGroup[]{group});
        }
    }

    public final void getTagGroupsToTagsAllOrdered(ResultCallback callback) {
        LinkedHashMap groupsToTags = dataStore.orderedGroupsToTags;

        if (groupsToTags != null) {
            callback.onResult(CollectionHelper.copyOrdered(groupsToTags));
            return;
        }

        String cacheTag = buildCacheKey(REQUEST_TYPE.TAG_GROUPS_TO_TAGS_ALL_AND_ORDERED);
        IndexedResultCallback resultCallback = new IndexedResultCallback(0, callback);
        // PendingRequests.register is not used here. The wrapped callback is added by hand to the
        // list stored in callbacksByKey, and that list is created the first time this key is used.
        HashMap callbacksByKey = cache.callbacksByKey;
        List waitingCallbacks = (List) callbacksByKey.get(cacheTag);
        if (waitingCallbacks == null) {
            waitingCallbacks = new ArrayList<>();
            callbacksByKey.put(cacheTag, waitingCallbacks);
        }
        waitingCallbacks.add(resultCallback);

        // Only the first waiting callback starts the loading.
        if (waitingCallbacks.size() == 1) {
            // The load reuses getTagsWithCallback, so tag caching and loading are shared;
            // GroupedTagsLoadedCallback gets the key of the waiting list. Example: two calls made
            // before the load ends leave a list of size 2, and only the first started a load.
            getTagsWithCallback(new GroupedTagsLoadedCallback(this, cacheTag));
        }
    }

    public final void getRemindersOrdered(DataCallback callback) {
        ArrayList reminders = dataStore.orderedReminders;

        if (reminders != null) {
            callback.onData(new ArrayList<>(reminders));
            return;
        }

        String cacheTag = buildCacheKey(REQUEST_TYPE.REMINDERS_ORDERED);

        if (cache.register(cacheTag, callback)) {
            RemindersLoadedCallback loadedCallback = new RemindersLoadedCallback(this, cacheTag);
            // Uses TaskRunner.run with no executor argument, unlike the DbTask loads, which name
            // the serial executor.
            TaskRunner.run(new IndexedDbCall(29), loadedCallback);
        }
    }

    public final void getGoalsAll(DataCallback callback) {
        String cacheTag = buildCacheKey(REQUEST_TYPE.GOALS_ALL);

        // Goals are cached in dataStore by key, not in a field; getCached is called once to test
        // and once to answer, and null means not cached.
        if (dataStore.getCached(cacheTag) != null) {
            callback.onData(dataStore.getCached(cacheTag));
            return;
        }

        if (cache.register(cacheTag, callback)) {
            GoalsLoadedCallback loadedCallback = new GoalsLoadedCallback(this, cacheTag);
            DbTask task = new DbTask(9);
            task.listener = loadedCallback;
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        }
    }

    public final void getGoalsStatesOrdered(DataCallback callback, Integer... relevantStates) {
        // The cast passes each state as its own key part. States 1 and 3 give
        // "GOALS_STATES_ORDERED_1_3", and no states give "GOALS_STATES_ORDERED". The same states
        // in another order form a different key and start a separate load.
        String cacheTag = buildCacheKey(REQUEST_TYPE.GOALS_STATES_ORDERED, (Object[]) relevantStates);

        if (dataStore.getCached(cacheTag) != null) {
            callback.onData(dataStore.getCached(cacheTag));
            return;
        }

        if (cache.register(cacheTag, callback)) {
            GoalStatesLoadedCallback loadedCallback = new GoalStatesLoadedCallback(this, cacheTag);
            QueryTask task = new QueryTask(2);
            task.listener = loadedCallback;
            // The states array becomes the QueryTask's parameters.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, relevantStates);
        }
    }

    /** Runs a query task on the serial database executor. */
    public final void runQuery(Runnable task) {
        AsyncTask.SERIAL_EXECUTOR.execute(task);
    }

    /** Posts to the main thread, where the results reach the screens. */
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Runs the task on the main thread, so the data that its callback gets reaches the screen there. */
    public final void runWhenReady(Runnable task) {
        mainHandler.post(task);
    }

    /** Hands the moods, in their order, to the callback. */
    @Override
    public final Object loadMoods(unnamed.PositionalAction callback) {
        // Returns null; the moods reach the caller only through the callback, by way of
        // getOrderedMoods and the request cache.
        getOrderedMoods(callback);
        return null;
    }

    /** Runs a query task on the serial database executor. */
    @Override
    public final void execute(QueryTask task) {
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public final void getAllMilestones(ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getAllMilestones");
        request.query = new IndexedQuery(28);
        request.callback = callback;
        request.submit();
    }

    public final void getAllMilestonesByState(int state, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getAllMilestonesByState");
        request.args = new Object[]{state};
        request.query = new MilestonesByStateQuery(state);
        request.callback = callback;
        request.submit();
    }

    /** Inserts the milestone on the serial database executor; the callback gets it with its id on the main thread. */
    public final void saveMilestone(net.syravo.data.milestones.Milestone milestone, ResultCallback callback) {
        // The request cache is cleared on the calling thread before the insert is queued. The
        // insert waits behind earlier serial tasks, and the callback is posted to the main thread
        // with the same milestone object that was passed in.
        dataStore.requestCache.clear();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            net.syravo.database.Database.insertMilestone(milestone);
            mainHandler.post(() -> callback.onResult(milestone));
        });
    }

    /** Sets the milestone's photo on the serial database executor; the callback runs on the main thread. */
    public final void updateMilestonePhoto(long id, String photoPath, ResultCallback callback) {
        // Same order of steps as saveMilestone; the callback receives the id it was given, not a
        // value read back from the database.
        dataStore.requestCache.clear();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            net.syravo.database.Database.updateMilestonePhoto(id, photoPath);
            mainHandler.post(() -> callback.onResult(id));
        });
    }

    public final void updateItems(List items, CompletionCallback callback) {
        // No cache is cleared before the update; ListFlagDbCall gets the items and false, and
        // runThenFinish reports to the ModuleFinishCallback.
        ModuleFinishCallback finishCallback = new ModuleFinishCallback(this, callback, 2);
        TaskRunner.runThenFinish(new ListFlagDbCall(items, false), finishCallback);
    }

    public final void deleteItems(List items, FinishListener callback) {
        if (!items.isEmpty()) {
            dataStore.clearEntryCache();
            ItemsDeletedCallback deletedCallback = new ItemsDeletedCallback(this, callback);
            if (items.size() > 0) {
                // This DbTask takes its listener through the constructor instead of the listener
                // field, and gets the whole list as its single parameter.
                new DbTask(deletedCallback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new List[]{items});
                return;
            }
            deletedCallback.onFinished();
        } else {
            callback.onFinished();
        }
    }

    public final void deleteAssets(List assets, CompletionCallback callback) {
        if (!assets.isEmpty()) {
            // firstDayDate and the request cache are dropped before the deletion is queued; an
            // empty list only runs the callback.
            dataStore.firstDayDate = null;
            dataStore.requestCache.clear();
            AssetsDeletedCallback deletedCallback = new AssetsDeletedCallback(this, callback);
            TaskRunner.runOnExecutor(new ListFlagDbCall(false, assets), deletedCallback, AsyncTask.SERIAL_EXECUTOR);
        } else {
            callback.onFinished();
        }
    }

    @Override
    public final void runStartupChecks() {
        // Each check runs only when its stored flag is true; the (Boolean) cast unboxes the stored
        // preference value.
        if ((Boolean) PinLockPreferences.get(PinLockPreferences.GOALS_CHECK)) {
            getGoalsAll(new GoalsCheckCallback(this));
        }

        if ((Boolean) PinLockPreferences.get(PinLockPreferences.SUGGESTED_TAGS_CHECK)) {
            // The suggested-tags check is handed an empty mood list together with its finish
            // callback.
            List moodsBigToSmall = Collections.EMPTY_LIST;
            SuggestedTagsFinishCallback finishCallback = new SuggestedTagsFinishCallback(this);
            getTagsWithCallback(new SuggestedTagsCheckCallback(this, moodsBigToSmall, finishCallback));
        }
    }

    @Override
    public final void restoreDefaults() {
        // Only the mood pixels type preference is reset here.
        PinLockPreferences.set(PinLockPreferences.MOOD_PIXELS_TYPE, "average_mood_pixels");
    }

    @Override
    public final List getPreferenceEntries() {
        return Collections.EMPTY_LIST;
    }

    public final void clearAllCaches() {
        // The four dataStore caches are cleared, but requestCache is left alone; clearAndRefresh
        // clears that one as well.
        dataStore.clearEntryCache();
        dataStore.clearStateCache();
        dataStore.clearTagCache();
        dataStore.clearDeletionCache();
    }

    public final void syncIfNeeded() {
        if (!isSyncPending) {
            sync();
        }
    }

    public final void clearAndRefresh(CompletionCallback... callbacksBeforeSync) {
        // Request cache first, then the four caches, then the finishAndSync steps with the given
        // callbacks.
        dataStore.requestCache.clear();
        clearAllCaches();
        finishAndSync(callbacksBeforeSync);
    }

    public final void applyScaleChange(ScaleChange change, CompletionCallback... callbacks) {
        ScaleStore scaleStore = getScaleStore();
        // The caller's callbacks are wrapped in one SyncFinishCallback, which is the only callback
        // runThenFinish receives.
        CompletionCallback[] finishCallbacks = {new SyncFinishCallback(this, callbacks, 0)};
        // The cast needs getScaleStore to return a ScaleStoreImpl; any other implementation throws
        // ClassCastException here.
        ScaleStoreImpl scaleStoreImpl = (ScaleStoreImpl) scaleStore;
        TaskRunner.runThenFinish(new ScaleStoreCall(scaleStoreImpl, change, 1), finishCallbacks);
    }

    public final void getFirstDayDate(ResultCallback callback) {
        // Answered from dataStore.firstDayDate when it is set. removeEntry, saveEntries and
        // deleteAssets set it to null, so the next call reloads it with a DbTask.
        LocalDate firstDayDate = dataStore.firstDayDate;
        if (firstDayDate != null) {
            callback.onResult(firstDayDate);
            return;
        }

        FirstDayDateLoadedCallback loadedCallback = new FirstDayDateLoadedCallback(this, callback, 0);
        DbTask task = new DbTask(12);
        task.listener = loadedCallback;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    public final void getDayEntriesForYearWithoutAssets(int year, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getDayEntriesForYearWithoutAssets");
        request.args = new Object[]{year};
        request.query = new YearQuery(this, year, 1);
        request.callback = callback;
        request.submit();
    }

    public final void getGoalEntriesForDate(LocalDate localDate, ResultCallback callback) {
        CachedRequest request = dataStore.requestCache.newRequest("getGoalEntriesForDate");
        request.args = new Object[]{localDate};
        request.query = new IndexedArgQuery(19, localDate);
        request.callback = callback;
        request.submit();
    }

    public final void getEntriesForMonth(YearMonth month, ResultCallback callback) {
        // Bypasses the request cache; getEntriesForMonths calls it once for each month.
        TaskRunner.runOnExecutor(new IndexedArgDbCall(13, month), callback, AsyncTask.SERIAL_EXECUTOR);
    }

    public final void getEntriesForMonths(HashSet<YearMonth> months, ResultCallback callback) {
        // As in getMultiDayEntriesForMonths: one call per month, a shared map and pending set, and
        // no callback at all when months is empty.
        HashMap monthToEntriesMap = new HashMap<>();
        HashSet pendingRequests = new HashSet<>(months);

        for (YearMonth yearMonth : months) {
            getEntriesForMonth(yearMonth, new MonthDayEntriesCollector(this, monthToEntriesMap, yearMonth, pendingRequests, callback));
        }
    }

    public final void getTagEntriesMap(List idList, ResultCallback callback) {
        // The id list is not stored in the request args; it travels inside TagEntriesMapCallback,
        // which receives the ModuleQuery result.
        TagEntriesMapCallback mapCallback = new TagEntriesMapCallback(this, idList, callback);
        CachedRequest request = dataStore.requestCache.newRequest("getTagEntriesMap");
        request.query = new ModuleQuery(this, 8);
        request.callback = mapCallback;
        request.submit();
    }

    public static String buildCacheKey(REQUEST_TYPE requestType, Object... params) {
        // Key = the constant's name, then "_" and String.valueOf of each param. Example:
        // (TAG_GROUPS_TO_TAGS, g) gives "TAG_GROUPS_TO_TAGS_" followed by g's string form, and a
        // null param adds "null".
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(requestType.name());

        for (Object param : params) {
            tagBuilder.append("_");
            tagBuilder.append(String.valueOf(param));
        }

        return tagBuilder.toString();
    }

    public final LocalDateTime getLastSyncDateTime() {
        long lastSyncTime = (Long) PinLockPreferences.get(PinLockPreferences.LAST_SYNC_TIME);

        // -1 yields null. Any other value is read as epoch millis and shown in the device's
        // current zone. Example: 0 in a UTC zone gives 1970-01-01T00:00.
        if (-1L != lastSyncTime) {
            return Instant.ofEpochMilli(lastSyncTime)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime();
        }

        return null;
    }

    public final long getLastSyncTime() {
        // Returns the raw stored value, -1 included, with no conversion.
        return (Long) PinLockPreferences.get(PinLockPreferences.LAST_SYNC_TIME);
    }

    public final void getDayEntriesForYear(int year, ResultCallback callback) {
        // Reads the year without assets and passes the result through YearEntriesCallback.
        getDayEntriesForYearWithoutAssets(year, new YearEntriesCallback(this, callback));
    }

    public final void saveScales(List<Scale> scaleList, CompletionCallback callback) {
        // The check only logs the first invalid scale and stops looking; the list, null included,
        // is saved either way.
        if (scaleList != null) {
            for (Scale scale : scaleList) {
                if (!scale.isValid()) {
                    AppLogger.logError("List contains invalid scale. Should not happen!");
                    break;
                }
            }
        }

        ScaleStore scaleStore = getScaleStore();
        CompletionCallback[] finishCallbacks = {new ModuleFinishCallback(this, callback, 1)};
        ScaleStoreImpl scaleStoreImpl = (ScaleStoreImpl) scaleStore;
        // IndexedTwoArgCall gets the store and the list; the ModuleFinishCallback wrapping the
        // caller's callback is told when the call ends.
        TaskRunner.runThenFinish(new IndexedTwoArgCall(16, scaleStoreImpl, scaleList), finishCallbacks);
    }

    public final void deleteMoods(List<Mood> moods, CompletionCallback callback) {
        if (!moods.isEmpty()) {
            // The request and entry caches are dropped before the deletion is queued; an empty
            // list only runs the callback.
            dataStore.requestCache.clear();
            dataStore.clearEntryCache();
            ModuleFinishCallback finishCallback = new ModuleFinishCallback(this, callback, 5);
            if (!moods.isEmpty()) {
                // The moods go to the DbTask as a varargs array.
                Mood[] moodArray = new Mood[moods.size()];
                moods.toArray(moodArray);
                DbTask task = new DbTask(17);
                task.listener = finishCallback;
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, moodArray);
                return;
            }
            finishCallback.onFinished();
        } else {
            callback.onFinished();
        }
    }

    public final void deleteMoodsList(List<Mood> moods, CompletionCallback callback) {
        // Same steps as deleteMoods, but with a different DbTask number and a different
        // ModuleFinishCallback number.
        if (!moods.isEmpty()) {
            dataStore.requestCache.clear();
            dataStore.clearEntryCache();
            ModuleFinishCallback finishCallback = new ModuleFinishCallback(this, callback, 4);
            if (!moods.isEmpty()) {
                Mood[] moodArray = new Mood[moods.size()];
                moods.toArray(moodArray);
                DbTask task = new DbTask(19);
                task.listener = finishCallback;
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, moodArray);
                return;
            }
            finishCallback.onFinished();
        } else {
            callback.onFinished();
        }
    }

    /**
     * buildCacheKey uses only each constant's name(), never its ordinal, so reordering constants
     * keeps existing keys while renaming one changes them.
     */
    public enum REQUEST_TYPE {
        TAGS,
        TAG_GROUPS,
        TAG_GROUPS_TO_TAGS,
        TAG_GROUPS_TO_TAGS_ALL_AND_ORDERED,
        GOALS_ALL,
        GOALS_STATES_ORDERED,
        GOALS_STATES_TYPES_ORDERED,
        REMINDERS_ORDERED
    }
}
