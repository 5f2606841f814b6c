/*
 * Gathers diagnostic data for a support zip and serves the debug and backup logs. generateZipFile
 * registers a SupportExportStep, and that step calls buildSupportData. buildSupportData fills one
 * DiagnosticInfo builder with synchronous values, then passes it through a chain of small step
 * objects. Each step calls one asynchronous add method here and builds the next step as its
 * callback. Once the info is built, loadEntries and loadBackups feed the file writer, which zips
 * the result. The remaining methods read and write debug and backup records in the database.
 */
package net.syravo.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.syravo.AppPreferences;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.database.Database;
import net.syravo.database.DebugLog;
import net.syravo.model.DayEntry;
import net.syravo.asset.Asset;
import net.syravo.emoji.Mood;
import net.syravo.g.goals.Goal;
import net.syravo.notification.NotificationChannelType;
import net.syravo.support.BackupLogEntry;
import net.syravo.support.BackupLogEntryList;
import net.syravo.support.DiagnosticInfo;
import net.syravo.support.TimezoneLog;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.n.billing.PendingCallbackRegistry;
import net.syravo.reminder.ReminderManager;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;
import net.syravo.util.FileUtils;
import net.syravo.util.LocaleUtils;
import net.syravo.util.NotificationHelper;

/**
 * Builds the support zip. Exports run through requestAsync under GENERATE_ZIP_FILE_TAG, and
 * log writes debug logs only while the debug logger preference is on.
 */
public class SupportExporter extends PendingCallbackRegistry implements ZipExportContract {


    /**
     * Four-digit year and two-digit month and day, joined by underscores; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd", Locale.US);

    /**
     * Source of the files directory, the package manager and the notification channel checks.
     */
    private Context context;

    public SupportExporter(Context context) {
        this.context = context;
    }

    @Override
    public void generateZipFile(ResultCallback<File, Void> callback) {
        // isInProgress checks this same tag, so it reports whether this export request is pending
        // in the registry.
        requestAsync(ZipExportContract.GENERATE_ZIP_FILE_TAG, callback, new SupportExportStep(this));
    }

    final void clearSupportDir() {
        // Deletes the support directory and everything in it; SupportExportStep recreates the
        // directory right after.
        FileUtils.deleteRecursively(getSupportDir());
    }

    final File getSupportDir() {
        // Builds a new File from the app's private files directory on every call; nothing is
        // cached, so repeated calls give equal paths.
        return new File(context.getFilesDir() + "/support");
    }

    final File createSupportFile() {
        // The name follows syravo_support_yyyy_MM_dd.zip. The path lies inside the support dir, so
        // clearSupportDir removes it too.
        return new File(getSupportDir(), "syravo_support_" + FILE_DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".zip");
    }

    final void buildSupportData(ValueCallback<DiagnosticInfo> valueCallback) {
        // One builder is shared by every stage: the synchronous add methods below fill it at once,
        // and the chain started by addPurchaseInfo keeps adding to it until SupportDoneStep builds
        // it.
        DiagnosticInfo.DiagnosticInfoBuilder builder = new DiagnosticInfo.DiagnosticInfoBuilder();
        // Basic info
        addDeviceInfo(builder);
        addAppInfo(builder);

        addStatistics(builder);

        addPremiumInfo(builder);

        addPreferences(builder);
        addReminders(builder);
        // Notification channels exist only from Android O, API 26, so channel states are skipped
        // on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addReminderStates(builder);
        }
        addSettings(builder);
        addStreakInfo(builder);

        // Kept last because it starts the asynchronous part, and a synchronous add placed after it
        // could run after the info is built. After the purchase queries, SupportStatsStep leads
        // through the entry count, asset counts, goals, tags with groups and moods, and then the
        // built info reaches valueCallback.
        addPurchaseInfo(builder, new SupportStatsStep(
            this,
            builder,
            valueCallback
        ));
    }

    private void addDeviceInfo(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
    }

    private void addAppInfo(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setAndroidVersion(Build.VERSION.RELEASE);
        builder.setApiLevel(Build.VERSION.SDK_INT);

        builder.setInstallTime(AppPreferences.getValue(AppPreferences.appInstallTime));
        try {
            // Flags 0 asks for the basic package info, which includes versionName.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.setAppVersion(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // App version stays unset.
        }
    }

    private void addStatistics(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        // Copies six achievement values from the achievement module; nothing here waits on a
        // callback.
        ActivityPresenter achievementModule = Modules.getInstance().getAchievementModule();
        builder.setAchievements(achievementModule.getAchievements());
        builder.setNormalAchievements(achievementModule.getNormalAchievements());
        builder.setGoalAchievements(achievementModule.getGoalAchievements());
        builder.setSecretAchievements(achievementModule.getSecretAchievements());
        builder.setVisibleAchievements(achievementModule.getVisibleAchievements());
        builder.setUnlockedAchievements(achievementModule.getUnlockedAchievements());
    }

    /**
     * Each asynchronous add method stores its result in the builder before running the callback,
     * so the next step and the final build see the value.
     */
    final void addEntriesCount(DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        // Some stats
        getDataManager().countEntries(new ValueListener<Integer>() {
            @Override
            public void onValue(Integer entriesCount) {
                builder.setEntryCount(entriesCount);

                callback.run();
            }
        });
    }

    final void addEntryStats(DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        getDataManager().loadAllAssets(new ListCallback<Asset>() {
            @Override
            public void onList(List<Asset> assets) {
                // Assets are tallied separately for cloud and device state: -1 counts as missing
                // and 0 as unknown, and any other state adds to neither counter. For example,
                // cloud states -1, 0 and 2 give one missing and one unknown.
                int cloudMissing = 0;
                int cloudUnknown = 0;
                int deviceMissing = 0;
                int deviceUnknown = 0;

                for (Asset asset : assets) {
                    if (-1 == asset.getCloudState()) {
                        cloudMissing++;
                    } else if (0 == asset.getCloudState()) {
                        cloudUnknown++;
                    }
                    if (-1 == asset.getDeviceState()) {
                        deviceMissing++;
                    } else if (0 == asset.getDeviceState()) {
                        deviceUnknown++;
                    }
                }
                // The total is the list size, so it includes assets that fell into no missing or
                // unknown counter; the example above gives a total of 3.
                builder.setPhotoCounts(assets.size(), cloudMissing, cloudUnknown, deviceMissing, deviceUnknown);

                callback.run();
            }
        });
    }

    final void addGoalsInfo(DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        // Stores the tags and tag groups as activities and activity groups; SupportGoalsStep calls
        // this after goals are stored.
        getDataManager().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> activities, List<TagGroup> activityGroups) {
                builder.setActivities(activities);
                builder.setActivityGroups(activityGroups);

                callback.run();
            }
        });
    }

    final void addTagsInfo(DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        // Stores every goal that getAllGoals returns; SupportTagsStep calls this, and its callback
        // leads on to the tag and group load.
        getDataManager().getAllGoals(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> goals) {
                builder.setGoals(goals);

                callback.run();
            }
        });
    }

    final void addCustomMoodsInfo(DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        // Moods come from the sync state module once its entries are loaded, not from the data
        // manager; this is the last asynchronous value stored before the build.
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                builder.setMoods(moods);

                callback.run();
            }
        });
    }

    private void addPremiumInfo(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setColorTheme(ColorPalette.getCurrent());
        builder.setDefaultColorTheme(ColorPalette.getDefault());
        builder.setColorMode(ColorMode.getCurrent());
        // Custom colors are recorded only while the current palette is custom.
        if (ColorPalette.getCurrent().isCustom()) {
            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before the
            // selected theme is appended.
            List<CustomTheme> themes = new ArrayList<>(Arrays.asList(CustomTheme.getThemes()));
            themes.add(CustomTheme.getSelected());
            builder.setCustomColors(themes);
        }
    }


    private void addPurchaseInfo(DiagnosticInfo.DiagnosticInfoBuilder builder, SimpleCallback callback) {
        // The license type comes from the local purchase preference. The in-app query that follows
        // continues in SupportPurchaseRestore, and each billing error, as well as an empty
        // subscription list, still runs the callback, so the export goes on without those fields.
        builder.setLicenseType(
            AppPreferences.getValue(AppPreferences.isProVersionPurchased) ? "Premium" : "Free"
        );
        // Check if anything was in-app purchased.
        Modules.getInstance().getThemeModule().queryPurchases(
            "inapp",
            new SupportPurchaseRestore(this, builder, callback)
        );
    }

    private void addStreakInfo(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setMoodIconPack(Modules.getInstance().getLoginModule().getMoodIconPack());
    }

    private void addSettings(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setAutoBackupEnabled(
                AppPreferences.getValue(AppPreferences.autoBackupIsOn)
        );
    }

    private void addReminderStates(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        List<Pair2<String, String>> channels = new ArrayList<>();
        // One pair per channel type: the enum name and "enabled" or "disabled" for its channel.
        for (NotificationChannelType channelType : NotificationChannelType.values()) {
            Pair2<String, String> channelInfo = new Pair2<>(
                    channelType.name(),
                    NotificationHelper.isNotificationChannelEnabled(
                            context, channelType.getChannelId()
                    ) ? "enabled" : "disabled"
            );
            channels.add(channelInfo);
        }

        builder.setNotificationChannels(channels);
    }

    private void addReminders(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setReminders(
                Arrays.asList(ReminderManager.loadReminders())
        );
    }

    private void addPreferences(DiagnosticInfo.DiagnosticInfoBuilder builder) {
        builder.setPinLock(
                AppPreferences.getValue(AppPreferences.pin)
        );
        builder.setWeekStart(
                AppPreferences.getValue(AppPreferences.firstDayOfTheWeek)
        );
        builder.setLanguage(
                LocaleUtils.getFullLanguageCode()
        );
        builder.setLastBackupTime(
                AppPreferences.getValue(AppPreferences.lastUploadedBackupTime)
        );
    }

    /**
     * This flag gates only log; the zip export runs whatever its value.
     */
    private boolean isSupportEnabled() {
        return AppPreferences.getValue(AppPreferences.isDebugLoggerEnabled);
    }

    @Override
    public void clearLogs(SimpleCallback callback) {
        Database.deleteDebugLogs(callback);
    }

    @Override
    public void loadAllLogs(ListCallback<DebugLog> callback) {
        Database.loadDebugLogs(callback);
    }

    /**
     * loadBackups calls this to read the backup log records for the export.
     */
    public void loadBackupList(ListCallback<BackupLogEntry> callback) {
        Database.loadSupportBackupLogs(callback);
    }

    @Override
    public boolean isInProgress() {
        // True while the export request that generateZipFile registered under this tag is pending.
        return isRequestPending(GENERATE_ZIP_FILE_TAG);
    }

    @Override
    public void log(DebugLog.Severity severity, String message) {
        // While the debug logger preference is off, messages are dropped, not stored for later.
        if (isSupportEnabled()) {
            // Each row is stamped with the current time in milliseconds.
            Database.insertDebugLog(new DebugLog(severity, message, System.currentTimeMillis()));
        }
    }

    @Override
    public void setDebugLoggingEnabled(boolean isEnabled) {
        // Only changes the preference; log reads it on every call, so the change applies from the
        // next message.
        AppPreferences.putValue(AppPreferences.isDebugLoggerEnabled, isEnabled);
    }

    @Override
    public void insertBackupLog(BackupLogEntry backupLogEntry) {
        Database.insertBackupLog(backupLogEntry);
    }

    final void loadEntries(ValueCallback<TimezoneLog> valueCallback) {
        // Loads entries from a start bound of 0 and wraps them in a TimezoneLog, whose text
        // becomes the entries timestamps file.
        getDataManager().getEntriesSince(
                0L,
                new ValueListener<List<DayEntry>>() {
                    @Override
                    public void onValue(List<DayEntry> dayEntries) {
                        valueCallback.onValue(
                                new TimezoneLog(dayEntries)
                        );
                    }
                }
        );
    }

    final void loadBackups(ValueCallback<BackupLogEntryList> valueCallback) {
        // Wraps the backup log records in a BackupLogEntryList, whose text becomes the backups
        // timestamps file.
        loadBackupList(
                new ListCallback<BackupLogEntry>() {
                    @Override
                    public void onList(List<BackupLogEntry> backupLogEntries) {
                        valueCallback.onValue(
                                new BackupLogEntryList(backupLogEntries)
                        );
                    }
                }
        );
    }

    private YearlyReportDataContract getDataManager() {
        // The entry module supplies the counts, assets, tags, goals and entries for the export.
        return Modules.getInstance().getEntryModule();
    }
}
