/*
 * Finishes an export once zipping ends: on success the caller receives the zip file, and on
 * failure the caller gets an error with no value and the exception is logged.
 */
package net.syravo.presenter;

import net.syravo.callback.ResultCallback;
import net.syravo.util.AppLogger;

class BackupFilesUploadCallback implements ResultCallback<Void, Exception> {

    final BackupFilesWriter filesWriter;

    BackupFilesUploadCallback(BackupFilesWriter filesWriter) {
        this.filesWriter = filesWriter;
    }

    @Override
    public void onError(Exception e) {
        // The caller's error type is Void, so null is the only value this can pass.
        filesWriter.entriesCallback.dataCallback.callback.onError(null);
        AppLogger.logError(e);
    }

    @Override
    public void onSuccess(Void unused) {
        filesWriter.entriesCallback.dataCallback.callback.onSuccess(
            filesWriter.entriesCallback.dataCallback.file
        );
    }
}
