/*
 * Writes a BackupFile to a local file and uploads it as a JSON file into the Drive app data space
 * on a background thread. The Drive file's name and description come from the backup metadata,
 * which the listing tasks read back later. The uploaded BackupFile goes to onSuccess; a failure
 * cancels the task and goes to onError through onCancelled.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;

import android.os.AsyncTask;

import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import net.syravo.backup.BackupFile;
import net.syravo.backup.BackupMetadata;

public class UploadBackupTask extends AsyncTask<BackupFile, Void, Void> {

    private BackupFile backupData;
    private Exception error = null;
    private UploadBackupCallback callback;
    private Drive driveService;

    /**
     * Local file that backupFile.save writes and that FileContent then streams to Drive.
     */
    private File file;

    public UploadBackupTask(Drive driveService, UploadBackupCallback callback, File file) {
        this.callback = callback;
        this.driveService = driveService;
        this.file = file;
    }

    private void uploadBackup(BackupFile backupFile) throws IOException {
        BackupMetadata backupMetadata = backupFile.getMetadata();

        // File's metadata
        com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
        fileMetadata.setName(String.valueOf(backupMetadata.getCreatedAt()));
        // The description holds four ';'-separated fields: entry count, auto-backup flag, photo
        // count and photo size. ListBackupsTask reads the first two.
        fileMetadata.setDescription(String.valueOf(backupMetadata.getNumberOfEntries()) + ";" + backupMetadata.isAutoBackup()
            + ";" + backupMetadata.getNumberOfPhotos() + ";" + backupMetadata.getPhotosSize());
        // The appDataFolder parent puts the file in the backup listings, and app_file_type=backup
        // keeps it out of the asset query in AssetsCloudCleanupTask.
        fileMetadata.setParents(Collections.singletonList("appDataFolder"));
        fileMetadata.setAppProperties(Collections.singletonMap("app_file_type", "backup"));

        // Content
        backupFile.save(file);
        FileContent mediaContent = new FileContent("application/json", file);

        // Create a File containing any metadata and content.
        driveService.files().create(fileMetadata, mediaContent).execute();
    }

    @Override
    protected Void doInBackground(BackupFile... args) {
        try {
            backupData = args[0];
            uploadBackup(backupData);
        } catch (Exception e) {
            error = e;
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // backupData is set at the start of doInBackground, so onSuccess receives the same object
        // that was uploaded.
        callback.onSuccess(backupData);
    }

    @Override
    protected void onCancelled() {
        if (error != null) {
            callback.onError(error);
        }
    }

    public interface UploadBackupCallback {
        void onSuccess(BackupFile backupFile);
        void onError(Exception error);
    }

}
