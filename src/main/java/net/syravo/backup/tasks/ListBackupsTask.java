/*
 * Fetches the newest backup files from the Drive app data space on a background thread and turns
 * them into TimeSpan entries for the callback. Each entry's version and backup flag are parsed
 * from the ';'-separated fields of the file description. On success onPostExecute passes the list
 * to onSuccess; on failure the task cancels itself and onCancelled passes the stored exception to
 * onError.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import android.os.AsyncTask;

import com.google.api.client.util.DateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.syravo.model.TimeSpan;

public class ListBackupsTask extends AsyncTask<Void, Void, List<TimeSpan>> {

    private Exception error = null;
    private Drive driveService;
    private ListBackupsCallback callback;

    public ListBackupsTask(Drive driveService, ListBackupsCallback callback) {
        this.driveService = driveService;
        this.callback = callback;
    }

    /**
     * Returns at most 100 entries from the first page, newest first. Files missing id, name, createdTime
     * or size are skipped rather than failing the list.
     */
    private List<TimeSpan> fetchBackups() throws IOException {
        // Listing files
        Drive.Files.List listStatement = driveService.files().list();
        listStatement.setOrderBy("createdTime desc");
        listStatement.setSpaces("appDataFolder");
        listStatement = listStatement.setFields("nextPageToken, files(id, name, description, createdTime, size)");
        listStatement.setQ("'appDataFolder' in parents and mimeType != 'application/vnd.google-apps.folder'");
        listStatement.setPageSize(100);
        FileList fileList = listStatement.execute();

        // Formatting result
        List<TimeSpan> timeSpans = new ArrayList<>();
        List<com.google.api.services.drive.model.File> files = fileList.getFiles();
        if (files != null) {
            for (com.google.api.services.drive.model.File file : files) {
                String fileId = file.getId();
                String filename = file.getName();
                String description = file.getDescription();
                DateTime createdAt = file.getCreatedTime();
                Long sizeInBytes = file.getSize();
                if (allNonNull(fileId, filename, createdAt, sizeInBytes)) {
                    int versionCode = parseVersion(description);
                    boolean isBackup = parseBackupFlag(description);
                    // createdAt.getValue() gives the creation time in milliseconds since the
                    // epoch.
                    timeSpans.add(new TimeSpan(fileId, filename, versionCode, createdAt.getValue(), sizeInBytes, isBackup));
                }
            }
        }
        return timeSpans;
    }

    /**
     * Reads the first ';'-separated field of the description as an int: "12;true" gives 12, while
     * "abc;true" or a null description gives -1. UploadBackupTask fills this field from the
     * backup's entry count.
     */
    private int parseVersion(String description) {
        if (description != null) {
            String[] parts = description.split(";");
            if (parts.length > 0) {
                try {
                    return Integer.parseInt(parts[0]);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * True only when no argument is null; with no arguments it returns true.
     */
    private boolean allNonNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the second field with Boolean.parseBoolean, which ignores case: "12;true" and
     * "12;TRUE" give true, while "12;yes" or a description with no ';' gives false.
     */
    private boolean parseBackupFlag(String description) {
        if (description != null) {
            String[] parts = description.split(";");
            if (parts.length > 1) {
                try {
                    return Boolean.parseBoolean(parts[1]);
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected List<TimeSpan> doInBackground(Void... voids) {
        try {
            return fetchBackups();
        } catch (Exception e) {
            error = e;
            // Cancelling sends control to onCancelled, so onPostExecute runs only after a
            // successful fetch and never receives this null.
            cancel(true);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<TimeSpan> result) {
        callback.onSuccess(result);
    }

    @Override
    protected void onCancelled() {
        if (error != null) {
            callback.onError(error);
        }
    }

    public interface ListBackupsCallback {
        void onSuccess(List<TimeSpan> timeSpans);
        void onError(Exception error);
    }
}
