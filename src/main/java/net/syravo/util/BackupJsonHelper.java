/*
 * Serializes the app's backup into one JSON object and restores such an object into preferences,
 * moods, tags, goals, day entries and assets. toJson writes a version number, reminder and pin
 * preferences, and one JSON array per data list from BackupData. restoreBackup reads the version,
 * from metadata when present and otherwise from the top-level field, and rejects backups newer
 * than CURRENT_BACKUP_VERSION. It then gates each section on that version. Restore runs as a chain
 * of asynchronous callbacks between startBatchOperation and endBatchOperation on the entry module,
 * and a shared AtomicBoolean lets only the first finishing path end the batch and report to
 * RestoreCallback.
 */
package net.syravo.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.callback.ActionCallback;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueListener;
import net.syravo.data.exceptions.BackupFromNewerAppException;
import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.JsonSerializable;
import net.syravo.achievement.Achievement;
import net.syravo.asset.Asset;
import net.syravo.backup.BackupMetadata;
import net.syravo.emoji.Mood;
import net.syravo.emoji.PredefinedMood;
import net.syravo.g.goals.Goal;
import net.syravo.model.packs.MoodPack;
import net.syravo.model.packs.MoodPackExport;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.EntryListPresenterImpl;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StatsPresenter;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.presenter.BackupManager2.BackupData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupJsonHelper {

    // Constants
    public static final int CURRENT_BACKUP_VERSION = 12;

    /**
     * Builds the backup from current preference values plus the lists in data. Each list goes
     * through toJsonArray, so an element whose toJson fails is left out instead of failing the
     * whole backup. The top-level version is always CURRENT_BACKUP_VERSION; on restore it is read
     * only when the backup has no metadata object.
     */
    public static JSONObject toJson(BackupData data) throws JSONException {
        // Main object
        JSONObject result = new JSONObject();

        // Add backup version
        result.put("version", CURRENT_BACKUP_VERSION);

        // Add preferences
        result.put("isReminderOn", AppPreferences.getValue(AppPreferences.reminderIsOn));
        // Written as the stored preference value. restoreBackup reads it back as a string for
        // every version except 1, where it expects a long.
        result.put("reminderTime", AppPreferences.getValue(AppPreferences.remindersTime));
        result.put("pin", AppPreferences.getValue(AppPreferences.pin));

        // Add custom moods
        result.put("customMoods", toJsonArray(data.getEntries()));

        // Add tags
        result.put("tags", toJsonArray(data.getActivities()));

        // Add day entries
        result.put("dayEntries", toJsonArray(data.getMoods()));

        // Add achievements
        result.put("achievements", toJsonArray(data.getTags()));

        //  Add days in row longest chain
        result.put("daysInRowLongestChain", AppPreferences.getValue(AppPreferences.daysInRowLongestChain));

        // Add goals
        result.put("goals", toJsonArray(data.getPhotos()));

        // Add preferences
        result.put("prefs", toJsonArray(data.getNotes()));

        // Add tag groups
        result.put("tag_groups", toJsonArray(data.getGoals()));

        // Add metadata
        result.put("metadata", data.getExport().toJson());

        // Add current selected mood icons
        result.put("moodIconsPackId", data.getStats().getCurrentPack().getId());

        // Add preferred mood icons for icon packs
        result.put("preferredMoodIconsIdsForMoodIdsForIconsPack", data.getStats().toJson());

        // Add assets
        result.put("assets", toJsonArray(data.getAchievements()));

        return result;
    }

    /**
     * Keeps input order. A failing element is logged and skipped, so the array can be shorter than
     * the list. An empty list yields an empty array, which the restore loops read as zero
     * elements.
     */
    private static JSONArray toJsonArray(List<JsonSerializable> objects) {
        JSONArray result = new JSONArray();

        for (JsonSerializable object : objects) {
            try {
                result.put(object.toJson());
            } catch (Exception e) {
                AppLogger.logError(e);
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Reads only the metadata part of the backup JSON.
     */
    public static BackupMetadata parseMetadata(String backupJsonString) throws JSONException {
        JSONObject rootObject = new JSONObject(backupJsonString);
        // Parses the whole string but returns only the metadata; malformed JSON throws
        // JSONException.
        return readMetadata(rootObject);
    }

    /**
     * A missing or non-object "metadata" field yields the shared BackupMetadata.DEFAULT instance,
     * and readBackupVersion checks that instance's identity to decide where the version comes
     * from.
     */
    private static BackupMetadata readMetadata(JSONObject rootObject) throws JSONException {
        JSONObject metadataObject = rootObject.optJSONObject("metadata");
        return metadataObject != null ? BackupMetadata.fromJson(metadataObject) : BackupMetadata.DEFAULT;
    }

    /**
     * Picks the typed JSONObject getter from the preference's value class, so the value written
     * back has the type the key expects. Any other class falls back to the untyped get. A missing
     * key, or one that cannot be read as that type, throws JSONException.
     */
    private static Object readValue(Class clazz, String key, JSONObject object) throws JSONException {
        if (clazz == Long.class) {
            return object.getLong(key);
        } else if (clazz == Integer.class) {
            return object.getInt(key);
        } else if (clazz == Boolean.class) {
            return object.getBoolean(key);
        } else if (clazz == String.class) {
            return object.getString(key);
        } else if (clazz == Double.class) {
            return object.getDouble(key);
        } else {
            return object.get(key);
        }
    }

    /**
     * Returns -1 when the version cannot be read, which restoreBackup treats as an unrecognised
     * backup. Without metadata the top-level "version" is used, so a backup holding {"version": 4}
     * and no metadata gives 4. With metadata the value comes from getAndroidVersion.
     */
    private static int readBackupVersion(JSONObject rootObject, BackupMetadata metadata) {
        int backupVersion;

        try {
            // This is a reference comparison, so only the DEFAULT instance returned by
            // readMetadata counts as missing metadata.
            if (BackupMetadata.DEFAULT == metadata) {
                backupVersion = rootObject.getInt("version");
            } else {
                if ("android".equals(metadata.getPlatform())) {
                    backupVersion = metadata.getAndroidVersion();
                } else {
                    // Backup created on a different platform
                    backupVersion = metadata.getAndroidVersion();
                }
            }
        } catch (JSONException e) {
            AppLogger.logError(e);

            backupVersion = -1;
        }

        return backupVersion;
    }

    /**
     * Copies saved achievement settings into preferences. Each array element is matched to every
     * achievement whose key equals the element's "name", and each PreferenceKey of that
     * achievement is read from the element with readValue. A failure while handling one element is
     * logged and the loop moves to the next element. An element with no matching achievement
     * changes nothing.
     */
    public static void restoreAchievements(List<Achievement> achievements, JSONArray achievementsArray) throws JSONException {
        for (int i = 0; i < achievementsArray.length(); i++) {
            Object obj = achievementsArray.get(i);
            if (obj == null) {
                continue;
            }

            // A non-object element throws ClassCastException here, outside the per-element try, so
            // it ends the whole call.
            JSONObject achievementObject = (JSONObject) obj;

            try {
                for (Achievement achievement : achievements) {
                    if (achievement.getKey().equals(achievementObject.getString("name"))) {
                        for (PreferenceKey key : achievement.getSettings()) {
                            AppPreferences.putValue(key, readValue(key.getValueClass(), key.getKey(), achievementObject));
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores a backup string and reports through callback, and the order of steps matters. Moods
     * are restored first, then deleteAllTagsAndData runs, then tag groups before tags, because
     * tags are built against the group map. Tags come before goals and day entries, since both
     * resolve tags through tagsById. Day entries wait until the mood list has loaded so they can
     * resolve moods by id. Parse and version errors are reported synchronously; later errors
     * arrive from the callbacks.
     */
    public static void restoreBackup(String backupPlainData, StatsPresenter statsPresenter, final RestoreCallback callback) {
        try {
            final JSONObject rootObject = new JSONObject(backupPlainData);

            // Read metadata
            final BackupMetadata metadata = readMetadata(rootObject);

            // Read version
            final int version = readBackupVersion(rootObject, metadata);

            // Example: version 13 against CURRENT_BACKUP_VERSION 12 passes this check, fails the
            // next one and gets BackupFromNewerAppException; version -1 gets the "not found"
            // error.
            if (-1 != version) {
                AppLogger.logDebug("Restoring backup from version " + version + " while current version is " + BackupJsonHelper.CURRENT_BACKUP_VERSION);

                // Check backup version
                if (version <= CURRENT_BACKUP_VERSION) {
                    // Version OK

                    // Reminder on
                    boolean reminderIsOn = rootObject.getBoolean("isReminderOn");
                    // These preference writes happen before startBatchOperation. They stay in place
                    // whichever path follows.
                    AppPreferences.putValue(AppPreferences.reminderIsOn, reminderIsOn);

                    // Reminders time
                    if (version == 1) {
                        // Version 1 stored the reminder time as a number. It is converted to its
                        // decimal string so the preference always holds a string, e.g. 1200
                        // becomes "1200".
                        long reminderTime = rootObject.getLong("reminderTime");
                        AppPreferences.putValue(AppPreferences.remindersTime, String.valueOf(reminderTime));
                    } else {
                        String reminderTime = rootObject.getString("reminderTime");
                        AppPreferences.putValue(AppPreferences.remindersTime, reminderTime);
                    }

                    // Pin
                    if (TextUtils.isEmpty(rootObject.optString("pin"))) {
                        // optString returns an empty string for a missing pin, so a backup without
                        // a pin clears the current pin rather than keeping it.
                        statsPresenter.clearPin();
                    } else {
                        statsPresenter.setPin(rootObject.getString("pin"));
                    }

                    // Notify that restore is started
                    YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
                    entryModule.startBatchOperation();

                    // Delete all existing entries
                    EntryListPresenter syncStateModule = Modules.getInstance().getSyncStateModule();
                    // Existing entries are deleted before anything from the backup is written to
                    // the entry store.
                    syncStateModule.deleteAllEntries();

                    // Custom Moods
                    restoreCustomMoods(rootObject.getJSONArray("customMoods"), version, () -> entryModule.deleteAllTagsAndData(() -> {
                        // Set by the first path that ends the batch and reports. Later paths find
                        // it already set and return, so inside these nested callbacks
                        // endBatchOperation and the callback run at most once.
                        final AtomicBoolean finished = new AtomicBoolean(false);
                        try {
                            // Tags & Tag Groups
                            Map<Long, Tag> tagsById = Collections.emptyMap();
                            Map<Long, TagGroup> groupedTagsById = Collections.emptyMap();

                            // Tag groups exist only from version 6; for older backups tags are
                            // built with an empty group map.
                            if (version >= 6) {
                                groupedTagsById = restoreTagGroups(rootObject.getJSONArray("tag_groups"));
                            }

                            tagsById = restoreTags(rootObject.getJSONArray("tags"), groupedTagsById);

                            // Achievements
                            if (version == 4) {
                                // Only version 4 backups restore achievements directly here. From
                                // version 5 they are restored once checkAchievements calls back,
                                // and versions below 4 restore none.
                                restoreAchievements(
                                        Modules.getInstance().getAchievementModule().getAchievements(),
                                        rootObject.getJSONArray("achievements"));
                            }

                            // Delete existing goals before the backup's goals are restored
                            entryModule.deleteAll();

                            // Goals, achievements and the "prefs" array exist from version 5.
                            // Example: a version 5 backup restores goals and prefs, but restores
                            // no tag groups because it is below 6, and falls back to the default
                            // icon pack because it is below 11.
                            if (version >= 5) {
                                restoreGoals(rootObject.getJSONArray("goals"), tagsById);

                                // Call achievement services to restore achievements
                                Modules.getInstance().getAchievementModule().checkAchievements(
                                        new ActionCallback() {
                                            @Override
                                            public void perform() {
                                                try {
                                                    restoreAchievements(
                                                            Modules.getInstance().getAchievementModule().getAchievements(),
                                                            rootObject.getJSONArray("achievements"));
                                                } catch (Exception e) {
                                                    // Every failure path calls endBatchOperation before
                                                    // onError, so the restore begun above is always
                                                    // closed.
                                                    if (!finished.compareAndSet(false, true)) return;
                                                    entryModule.endBatchOperation();
                                                    callback.onError(e);
                                                }
                                            }
                                        });

                                // Restore all preferences
                                restorePrefs(rootObject.getJSONArray("prefs"), metadata.getPlatform());
                            }

                            // The longest-chain count is present from version 4; older backups
                            // leave the current preference as it is.
                            if (version >= 4) {
                                // Restore days in row longest chain
                                int daysInRowChain = rootObject.getInt("daysInRowLongestChain");
                                AppPreferences.putValue(AppPreferences.daysInRowLongestChain, daysInRowChain);
                            }

                            // Icon-pack choices exist from version 11. Older backups save
                            // MoodPackExport.INSTANCE instead of reading anything from the backup.
                            if (version >= 11) {
                                // Restore preferred mood icons to be selected
                                restoreMoodIconPreferences(
                                        rootObject.getInt("moodIconsPackId"),
                                        rootObject.getJSONObject("preferredMoodIconsIdsForMoodIdsForIconsPack"));
                            } else {
                                // We are restoring older backup with default icons.
                                // Set default icon pack selected
                                Modules.getInstance().getLoginModule().saveMoodPackExport(MoodPackExport.INSTANCE);
                            }

                            Map<Long, Asset> assets;
                            // Assets exist from version 12. optJSONArray lets a version 12 backup
                            // with no "assets" field restore with an empty asset map instead of
                            // failing.
                            if (version >= 12) {
                                assets = readAssets(rootObject.optJSONArray("assets"));
                            } else {
                                assets = Collections.emptyMap();
                            }

                            // Load regular entries && restore day entries
                            final Map<Long, Tag> tagsFinal = tagsById;
                            // Day entries resolve moods through getEntriesById, so they are
                            // restored only from this loaded callback.
                            syncStateModule.whenEntriesLoaded(new ListCallback<Mood>() {
                                @Override
                                public void onList(List<Mood> moods) {
                                    try {
                                        // Skips the work if an error path has already ended the
                                        // batch, for example a failure in the achievement
                                        // callback.
                                        if (finished.get()) return;
                                        restoreDayEntries(syncStateModule.getEntriesById(), tagsFinal, assets, rootObject.getJSONArray("dayEntries"));
                                        // Success is reported only after today's entry has been
                                        // loaded from the database, and only if no error path got
                                        // there first.
                                        Database.loadTodayEntry(new ValueListener<DayEntryGroup>() {
                                            @Override
                                            public void onValue(DayEntryGroup group) {
                                                if (!finished.compareAndSet(false, true)) return;
                                                entryModule.endBatchOperation();
                                                callback.onSuccess(metadata);
                                            }
                                        });
                                    } catch (Exception e) {
                                        if (!finished.compareAndSet(false, true)) return;
                                        entryModule.endBatchOperation();
                                        callback.onError(e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Catches synchronous failures in the block above, such as a missing
                            // "tags" array or a malformed goal.
                            if (!finished.compareAndSet(false, true)) return;
                            entryModule.endBatchOperation();
                            callback.onError(e);
                        }
                    }));
                } else {
                    // Version is newer than the current version
                    callback.onError(new BackupFromNewerAppException());
                }
            } else {
                // Version was not found
                Modules.getInstance().getEntryModule().endBatchOperation();
                callback.onError(new Exception("Version was not found!"));
            }
        } catch (Exception e) {
            // Errors raised before startBatchOperation land here too, e.g. unparsable JSON or a
            // missing "isReminderOn" field.
            Modules.getInstance().getEntryModule().endBatchOperation();
            callback.onError(e);
        }
    }

    /**
     * Reads assets into a map keyed by getTotal, so two assets with the same value keep only the
     * later one. A null array, as when the field is absent, gives an empty map and inserts
     * nothing. Otherwise the map's assets are inserted with a no-op callback, so nothing here
     * waits for the insert.
     */
    static Map<Long, Asset> readAssets(JSONArray assetsJsonArray) throws JSONException {
        Map<Long, Asset> assets = new HashMap<>();

        if (assetsJsonArray != null) {
            for (int i = 0; i < assetsJsonArray.length(); i ++) {
                Object assetJson = assetsJsonArray.get(i);

                if (assetJson != null) {
                    Asset asset = new Asset((JSONObject) assetJson);
                    assets.put(asset.getTotal(), asset);
                }
            }

            Modules.getInstance().getEntryModule().insertAssets(new ArrayList<>(assets.values()), SimpleCallback.NO_OP);
        }

        return assets;
    }

    /**
     * From version 3 the backup carries full mood objects, whose storage reports back through
     * callback. Older backups carry only renamed titles for predefined moods, which are applied
     * synchronously before callback runs. Either way callback is how the restore chain continues.
     */
    private static void restoreCustomMoods(JSONArray customMoves, int version, SimpleCallback callback) throws JSONException {
        if (version >= 3) {
            restoreCustomMoodsWithIds(customMoves, callback);
        } else {
            restoreLegacyMoodNames(customMoves);
            callback.run();
        }
    }

    /**
     * Sets every predefined mood title to null first, so a title not present in the backup ends up
     * unset rather than keeping its current value. Elements with ids that match no predefined mood
     * are ignored, e.g. a customMoodId of 99 when no mood has that id. It then casts the
     * sync-state module to EntryListPresenterImpl to call initDefaultEntries, and that cast throws
     * ClassCastException for any other implementation.
     */
    private static void restoreLegacyMoodNames(JSONArray customMoves) throws JSONException {
        // Reset all custom names
        for (PredefinedMood mood : PredefinedMood.values()) {
            AppPreferences.putValue(mood.getTitleKey(), null);
        }

        for (int i = 0; i < customMoves.length(); i++) {
            Object obj = customMoves.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;

            int customMoodId = objectToRead.getInt("customMoodId");
            String customMoodName = objectToRead.getString("customMoodName");

            // Restore only for known predefined moods
            PredefinedMood moodWithId = PredefinedMood.findById(customMoodId);
            if (moodWithId != null) {
                AppPreferences.putValue(moodWithId.getTitleKey(), customMoodName);
            }
        }

        // Load default values
        ((EntryListPresenterImpl) Modules.getInstance().getSyncStateModule()).initDefaultEntries();
    }

    /**
     * Builds one Mood per non-null element and passes the whole list with callback to the
     * sync-state module in a single deleteEntries call. A malformed element throws out of the loop
     * before anything is passed on.
     */
    private static void restoreCustomMoodsWithIds(JSONArray customMoves, SimpleCallback callback) throws JSONException {
        List<Mood> customMoods = new ArrayList<>();

        for (int i = 0; i < customMoves.length(); i++) {
            Object obj = customMoves.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;

            customMoods.add(new Mood(objectToRead));
        }

        Modules.getInstance().getSyncStateModule().deleteEntries(customMoods, callback); // inserts the moods under their ids
    }

    /**
     * Builds DayEntry objects against the given maps and saves them in one call with a no-op
     * callback. Each entry gets, as its fallback, the mood stored under PredefinedMood.MEH's id,
     * which is null if moodsById lacks it. An entry whose construction fails is logged and
     * dropped, and the rest are still saved.
     */
    static void restoreDayEntries(Map<Long, Mood> moodsById, Map<Long, Tag> tagsById, Map<Long, Asset> assets, JSONArray dayEntriesArray) throws JSONException {
        List<DayEntry> dayEntries = new ArrayList<>();

        for (int i = 0; i < dayEntriesArray.length(); i++) {
            Object obj = dayEntriesArray.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;

            try {
                Mood fallbackMeh = moodsById.get(PredefinedMood.MEH.getId());
                dayEntries.add(new DayEntry(moodsById, fallbackMeh, tagsById, assets, objectToRead));
            } catch (Exception e) {
                AppLogger.logError(e);
                e.printStackTrace();
            }
        }

        Modules.getInstance().getEntryModule().saveEntries(dayEntries, SimpleCallback.NO_OP);
    }

    /**
     * Builds goals with tags resolved from tagsById and drops any whose state is 2. The remaining
     * goals go through GoalHelper.ensureUniqueTimestamps before a single save. A malformed goal
     * throws, and then nothing is saved.
     */
    static void restoreGoals(JSONArray goalsJsonArray, Map<Long, Tag> tagsById) throws JSONException {
        List<Goal> goals = new ArrayList<>();

        for (int i = 0; i < goalsJsonArray.length(); i++) {
            Object obj = goalsJsonArray.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;
            Goal goal = new Goal(objectToRead, tagsById);

            // Goals in state 2 are not restored
            if (2 != goal.getState()) {
                goals.add(goal);
            }
        }

        GoalHelper.ensureUniqueTimestamps(goals);
        Modules.getInstance().getEntryModule().saveGoals(goals);
    }

    /**
     * Rebuilds the icon-pack selection: currentPackId picks the active pack, and each key of
     * favoriteIconsByPacks is a pack id mapping mood ids to a selected icon order. Example: {"3":
     * {"5": 2}} adds an entry for pack 3 holding the pair (5, 2). A key that is not an integer
     * throws NumberFormatException, which restoreBackup's general handler catches.
     */
    static void restoreMoodIconPreferences(int currentPackId, JSONObject favoriteIconsByPacks) throws JSONException {
        MoodPackExport moodPackExport = new MoodPackExport(MoodPack.findById(currentPackId));

        Iterator<String> iterator = favoriteIconsByPacks.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();

            int packId = Integer.parseInt(key);
            MoodPackExport.PackEntry packEntry = new MoodPackExport.PackEntry(MoodPack.findById(packId));

            // Iterate over favorites of the given pack
            JSONObject favoritesPerMood = favoriteIconsByPacks.getJSONObject(key);
            Iterator<String> favoritesIterator = favoritesPerMood.keys();
            while (favoritesIterator.hasNext()) {
                String moodIdString = favoritesIterator.next();

                long moodId = Long.parseLong(moodIdString);
                int selectedIconOrder = favoritesPerMood.getInt(moodIdString);
                packEntry.addEntry(new Pair2<>(moodId, selectedIconOrder));
            }

            moodPackExport.addPack(packEntry);
        }

        // Saved once, after every pack entry has been added.
        Modules.getInstance().getLoginModule().saveMoodPackExport(moodPackExport);
    }

    /**
     * Applies backed-up preference values to the keys from StatsTypes.getAllTypes. Each element is
     * matched to the first key not yet used: by key and pref_name when the backup platform is
     * "android", and by key alone otherwise. A matched key leaves the list, so a second element
     * for the same key finds no match. Keys still unmatched at the end are reset by
     * resetUnsetPrefs. A missing "key" field throws JSONException out of the whole method.
     */
    static void restorePrefs(JSONArray prefs, String platform) throws JSONException {
        List<PreferenceKey> prefKeys = StatsTypes.getAllTypes();

        prefFetcher:
        for (int i = 0; i < prefs.length(); i++) {
            Object obj = prefs.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;

            // Try to find preference
            Iterator<PreferenceKey> keyIterator = prefKeys.listIterator();

            while (keyIterator.hasNext()) {
                PreferenceKey currentKey = keyIterator.next();

                if ("android".equals(platform)) {
                    if (currentKey.getKey().equals(objectToRead.getString("key"))
                            && currentKey.getPrefName().equals(objectToRead.getString("pref_name"))) {
                        try {
                            // A JSON null sets the preference to null, and any other value is read
                            // as the key's type. A write happens only when the value differs from
                            // the stored one, and a failure for one key is logged while the key
                            // still counts as matched.
                            if (objectToRead.isNull("value")) {
                                // null value
                                if (AppPreferences.getValue(currentKey) != null) {
                                    AppPreferences.putValue(currentKey, null);
                                }
                            } else {
                                // Something with value
                                Object valueRead = readValue(currentKey.getValueClass(), "value", objectToRead);

                                if (!valueRead.equals(AppPreferences.getValue(currentKey))) {
                                    AppPreferences.putValue(currentKey, valueRead);
                                } // else does nothing because value is already set
                            }
                        } catch (Throwable e) {
                            AppLogger.logError(e);
                        }

                        // Removing the key here keeps it out of later matches and out of
                        // resetUnsetPrefs.
                        keyIterator.remove();

                        // After the first match, the loop moves on to the next backup element.
                        continue prefFetcher;
                    }
                } else {
                    // Other platforms: match by key only, pref_name is skipped
                    if (currentKey.getKey().equals(objectToRead.getString("key"))) {
                        // Uses the same write rules as the android branch; only the matching
                        // differs.
                        try {
                            if (objectToRead.isNull("value")) {
                                // null value
                                if (AppPreferences.getValue(currentKey) != null) {
                                    AppPreferences.putValue(currentKey, null);
                                }
                            } else {
                                // Something with value
                                Object valueRead = readValue(currentKey.getValueClass(), "value", objectToRead);

                                if (!valueRead.equals(AppPreferences.getValue(currentKey))) {
                                    AppPreferences.putValue(currentKey, valueRead);
                                } // else does nothing because value is already set
                            }
                        } catch (Throwable e) {
                            AppLogger.logError(e);
                        }

                        keyIterator.remove();

                        continue prefFetcher;
                    }
                }
            }
        }

        // Example: if the backup holds entries for three of ten keys, the other seven are passed
        // here and reset.
        resetUnsetPrefs(prefKeys);
    }

    /**
     * Keyed by group id, so a repeated id keeps the later group. Groups are saved with a no-op
     * callback only when at least one was read. The map is returned either way for restoreTags.
     */
    static Map<Long, TagGroup> restoreTagGroups(JSONArray groupedTags) throws JSONException {
        Map<Long, TagGroup> groupedTagsById = new HashMap<>();

        for (int i = 0; i < groupedTags.length(); i++) {
            Object obj = groupedTags.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;
            TagGroup tagGroup = new TagGroup(objectToRead);
            groupedTagsById.put(tagGroup.getId(), tagGroup);
        }

        if (!groupedTagsById.isEmpty()) {
            Modules.getInstance().getEntryModule().saveTagGroups(new LinkedList<>(groupedTagsById.values()), SimpleCallback.NO_OP);
        }

        return groupedTagsById;
    }

    /**
     * Restores tags.
     *
     * @param groupedTagsById available tag groups, needed to properly link tags & tag groups
     * @return Restored tags by id
     */
    static Map<Long, Tag> restoreTags(JSONArray tags, Map<Long, TagGroup> groupedTagsById) throws JSONException {
        // Unlike restoreTagGroups, saveTags is called even when no tags were read.
        Map<Long, Tag> tagsById = new HashMap<>();

        YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();

        for (int i = 0; i < tags.length(); i++) {
            Object obj = tags.get(i);
            if (obj == null) {
                continue;
            }

            JSONObject objectToRead = (JSONObject) obj;

            Tag tag = new Tag(objectToRead, groupedTagsById);
            // Keyed by getTotal; a repeated value keeps the later tag. This map is what
            // restoreGoals and restoreDayEntries receive.
            tagsById.put(tag.getTotal(), tag);
        }

        entryModule.saveTags(new LinkedList<>(tagsById.values()), SimpleCallback.NO_OP);

        return tagsById;
    }

    /**
     * Returns each listed key to its default. A null default is written as an explicit null, and a
     * non-null default is restored by removing the stored key. Keys already at their default are
     * left alone, and a failure on one key is logged while the rest still run.
     */
    private static void resetUnsetPrefs(List<PreferenceKey> prefKeys) {
        for (PreferenceKey key : prefKeys) {
            try {
                Object prefValue = AppPreferences.getValue(key);
                Object prefDefaultValue = key.getDefaultValue();

                if (prefDefaultValue == null) {
                    if (prefValue != null) {
                        AppPreferences.putValue(key, null);
                    }
                } else if (!prefDefaultValue.equals(prefValue)) {
                    // Return value to default value
                    AppPreferences.removeKey(key);
                }
            } catch (Throwable t) {
                AppLogger.logError(t);
            }
        }
    }

    /**
     * Receives the outcome of restoreBackup. onSuccess is given the metadata read from the backup,
     * which is BackupMetadata.DEFAULT when the backup had none.
     */
    public interface RestoreCallback {
        void onSuccess(BackupMetadata metadata);

        void onError(Exception e);
    }
}
