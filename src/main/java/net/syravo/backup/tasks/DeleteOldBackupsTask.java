package net.syravo.backup.tasks;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * Keeps the first startIndex backups in newest-first order and passes every later one to the
 * service call.
 */
public class DeleteOldBackupsTask extends AsyncTask<Void, Void, Void> {

    private int startIndex;
    private Exception error = null;
    private d.c.c.b.a.a driveService;
    private DeleteOldBackupsCallback callback;

    public DeleteOldBackupsTask(d.c.c.b.a.a driveService, int startIndex, DeleteOldBackupsCallback callback) {
        this.startIndex = startIndex;
        this.driveService = driveService;
        this.callback = callback;
    }

    /**
     * startIndex at or beyond the list size does nothing. A negative startIndex throws on the
     * first get.
     */
    private void deleteBackupsFrom(List<d.c.c.b.a.c.a> fileList, int startIndex) throws IOException {
        if (fileList.size() > startIndex) {
            for (int i = startIndex; i < fileList.size(); i++) {
                d.c.c.b.a.c.a file = fileList.get(i);
                driveService.m().c(file.p()).i();
            }
        }
    }

    private List<d.c.c.b.a.c.a> listOldBackups() throws IOException {
        d.c.c.b.a.a.b_2.d_2 listStatement = driveService.m().e();
        // Sorting newest first makes startIndex the number of newest backups left untouched.
        listStatement.I("createdTime desc");
        listStatement.M("appDataFolder");
        listStatement = listStatement.H("nextPageToken, files(id, createdTime)");
        listStatement.K("'appDataFolder' in parents and mimeType != 'application/vnd.google-apps.folder'");
        // Only the first page, at most 1000 files, is read. Older files beyond it are never
        // reached.
        listStatement.J(1000);
        d.c.c.b.a.c.b_2 fileList = listStatement.i();
        return fileList.n();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Listing old backups
            List<d.c.c.b.a.c.a> fileList = listOldBackups();

            // Deleting old backups
            deleteBackupsFrom(fileList, startIndex);
        } catch (Exception e) {
            error = e;
            // Routes the error to onCancelled. onPostExecute is skipped after cancel.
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
