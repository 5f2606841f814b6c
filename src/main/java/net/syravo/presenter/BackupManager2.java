/*
 * Writes the app's data out as a JSON backup and restores it from a JSON string, acting as the
 * DriveBackupStorage used elsewhere. downloadBackup chains asynchronous loads of entries, goals,
 * tags, tag groups and assets, packs the results into a BackupData and serializes it on a
 * background thread with BackupTask. uploadBackup hands the string to
 * BackupJsonHelper.restoreBackup, then compacts the database, removes unused asset files and
 * clears cached theme and mood data before it reports success. The restoring flag and
 * restoreCallback are shared between a restore call and its callbacks, so only one restore runs at
 * a time.
 */
package net.syravo.presenter;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.SimpleCallback;
import net.syravo.database.Database;
import net.syravo.drawables.DrawableCache;
import net.syravo.model.JsonSerializable;
import net.syravo.backup.BackupFile;
import net.syravo.backup.BackupMetadata;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.packs.MoodPackExport;
import net.syravo.support.BackupLogEntry;
import net.syravo.model.tag.Tag;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;
import net.syravo.util.AppLogger;
import net.syravo.util.BackupJsonHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.FileUtils;
import net.syravo.util.LocaleUtils;
import net.syravo.util.StatsTypes;

import org.json.JSONObject;

public class BackupManager2 implements DriveBackupStorage {

    /**
     * Rebuilds the path under the app's private files directory on each call and creates it if
     * absent, so callers get an existing directory even after prepareBackupDir has wiped it.
     */
    private File getBackupDir() {
        File backupDir = new File(context.getFilesDir(), "backup");
        backupDir.mkdirs();
        return backupDir;
    }

    /**
     * Runs once from the constructor, so any backup file left from an earlier run is removed
     * before a new one is written.
     */
    private void prepareBackupDir() {
        File backupDir = getBackupDir();
        FileUtils.deleteRecursively(backupDir);
    }

    private Context context;
    private StatsPresenter storage;
    /**
     * True from the start of uploadBackup until its restore reports success or error; while it is
     * true, further uploadBackup calls only swap the callback.
     */
    private boolean restoring = false;
    /**
     * Read when the restore finishes rather than captured at the start, so the last caller of
     * uploadBackup is the one notified.
     */
    private UploadCallback restoreCallback;

    public BackupManager2(StatsPresenter storage, Context context) {
        this.context = context;
        this.storage = storage;
        prepareBackupDir();
    }

    /**
     * Sets each tag's order to its 1-based position and returns the same list, changing the tags
     * in place; for three tags the orders become 1, 2 and 3, and an empty list comes back
     * unchanged.
     */
    final List<Tag> renumberEntries(List<Tag> entries) {
        int counter = 1;
        for (Tag entry : entries) {
            entry.setOrder(counter++);
        }
        return entries;
    }

    /**
     * Holder that BackupJsonHelper.toJson turns into the backup JSON; the fields are
     * package-visible so downloadBackup can fill them directly, and each list holds whatever that
     * method assigns, which need not match the field's name.
     */
    public static class BackupData {
        List<JsonSerializable> activities;
        List<JsonSerializable> tags;
        List<JsonSerializable> photos;
        List<JsonSerializable> moods;
        List<JsonSerializable> entries;
        List<JsonSerializable> goals;
        List<JsonSerializable> notes;
        List<JsonSerializable> achievements;
        MoodPackExport stats;
        BackupMetadata export;

        public List<JsonSerializable> getTags() {
            return tags;
        }

        public List<JsonSerializable> getAchievements() {
            return achievements;
        }

        public List<JsonSerializable> getMoods() {
            return moods;
        }

        public List<JsonSerializable> getPhotos() {
            return photos;
        }

        public BackupMetadata getExport() {
            return export;
        }

        public MoodPackExport getStats() {
            return stats;
        }

        public List<JsonSerializable> getEntries() {
            return entries;
        }

        public List<JsonSerializable> getNotes() {
            return notes;
        }

        public List<JsonSerializable> getActivities() {
            return activities;
        }

        public List<JsonSerializable> getGoals() {
            return goals;
        }
    }

    public static class BackupTask extends AsyncTask<BackupData, Void, BackupFile> {
        private DownloadCallback callback;
        private Exception error;

        public BackupTask(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected final BackupFile doInBackground(BackupData... data) {
            try {
                // Only the first argument is used; any exception during serialization is stored in
                // error and null is returned, which onPostExecute reads as failure.
                JSONObject json = BackupJsonHelper.toJson(data[0]);

                return new BackupFile(json.toString(), data[0].export);
            } catch (Exception e) {
                error = e;
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(BackupFile backupFile) {
            // Runs on the main thread; a null result means doInBackground caught an exception, so
            // error is passed on and onSuccess is not called.
            if (backupFile != null) {
                callback.onSuccess(backupFile);
            } else {
                callback.onError(error);
            }
        }
    }

    @Override
    public File getBackupFile() {
        return new File(getBackupDir(), "last_backup.json");
    }

    @Override
    public void downloadBackup(DownloadCallback callback, boolean isAutoBackup) {
        // Each load below starts only from the previous one's callback, so the BackupData is built
        // once, after all six results are in; if any step never calls back, no backup is produced
        // and callback is never called.
        YearlyReportDataContract dataModule = Modules.getInstance().getEntryModule();
        dataModule.loadAllEntries(moods -> {
            Modules.getInstance().getSyncStateModule().whenEntriesLoaded((List<Mood> entries) -> dataModule
                    .getAllGoals(activities -> dataModule
                            .loadTagsWithGroups((tags, tagGroups) -> dataModule
                                    .loadAllAssets(assets -> Modules.getModule(AssetRepository.class)
                                            .getAssetsSize(assetsSize -> {
                                                BackupData data = new BackupData();
                                                // Tags are renumbered 1..n in their loaded order
                                                // before being stored under activities; the cast
                                                // through Object is needed because a List<Tag> is
                                                // not a List<JsonSerializable> in Java generics.
                                                data.activities = (List<JsonSerializable>)(Object)renumberEntries(tags);
                                                data.moods = (List<JsonSerializable>)(Object)moods;
                                                data.entries = (List<JsonSerializable>)(Object)entries;
                                                data.tags = (List<JsonSerializable>)(Object)Modules.getInstance()
                                                        .getAchievementModule().getAchievements();
                                                data.photos = (List<JsonSerializable>)(Object)activities;
                                                data.notes = (List<JsonSerializable>)(Object)StatsTypes.filterAvailable();
                                                data.goals = (List<JsonSerializable>)(Object)tagGroups;
                                                // Metadata records the size of the first loaded
                                                // list, the current time, whether this is an
                                                // automatic backup, the constant 12, the asset count
                                                // and the total asset size.
                                                data.export = new BackupMetadata(data.moods.size(), System.currentTimeMillis(),
                                                        isAutoBackup, 12, assets.size(), assetsSize);
                                                data.stats = Modules.getInstance().getLoginModule().exportMoodPacks();
                                                data.achievements = (List<JsonSerializable>)(Object)assets;

                                                // Serialization runs on AsyncTask's shared thread
                                                // pool executor instead of its default serial one,
                                                // so it does not wait behind other queued tasks.
                                                new BackupTask(new DownloadCallback() {
                                                    @Override
                                                    public void onError(Exception err) {
                                                        callback.onError(err);
                                                    }

                                                    @Override
                                                    public void onSuccess(BackupFile file) {
                                                        // Mark backup
                                                        Modules.getInstance().getLanguageModule().insertBackupLog(
                                                                new BackupLogEntry(file.getMetadata(), true));
                                                        // The backup log entry is written before the caller
                                                        // hears of success; true marks a created backup,
                                                        // while uploadBackup logs false for a restore.
                                                        callback.onSuccess(file);
                                                    }
                                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);

                                            })
                                    )
                            )
                    )
            );
        });
    }

    @Override
    public void uploadBackup(final String data, UploadCallback callback) {
        // The callback is replaced even when a restore is already running, so that restore reports
        // to this newest caller.
        this.restoreCallback = callback;

        if (this.restoring) {
            // A restore is already running
            return;
        }

        this.restoring = true;

        // Asset sync is stopped and the loading screen shown before any data is replaced.
        Modules.getModule(AssetSyncApi.class).cancelSync();
        Modules.getModule(OnboardingView.class).showLoading();

        // The asset list is read before restoring and later passed to deleteUnusedAssetFiles.
        Modules.getInstance().getEntryModule().loadAllAssets(assets -> BackupJsonHelper.restoreBackup(data, storage, new BackupJsonHelper.RestoreCallback() {
            @Override
            public void onError(Exception e) {
                AppLogger.logDebug("Backup error");

                e.printStackTrace();
                // Clearing the flag on error lets another uploadBackup start.
                restoring = false;
                Modules.getModule(OnboardingView.class).hideLoading();

                if (restoreCallback != null) restoreCallback.onError(e);
            }

            @Override
            public void onSuccess(BackupMetadata metadata) {
                // On success the steps run strictly in order: vacuum the database, delete asset
                // files against the pre-restore asset list, refresh caches and views, log the
                // restore, and only then clear restoring and notify the caller.
                Database.vacuumDatabase(new SimpleCallback() {
                    @Override
                    public void run() {
                        Modules.getModule(AssetRepository.class).deleteUnusedAssetFiles(assets, new SimpleCallback() {
                            @Override
                            public void run() {
                                refreshAppData();

                                Modules.getInstance().getLocationModule().togglePremium();
                                Modules.getModule(OnboardingView.class).hideLoading();
                                Modules.getModule(BackupView.class).hideProgress();
                                Modules.getModule(SettingsView.class).recalculateEligibility();
                                Modules.getInstance().getLanguageModule().insertBackupLog(new BackupLogEntry(metadata, false));

                                AppLogger.logDebug("Backup restored successfully");

                                restoring = false;

                                if (restoreCallback != null) restoreCallback.onSuccess();
                            }
                        });
                    }
                });
            }
        }));
    }

    private void refreshAppData() {
        // Invalidate stuff
        ColorPalette.resetCurrent();
        // Drops cached palette, theme, drawable, mood group, locale and predefined mood data so
        // later reads rebuild them, flags the overview activity for recreation, and reapplies
        // night mode from the current color mode.
        CustomTheme.clearCache();
        DrawableCache.clearAll();
        MoodGroup.clearCache();
        LocaleUtils.clearLocaleCache();

        AppPreferences.putValue(AppPreferences.recreateOverviewActivity, true);

        // COLOR MODE
        AppCompatDelegate.setDefaultNightMode(ColorMode.getCurrent().getNightModeValue());

        PredefinedMood.clearCache();
    }

    @Override
    public int getStorageState() {
        // Returns the days between the last uploaded backup time and now as counted by
        // DateUtils2.daysBetween, narrowed to int, or -1 when the stored time is -1.
        long time = AppPreferences.getValue(AppPreferences.lastUploadedBackupTime);

        if (time == -1) {
            return -1;
        } else {
            return (int) DateUtils2.daysBetween(time, System.currentTimeMillis());
        }
    }
}
