/*
 * Declares backup storage: building a backup file reported through DownloadCallback, uploading
 * JSON data through UploadCallback, and querying the backup file and a storage state.
 * AutoBackupController calls downloadBackup with isMinimal set to true.
 */
package net.syravo.presenter;

import java.io.File;

import net.syravo.backup.BackupFile;

public interface DriveBackupStorage {
    /**
     * Returns backup file
     */
    File getBackupFile();

    void downloadBackup(DownloadCallback listener, boolean isMinimal);


    void uploadBackup(String jsonData, UploadCallback listener);

    int getStorageState();


    interface DownloadCallback {
        void onSuccess(BackupFile backupFile);

        void onError(Exception exception);
    }

    interface UploadCallback {
        void onSuccess();

        void onError(Exception exception);
    }
}
