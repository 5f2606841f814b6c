/*
 * Downloads one Drive file's body on a background thread and gives it to the callback as a UTF-8
 * string. A failure cancels the task, so the stored error goes to onError through onCancelled
 * instead of onPostExecute.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ReadBackupFileTask extends AsyncTask<String, Void, String> {

    private Exception error = null;
    private ReadBackupFileCallback callback;
    private Drive driveService;

    public ReadBackupFileTask(Drive driveService, ReadBackupFileCallback callback) {
        this.callback = callback;
        this.driveService = driveService;
    }

    private String downloadFileContent(String fileId) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole body is buffered in memory before it is decoded.
        driveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);
        return outputStream.toString("UTF-8");
    }

    @Override
    protected String doInBackground(String... fileIds) {
        try {
            // Only the first id passed to execute is read; calling execute with no ids throws
            // here, and that error is reported through onError.
            return downloadFileContent(fileIds[0]);
        } catch (Exception e) {
            error = e;
            cancel(true);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onSuccess(result);
    }

    @Override
    protected void onCancelled() {
        if (error != null) {
            callback.onError(error);
        }
    }

    public interface ReadBackupFileCallback {
        void onSuccess(String backupFileContent);
        void onError(Exception e);
    }
}
