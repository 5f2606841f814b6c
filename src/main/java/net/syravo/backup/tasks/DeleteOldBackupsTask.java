/*
 * Deletes every backup file in the Drive app data space except the newest startIndex ones, on a
 * background thread. doInBackground lists the backups newest first and then deletes from
 * startIndex to the end of the list. Success goes to onSuccess; an exception cancels the task and
 * is reported through onCancelled.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

public class DeleteOldBackupsTask extends AsyncTask<Void, Void, Void> {

    /**
     * Number of newest backups to keep. Entries at this index and after, in the newest-first list,
     * are deleted.
     */
    private int startIndex;
    private Exception error = null;
    private Drive driveService;
    private DeleteOldBackupsCallback callback;

    public DeleteOldBackupsTask(Drive driveService, int startIndex, DeleteOldBackupsCallback callback) {
        this.startIndex = startIndex;
        this.driveService = driveService;
        this.callback = callback;
    }

    /**
     * For 8 files and startIndex 5, indices 5, 6 and 7, the three oldest, are removed; with
     * startIndex 8 or more nothing is. A negative startIndex makes get throw, and that error is
     * reported through onError.
     */
    private void deleteBackupsFrom(List<com.google.api.services.drive.model.File> fileList, int startIndex) throws IOException {
        if (fileList.size() > startIndex) {
            for (int i = startIndex; i < fileList.size(); i++) {
                com.google.api.services.drive.model.File file = fileList.get(i);
                driveService.files().delete(file.getId()).execute();
            }
        }
    }

    /**
     * Makes a single request for up to 1000 files, newest first, and does not follow
     * nextPageToken.
     */
    private List<com.google.api.services.drive.model.File> listOldBackups() throws IOException {
        Drive.Files.List listStatement = driveService.files().list();
        listStatement.setOrderBy("createdTime desc");
        listStatement.setSpaces("appDataFolder");
        listStatement = listStatement.setFields("nextPageToken, files(id, createdTime)");
        listStatement.setQ("'appDataFolder' in parents and mimeType != 'application/vnd.google-apps.folder'");
        listStatement.setPageSize(1000);
        FileList fileList = listStatement.execute();
        return fileList.getFiles();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Listing old backups
            List<com.google.api.services.drive.model.File> fileList = listOldBackups();

            // Deleting old backups
            deleteBackupsFrom(fileList, startIndex);
        } catch (Exception e) {
            error = e;
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess();
        }
    }

    @Override
    protected void onCancelled() {
        if (error != null) {
            callback.onError(error);
        }
    }

    public interface DeleteOldBackupsCallback {
        void onSuccess();
        void onError(Exception error);
    }
}
