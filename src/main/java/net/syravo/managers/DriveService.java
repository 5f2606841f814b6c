/*
 * Keeps the older backup screens' files in Drive's appDataFolder. uploadFile, downloadFile and
 * downloadFileById each hand a DriveTask to run, which signs in, runs the task on a new background
 * thread and posts its result or exception to the main thread through mainHandler. findFiles lists
 * the files of one name newest first, and read downloads a file's content as UTF-8 text; both use
 * createdDate for each file's time. Each public callback interface is fed by a ResultCallback made
 * inside its method.
 */
package net.syravo.managers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.data.Backup;
import net.syravo.data.BackupFile;
import net.syravo.g.errors.FailureReason;
import net.syravo.presenter.Modules;

/**
 * The older backup screens' files in the app's Drive folder (appDataFolder), one file per name,
 * through the served Drive v3 client of the current sign-in (SignInProvider). The work runs on a
 * background thread; callbacks come back on the main thread.
 */
public class DriveService {

    public interface UploadCallback {
        void onUploaded(Backup backup);

        void onError(Exception e);
    }

    public interface DownloadCallback {
        /** The newest file of the name, or null when there is none. */
        void onDownloaded(Backup backup);

        void onError(Exception e);
    }

    /**
     * A unit of Drive work run off the main thread; whatever it throws reaches the caller's
     * onError.
     */
    private interface DriveTask<T> {
        T run(Drive drive) throws Exception;
    }

    /**
     * Bound to the main looper, so every success or error from the worker thread is delivered on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Puts the file in the app folder, in place of any earlier file of that name. */
    public void uploadFile(final BackupFile file, Activity activity, final UploadCallback callback) {
        run(drive -> {
            // The earlier files are listed before the new one is created, so the delete loop below
            // cannot remove the file just uploaded.
            List<File> oldFiles = findFiles(drive, file.getName());
            File metadata = new File();
            metadata.setName(file.getName());
            metadata.setMimeType(file.getMimeType());
            metadata.setParents(Collections.singletonList("appDataFolder"));
            // Created before the old files are deleted, so if the create fails the earlier backup
            // is still there; only id and createdTime are asked back.
            File created = drive.files().create(metadata, new ByteArrayContent(file.getMimeType(),
                    file.getContent().getBytes(StandardCharsets.UTF_8))).setFields("id, createdTime").execute();
            for (File old : oldFiles) {
                drive.files().delete(old.getId()).execute();
            }
            return new Backup(created.getId(), file.getContent(), createdDate(created));
        }, new ResultCallback<Backup, Exception>() {
            @Override
            public void onSuccess(Backup result) {
                callback.onUploaded(result);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /** Reads the newest file of the name from the app folder. */
    public void downloadFile(final String fileName, Activity activity, final DownloadCallback callback) {
        run(drive -> {
            List<File> files = findFiles(drive, fileName);
            // findFiles sorts newest first, so index 0 is the latest; an empty list gives null,
            // which onDownloaded takes as no backup.
            return files.isEmpty() ? null : read(drive, files.get(0));
        }, new ResultCallback<Backup, Exception>() {
            @Override
            public void onSuccess(Backup result) {
                callback.onDownloaded(result);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /** Reads the file with the Drive id. */
    public void downloadFileById(final String fileId, final DownloadCallback callback) {
        // Two requests: one for the file's id and createdTime, then read fetches the content.
        run(drive -> read(drive, drive.files().get(fileId).setFields("id, createdTime").execute()),
                new ResultCallback<Backup, Exception>() {
                    @Override
                    public void onSuccess(Backup result) {
                        callback.onDownloaded(result);
                    }

                    @Override
                    public void onError(Exception error) {
                        callback.onError(error);
                    }
                });
    }

    private static Backup read(Drive drive, File file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole file is buffered in memory before it is decoded as UTF-8.
        drive.files().get(file.getId()).executeMediaAndDownloadTo(out);
        return new Backup(file.getId(), new String(out.toByteArray(), StandardCharsets.UTF_8), createdDate(file));
    }

    private static List<File> findFiles(Drive drive, String name) throws Exception {
        // Single quotes in the name are escaped with a backslash so the name stays one quoted
        // string in the query; for example it's becomes it\'s.
        List<File> files = drive.files().list().setSpaces("appDataFolder")
                .setQ("name = '" + name.replace("'", "\\'") + "'")
                .setFields("files(id, createdTime)").execute().getFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        // Newest first.
        files.sort((a, b) -> createdDate(b).compareTo(createdDate(a)));
        return files;
    }

    private static Date createdDate(File file) {
        // A file without createdTime counts as created now.
        return file.getCreatedTime() != null ? new Date(file.getCreatedTime().getValue()) : new Date();
    }

    /** Signs in, then runs the task on a background thread. */
    private <T> void run(final DriveTask<T> task, final ResultCallback<T, Exception> callback) {
        // A failed sign-in never starts a thread; the FailureReason is wrapped in an
        // IllegalStateException and passed to onError straight away.
        Modules.getModule(SignInProvider.class).signInIfNeeded(new ResultCallback<Drive, FailureReason>() {
            @Override
            public void onSuccess(final Drive drive) {
                new Thread(() -> {
                    try {
                        T result = task.run(drive);
                        mainHandler.post(() -> callback.onSuccess(result));
                    } catch (Exception e) {
                        mainHandler.post(() -> callback.onError(e));
                    }
                }).start();
            }

            @Override
            public void onError(FailureReason error) {
                callback.onError(new IllegalStateException("Sign in failed: " + error));
            }
        });
    }
}
