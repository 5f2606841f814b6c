/*
 * Runs Drive backup operations as background tasks on AsyncTask's thread pool and passes their
 * results to the caller's callbacks. It also keeps two values in AppPreferences. The first is the
 * last uploaded backup time, which listings and uploads refresh and which is set to -1 when
 * cleared or when no backups are found. The second counts uploads since the last cleanup. Each
 * successful upload adds one to that count. When it reaches 20, a chain runs that deletes old
 * backups, resets the count, and then deletes cloud assets.
 */
package net.syravo.cloud.drive;

import com.google.api.services.drive.Drive;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.backup.tasks.AssetsCloudCleanupTask;
import net.syravo.backup.tasks.DeleteOldBackupsTask;
import net.syravo.backup.tasks.DeleteOldBackupsTask.DeleteOldBackupsCallback;
import net.syravo.backup.tasks.ListBackupsTask;
import net.syravo.backup.tasks.ListBackupsTask.ListBackupsCallback;
import net.syravo.backup.tasks.ReadBackupFileTask;
import net.syravo.backup.tasks.ReadBackupFileTask.ReadBackupFileCallback;
import net.syravo.backup.tasks.UploadBackupTask;
import net.syravo.backup.tasks.UploadBackupTask.UploadBackupCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.TimeSpan;
import net.syravo.backup.BackupFile;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public class DriveBackupService implements DriveBackupApi {

    /**
     * Called only from the success path of DeleteOldBackupsTask, so a failed cleanup leaves the
     * count at or above 20 and the next upload tries again.
     */
    private void resetAssetCounter() {
        AppPreferences.putValue(AppPreferences.UPLOADED_BACKUPS_SINCE_LAST_CLEANUP, 0);
    }

    private int getAssetCounter() {
        return AppPreferences.getValue(AppPreferences.UPLOADED_BACKUPS_SINCE_LAST_CLEANUP);
    }

    /**
     * Stores the read value plus one; for example, 19 becomes 20, which makes shouldCleanupAssets
     * true during that same upload.
     */
    private void incrementAssetCounter() {
        int currentCount = getAssetCounter();
        AppPreferences.putValue(AppPreferences.UPLOADED_BACKUPS_SINCE_LAST_CLEANUP, currentCount + 1);
    }

    private boolean shouldCleanupAssets() {
        // Uses >= rather than == so a count that went past 20 after a failed cleanup still
        // triggers one.
        return getAssetCounter() >= 20;
    }

    /**
     * The two tasks are chained: asset cleanup starts only from the old-backup deletion's
     * onSuccess, so assets are not touched when that deletion fails.
     */
    private void cleanupAssets(Drive driveService) {
        new DeleteOldBackupsTask(driveService, 100, new DeleteOldBackupsCallback() {
            @Override
            public void onError(Exception e) {
                // Network errors are dropped without a log; other failures log only a fixed key,
                // not the exception itself.
                if (!AppLogger.isNetworkError(e)) {
                    AppLogger.logInfo("err_drive_backup_cleanup_error");
                }
            }

            @Override
            public void onSuccess() {
                resetAssetCounter();

                // Create task for deleting assets.
                new AssetsCloudCleanupTask(driveService, new ResultCallback<Integer, Exception>() {
                    @Override
                    public void onError(Exception e) {
                        if (!AppLogger.isNetworkError(e)) {
                            AppLogger.logInfo("err_drive_backup_assets_cleanup_error");
                        }
                    }

                    @Override
                    public void onSuccess(Integer value) {
                        ExtrasBuilder extras = new ExtrasBuilder();
                        extras.putInt("assets_deleted", value);
                        AppLogger.logEvent("drive_backup_assets_cleanup_success", extras.getBundle());
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchBackupList(Drive driveService, BackupListCallback callback) {
        new ListBackupsTask(driveService, new ListBackupsCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(List<TimeSpan> files) {
                // A null or empty list resets the stored time to -1. The caller still gets
                // onSuccess with that same list. Otherwise the first entry's start time is stored,
                // and no sorting happens here.
                if (files != null && files.size() > 0) {
                    TimeSpan ts = files.get(0);
                    AppPreferences.putValue(AppPreferences.LAST_UPLOADED_BACKUP_TIME, ts.getStartTime());
                } else {
                    clearLastBackupTime();
                }
                callback.onSuccess(files);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public long getLastBackupTime() {
        return AppPreferences.getValue(AppPreferences.LAST_UPLOADED_BACKUP_TIME);
    }

    @Override
    public void uploadBackup(BackupFile backup, final Drive driveService, final BackupUploadCallback callback, File backupLocation) {
        new UploadBackupTask(driveService, new UploadBackupCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(BackupFile file) {
                // Stored before the caller is notified, so getLastBackupTime already returns the
                // new time inside callback.onSuccess.
                AppPreferences.putValue(AppPreferences.LAST_UPLOADED_BACKUP_TIME, file.getMetadata().getCreatedAt());
                callback.onSuccess(file);

                // Increase counter so we know when to trigger cleanup task
                incrementAssetCounter();

                // Cleanup runs after the caller's callback and in the background, and the caller
                // is never told its outcome.
                if (shouldCleanupAssets()) {
                    cleanupAssets(driveService);
                }
            }
        }, backupLocation).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, backup);
    }

    @Override
    public void clearLastBackupTime() {
        // -1 stands for "no known backup", the same value fetchBackupList writes when the listing
        // is empty.
        AppPreferences.putValue(AppPreferences.LAST_UPLOADED_BACKUP_TIME, -1L);
    }

    @Override
    public void downloadBackupContent(TimeSpan timeSpan, final Drive driveService, final BackupContentCallback callback) {
        // Only timeSpan.getName() reaches the task, so the TimeSpan must carry the backup file's
        // name.
        new ReadBackupFileTask(driveService, new ReadBackupFileCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(String content) {
                callback.onSuccess(content);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, timeSpan.getName());
    }

}
