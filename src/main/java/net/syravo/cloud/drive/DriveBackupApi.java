package net.syravo.cloud.drive;

import com.google.api.services.drive.Drive;

import net.syravo.model.TimeSpan;
import net.syravo.backup.BackupFile;

import java.io.File;
import java.util.List;

/**
 * API for handling Google Drive backups
 */
public interface DriveBackupApi {

    /**
     * In DriveBackupService the list may be null or empty. Its first entry sets the stored last
     * backup time.
     */
    interface BackupListCallback {
        void onError(Exception e);

        void onSuccess(List<TimeSpan> backups);
    }

    /**
     * The whole backup content is delivered as one string.
     */
    interface BackupContentCallback {
        void onError(Exception e);

        void onSuccess(String content);
    }

    /**
     * On success, DriveBackupService stores a value from the file's metadata and may start a
     * cleanup after onSuccess.
     */
    interface BackupUploadCallback {
        void onError(Exception e);

        void onSuccess(BackupFile backupFile);
    }

    /**
     * Retrieves list of backups from Google Drive and reports it to the callback.
     *
     * @see #clearLastBackupTime()
     */
    void fetchBackupList(Drive driveService, BackupListCallback callback);

    /**
     * Starts backup upload
     *
     * @param backup         to be uploaded
     * @param driveService   driveService that uploads backup
     * @param callback       callback to run after backup has been uploaded/failed
     * @param backupLocation local file with the data that mirrors {@param backup} instance.
     */
    void uploadBackup(BackupFile backup, Drive driveService, BackupUploadCallback callback, File backupLocation);

    /**
     * Resets the stored time of the last backup.
     */
    void clearLastBackupTime();

    /**
     * Downloads backup file contents and reports them using the {@param callback}.
     */
    void downloadBackupContent(TimeSpan timeSpan, Drive driveService, BackupContentCallback callback);

    /**
     * Retrieves time of last backup time synced with Google Drive
     */
    long getLastBackupTime();

}
