/*
 * Runs backup import, restore, export and cleanup as a state machine. Each step stores an integer
 * state and a payload through setStateWithData, which notifies listeners; they read both back
 * through getPhotoCount and getEditorData. Import copies a picked Uri to a temporary file and
 * parses it, either as a zip holding the .syravo file and an assets folder or as a bare Base64
 * JSON file, and ends in state 3 with the JSON and its metadata. Restore is allowed only from
 * state 3: it uploads that JSON through getPhotoState, copies and checks the unzipped assets, then
 * counts unreadable photo files. Export downloads the current backup, writes it, copies assets
 * (recompressing WEBP) and zips the result. Each step is asynchronous and hands its result to the
 * next through callbacks, and all files live under files/backup_file, which onPhotoRemoved
 * deletes.
 */
package net.syravo.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import id.zelory.compressor.Compressor;
import net.syravo.AppPreferences;
import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.data.exceptions.MalformedBackupException;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.backup.BackupFile;
import net.syravo.backup.BackupMetadata;
import net.syravo.model2.Pair2;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.util.AppLogger;
import net.syravo.util.BackupJsonHelper;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.FileUtils;

import org.json.JSONException;

public class BackupPresenter extends ListenerHolder implements EntryEditorView {

    /**
     * Used for the app files directory, which holds every backup path, and to build the image
     * compressor for export.
     */
    private Context context;
    // Current state code; payload holds the result or error of that state.
    private int state;

    /**
     * Payload by state: 2, 5 and 8 hold the Exception; 3 holds the Pair2 of decoded JSON and its
     * metadata; 6 holds the number of unreadable photo files; 9 holds the exported zip File.
     * States set through setState (0, 1, 4 and 7) hold null.
     */
    private Object payload;

    /**
     * Static, so every instance shares it; Locale.US keeps the digits in file names the same
     * whatever the device locale is.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.US);

    public BackupPresenter(Context context) {
        this.context = context;
        // Starts idle, which is the only state in which onStartup clears the backup folder.
        state = 0;
    }

    /**
     * Returns to idle with a null payload; used once the backup folder has been deleted.
     */
    private void resetState() {
        setState(0);
    }

    /**
     * The picked content Uri is first copied to backup_temporary.syravo, because the parsers below
     * work on a File (zip detection, length check, reading). A copy error is passed on unchanged.
     */
    private void copyImportFile(Uri uri, ResultCallback<Pair2<String, BackupMetadata>, Exception> callback) {
        File tempFile = getTemporaryFile();
        FileUtils.copyUriToFileAsync(context, uri, tempFile, new ResultCallback<Void, Exception>() {
            @Override
            public void onSuccess(Void result) {
                parseBackupFile(tempFile, callback);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Runs after the JSON was uploaded. The asset import's result goes straight to callback, so a
     * failing asset copy still turns the restore into state 5.
     */
    private void onImportSuccess(BackupMetadata meta, ResultCallback<Void, Exception> callback) {
        // Set before the assets are imported, so it stays set even if the asset step fails.
        AppPreferences.putValue(AppPreferences.welcomeScreenShown, true);

        // Any platform value other than "android", including null, is logged under the iOS key.
        if ("android".equals(meta.getPlatform())) {
            AppLogger.logInfo("backup_import_from_file_restored_android");
        } else {
            AppLogger.logInfo("backup_import_from_file_restored_ios");
        }

        importAssets(callback);
    }

    /**
     * A backup is either a zip holding a .syravo file and an assets folder, or a bare .syravo
     * file. The kind is detected by content, not by extension. Only synchronous exceptions are
     * caught here; the zip branch reports its own errors through the callback.
     */
    private void parseBackupFile(File backupFile, ResultCallback<Pair2<String, BackupMetadata>, Exception> callback) {
        try {
            if (FileUtils.isZipFile(backupFile)) {
                unzipAndParse(backupFile, callback);
            } else {
                parseJsonBackup(backupFile, callback);
            }
        } catch (JSONException | IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on bad input, so bad encoding and bad
            // JSON both become MalformedBackupException with the original message. I/O errors pass
            // through as they are.
            callback.onError(new MalformedBackupException(e.getMessage()));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    private void parseJsonBackup(File backupFile, ResultCallback<Pair2<String, BackupMetadata>, Exception> callback) throws IOException, JSONException {
        long size = backupFile.length();
        // 20971520 bytes is 20 × 1024 × 1024. The limit applies to the Base64 text on disk: a file
        // of exactly that size is rejected, one byte less is read, and the decoded JSON is about
        // three quarters of that.
        if (size < 20971520L) {
            // The whole file is read into one String, so the size check above also bounds this
            // read.
            String jsonBase64 = FileUtils.readFileAsString(backupFile);
            byte[] jsonBytes = Base64.decode(jsonBase64, Base64.DEFAULT);
            String json = new String(jsonBytes, StandardCharsets.UTF_8);

            BackupMetadata meta = BackupJsonHelper.parseMetadata(json);
            // The check is by reference: only the BackupMetadata.DEFAULT instance itself counts as
            // missing metadata, and an equal but separate object passes.
            if (BackupMetadata.DEFAULT != meta) {
                // The raw JSON string travels on as pair.first and is what onPhotoRetry later
                // uploads.
                callback.onSuccess(new Pair2<>(json, meta));
            } else {
                callback.onError(new MalformedBackupException("Metadata are missing in backup!"));
            }
        } else {
            AppLogger.logDebug("Backup file size - " + size);
            callback.onError(new MalformedBackupException("Backup file too big!"));
        }
    }

    /**
     * Unzips into backup_to_import_unzipped, and that folder stays in place after parsing so
     * importAssets can find its assets folder during restore.
     */
    private void unzipAndParse(File zipFile, ResultCallback<Pair2<String, BackupMetadata>, Exception> callback) {
        File unzipDir = getUnzipDir();
        FileUtils.unzipAsync(zipFile, unzipDir, new ResultCallback<Void, Exception>() {
            @Override
            public void onSuccess(Void result) {
                // listFiles returns null when the path is not a readable directory; that case is
                // reported as a malformed backup.
                File[] filesUnzipped = unzipDir.listFiles();
                if (filesUnzipped != null) {
                    // Takes the first entry whose name contains ".syravo"; other entries are
                    // ignored here.
                    File syravoFileUnzipped = CollectionUtils2.findFirst(Arrays.asList(filesUnzipped), (f) -> f.getName().contains(".syravo"));
                    if (syravoFileUnzipped != null) {
                        try {
                            // This runs inside the unzip callback, outside parseBackupFile's try,
                            // so the same exception mapping has to be repeated here.
                            parseJsonBackup(syravoFileUnzipped, callback);
                        } catch (JSONException | IllegalArgumentException e) {
                            callback.onError(new MalformedBackupException(e.getMessage()));
                        } catch (Exception e) {
                            callback.onError(e);
                        }
                    } else {
                        callback.onError(new MalformedBackupException("Unzipped folder do not contain syravo file!"));
                    }
                } else {
                    callback.onError(new MalformedBackupException("Unzipped folder cannot list files!"));
                }
            }

            @Override
            public void onError(Exception error) {
                // Any unzip failure, including an I/O one, is reported as a malformed backup
                // carrying the original message.
                callback.onError(new MalformedBackupException(error.getMessage()));
            }
        });
    }

    /**
     * With no unzip folder, as after a bare .syravo import, there are no assets and this succeeds
     * at once.
     */
    private void importAssets(ResultCallback<Void, Exception> callback) {
        // Reads the same folder that unzipAndParse filled, so a restore after a zip import finds
        // the assets that came with it.
        File unzipDir = getUnzipDir();
        if (unzipDir.exists() && unzipDir.canRead()) {
            File[] filesUnzipped = unzipDir.listFiles();
            if (filesUnzipped != null) {
                // Takes the first entry whose name contains "assets"; if there is none, the
                // restore succeeds without copying anything.
                File assetsUnzipped = CollectionUtils2.findFirst(Arrays.asList(filesUnzipped), (f) -> f.getName().contains("assets"));
                if (assetsUnzipped != null) {
                    // Copies into the AssetRepository assets directory. The validation that
                    // follows scans that whole directory, not only the files just copied.
                    FileUtils.copyFileAsync(assetsUnzipped, getScreenState().getAssetsDirectory(), new ResultCallback<Void, Exception>() {
                        @Override
                        public void onError(Exception error) {
                            callback.onError(error);
                        }

                        @Override
                        public void onSuccess(Void result) {
                            // Validation runs on the shared thread pool, and onPostExecute reports
                            // back on the main thread.
                            new AssetValidationTask(new ResultCallback<Void, Exception>() {
                                @Override
                                public void onError(Exception error) {
                                    callback.onError(error);
                                }

                                @Override
                                public void onSuccess(Void result) {
                                    callback.onSuccess(null);
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getScreenState().getAssetsDirectory());
                        }
                    });
                } else {
                    callback.onSuccess(null);
                }
            } else {
                callback.onError(new MalformedBackupException("Unzipped folder cannot list files!"));
            }
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * Import entry point, ignored while state is 1, 4 or 7. It can run again from any finished
     * state, replacing the loaded pair. It holds 1 during copy and parse, then moves to 3 with the
     * pair or 2 with the error.
     */
    @Override
    public void onPhotoPicked(Uri uri) {
        if (!isInProgress()) {
            setState(1);

            copyImportFile(uri, new ResultCallback<Pair2<String, BackupMetadata>, Exception>() {
                @Override
                public void onError(Exception error) {
                    setStateWithData(2, error);
                }

                @Override
                public void onSuccess(Pair2<String, BackupMetadata> pair) {
                    setStateWithData(3, pair);
                }
            });
        }
    }

    /**
     * Export entry point: holds 7 while the current backup is downloaded through getPhotoState and
     * passed to exportBackup. A failure in either step ends in 8 with its error, and success ends
     * in 9 with the zip File.
     */
    @Override
    public void onPhotoCleared() {
        if (!isInProgress()) {
            setState(7);

            getPhotoState().downloadBackup(new DriveBackupStorage.DownloadCallback() {
                @Override
                public void onSuccess(BackupFile file) {
                    exportBackup(file, new ResultCallback<File, Exception>() {
                        @Override
                        public void onError(Exception error) {
                            setStateWithData(8, error);
                        }

                        @Override
                        public void onSuccess(File file) {
                            setStateWithData(9, file);
                        }
                    });
                }

                @Override
                public void onError(Exception error) {
                    setStateWithData(8, error);
                }
            }, false);
        } else {
            // Unlike import and cleanup, a call made during another operation is logged instead of
            // being silently ignored.
            AppLogger.logRuntimeError(new RuntimeException("Export backup file invoked, but module is in progress. Should not happen!"));
        }
    }

    /**
     * Deletes the whole backup_file folder: temporary copy, unzip folder, written and zipped
     * backups, and the assets copy. State 1 is held meanwhile so other entry points are refused.
     * The completion callback takes no result and sets 0 whenever it runs.
     */
    @Override
    public void onPhotoRemoved() {
        if (!isInProgress()) {
            setState(1);

            File backupRootDir = getBackupDir();
            FileUtils.deleteFileAsync(backupRootDir, () -> {
                resetState();
            });
        }
    }

    /**
     * Restore entry point: the JSON goes through uploadBackup, then onImportSuccess copies the
     * assets, then unreadable photos are counted. Any failure ends in 5 with the error; success
     * ends in 6 with that count.
     */
    @Override
    public void onPhotoRetry() {
        if (3 == state) {
            // The cast holds because 3 is set only by onPhotoPicked's success callback with this
            // pair. The payload must be read before setState(4) replaces it with null.
            Pair2<String, BackupMetadata> pair = (Pair2<String, BackupMetadata>) payload;
            setState(4);
            getPhotoState().uploadBackup(pair.first, new DriveBackupStorage.UploadCallback() {
                @Override
                public void onSuccess() {
                    onImportSuccess(pair.second, new ResultCallback<Void, Exception>() {
                        @Override
                        public void onError(Exception error) {
                            setStateWithData(5, error);
                        }

                        @Override
                        public void onSuccess(Void result) {
                            // countPhotos reports only a value, so once the assets step succeeds
                            // there is no failure case left.
                            countPhotos((count) -> onPhotosCounted(count));
                        }

                        private void onPhotosCounted(Integer photosCount) {
                            setStateWithData(6, photosCount);
                        }
                    });
                }

                @Override
                public void onError(Exception error) {
                    setStateWithData(5, error);
                }
            });
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Restore called when import file is not successfully loaded. Should not happen!"));
        }
    }

    @Override
    public void onStartup() {
        // Only an idle presenter clears the backup folder at startup; in any other state nothing
        // happens.
        if (state == 0) {
            onPhotoRemoved();
        }
    }

    /**
     * Payload of the current state, as listed at the payload field.
     */
    @Override
    public Object getEditorData() {
        return payload;
    }

    /**
     * Returns the current state code, from 0 to 9.
     */
    @Override
    public int getPhotoCount() {
        return state;
    }

    private void setState(int newState) {
        setStateWithData(newState, null);
    }

    /**
     * Every transition goes through here, so listeners are notified once per change and always see
     * state and payload updated together. The previous payload is dropped.
     */
    private void setStateWithData(int newState, Object data) {
        state = newState;
        payload = data;
        notifyListeners();
    }

    /**
     * On a background thread, copies every file under files[0] into files[1] while keeping the
     * subfolder layout. WEBP images are recompressed with the given Compressor, JPEG images are
     * copied as they are, and other types are logged and skipped.
     */
    private static class AssetCopyTask extends AsyncTask<File, Void, Exception> {

        private Compressor imageCompressor;
        private ResultCallback<Void, Exception> callback;

        @Override
        protected Exception doInBackground(File... files) {
            // Exactly two folders are required; any other count returns an error without touching
            // the disk.
            if (files.length == 2) {
                File assetsDir = files[0];
                File assetsBackup = files[1];

                if (assetsDir.isDirectory() && assetsDir.exists()) {
                    List<File> allFiles = new ArrayList<>();
                    FileUtils.listFilesRecursively(assetsDir, allFiles);

                    // Reset backup dir.
                    FileUtils.deleteRecursively(assetsBackup);
                    // Recreated empty, so the zip gets only the assets copied in this run and not
                    // those of an earlier export.
                    assetsBackup.mkdirs();

                    // A failed file does not stop the loop; the last error is returned.
                    Exception error = null;
                    for (File file : allFiles) {
                        try {
                            String absPath = file.getAbsolutePath();
                            String pathToSearch = "assets" + File.separator;
                            // Example: for /x/assets/photos/a.webp the first "assets/" is found,
                            // allPath becomes "photos/a.webp" and dirPath "photos", so the copy
                            // goes to backup_file/assets/photos/a.webp.
                            int index = absPath.indexOf(pathToSearch);

                            if (index != -1) {
                                String allPath = absPath.substring(index + pathToSearch.length());
                                String dirPath = allPath.substring(0, allPath.lastIndexOf(File.separator));
                                StringBuilder pathToCopyBuilder = new StringBuilder(assetsBackup.getAbsolutePath()).append(File.separator)
                                        .append(dirPath);

                                File fileToCopy = new File(pathToCopyBuilder.toString(), file.getName());
                                fileToCopy.getParentFile().mkdirs();
                                String mediaType = FileUtils.getMimeTypeFromPath(absPath);
                                if (mediaType != null) {
                                    if ("image/webp".equals(mediaType)) {
                                        // compressToFile writes a new file using the settings from
                                        // compressPhotos, which is then copied under the source
                                        // file's name.
                                        File compressedFile = imageCompressor.compressToFile(file);
                                        FileUtils.copyRecursively(compressedFile, fileToCopy);
                                    } else if ("image/jpeg".equals(mediaType) || "image/jpg".equals(mediaType)) {
                                        FileUtils.copyRecursively(file, fileToCopy);
                                    } else {
                                        // Files of other types are not copied and record no error,
                                        // so they do not fail the export.
                                        AppLogger.logRuntimeError(new RuntimeException("Unknown file type detected - " + mediaType + ". Suspicious!"));
                                    }
                                } else {
                                    AppLogger.logRuntimeError(new RuntimeException("Unknown file type detected - " + mediaType + ". Suspicious!"));
                                }
                            } else {
                                // Recorded as the error, but the remaining files are still
                                // processed.
                                error = new Exception("Looped asset file has no assets folder in its path. Should not happen!");
                            }
                        } catch (Exception e) {
                            error = new Exception(e);
                        }
                    }
                    // null only when no file raised an error or lacked the assets path;
                    // onPostExecute turns null into success.
                    return error;
                } else {
                    return new Exception("Source folder does not exists. Should not happen!");
                }
            } else {
                return new Exception("Please define source and destination folders. Should not happen!");
            }
        }

        @Override
        protected void onPostExecute(Exception result) {
            if (result == null) {
                callback.onSuccess(null);
            } else {
                callback.onError(result);
            }
        }

        private AssetCopyTask(Compressor imageCompressor, ResultCallback<Void, Exception> callback) {
            this.imageCompressor = imageCompressor;
            this.callback = callback;
        }
    }

    /**
     * On a background thread, walks one folder tree and deletes every file whose detected type is
     * known but not WEBP or JPEG. Files with no detected type are kept.
     */
    private static class AssetValidationTask extends AsyncTask<File, Void, Exception> {

        private ResultCallback<Void, Exception> callback;

        @Override
        protected Exception doInBackground(File... files) {
            // Exactly one folder is required; any other count returns an error.
            if (files.length == 1) {
                try {
                    List<File> allFiles = new ArrayList<>();
                    FileUtils.listFilesRecursively(files[0], allFiles);

                    // Delete files of a known type other than WEBP or JPEG.
                    for (File assetFile : allFiles) {
                        String fileMediaType = FileUtils.getMimeType(assetFile);
                        if (fileMediaType != null) {
                            if (!("image/webp".equals(fileMediaType))
                                    && !("image/jpeg".equals(fileMediaType))
                                    && !("image/jpg".equals(fileMediaType))) {
                                assetFile.delete();
                                AppLogger.logRuntimeError(new RuntimeException("Unsupported asset file detected. Suspicious!"));
                            }
                        }
                    }

                    return null;
                } catch (Exception e) {
                    // Any failure while listing or checking ends the scan and is returned; files
                    // already deleted stay deleted.
                    return e;
                }
            } else {
                return new Exception("Please define source folder only. Should not happen!");
            }
        }

        @Override
        protected void onPostExecute(Exception result) {
            if (result == null) {
                callback.onSuccess(null);
            } else {
                callback.onError(result);
            }
        }

        private AssetValidationTask(ResultCallback<Void, Exception> callback) {
            this.callback = callback;
        }
    }

    /**
     * Adds the backup assets copy to files for zipping. The list changes only when AssetCopyTask
     * succeeds, and a failed copy reports the error so the export stops.
     */
    private void compressPhotos(List<File> files, ResultCallback<Void, Exception> callback) {
        File assetsDir = getScreenState().getAssetsDirectory();

        if (assetsDir.exists()) {
            final File assetsBackup = getAssetsDir();

            // Bounds of 750 × 750 pixels, JPEG at quality 70; AssetCopyTask applies them only to
            // WEBP sources.
            Compressor imageCompressor = new Compressor(context);
            imageCompressor.setMaxHeight(750);
            imageCompressor.setMaxWidth(750);
            imageCompressor.setQuality(70);
            imageCompressor.setCompressFormat(Bitmap.CompressFormat.JPEG);

            new AssetCopyTask(imageCompressor, new ResultCallback<Void, Exception>() {
                @Override
                public void onSuccess(Void result) {
                    // The backup assets folder joins the zip only after the copy finished with no
                    // recorded error.
                    files.add(assetsBackup);
                    callback.onSuccess(null);
                }

                @Override
                public void onError(Exception error) {
                    callback.onError(error);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, assetsDir, assetsBackup);
        } else {
            // With no repository assets folder, the export goes on with the JSON file alone.
            callback.onSuccess(null);
        }
    }

    /**
     * The backup is written as Base64 to backup.syravo so parseJsonBackup can read it back. The
     * zip then holds that file and, when present, the assets folder.
     */
    private void exportBackup(BackupFile backupFile, ResultCallback<File, Exception> callback) {
        try {
            List<File> files = new ArrayList<>();

            File backupFileToExport = getBackupFile();
            // saveBase64 may throw IOException, which is caught below and reported through the
            // callback; the later steps report their own errors asynchronously.
            backupFile.saveBase64(backupFileToExport);
            files.add(backupFileToExport);

            compressPhotos(files, new ResultCallback<Void, Exception>() {
                @Override
                public void onSuccess(Void result) {
                    // The name follows backup_yyyy_MM_dd.syravo, so two exports on the same day
                    // share a name. The zip keeps the .syravo extension; import tells it apart by
                    // content.
                    File zipFile = getTimestampedBackupFile(System.currentTimeMillis());
                    FileUtils.zipFilesAsync(files, zipFile, new ResultCallback<Void, Exception>() {
                        @Override
                        public void onError(Exception error) {
                            callback.onError(error);
                        }

                        @Override
                        public void onSuccess(Void result) {
                            // This zip File is the result that ends the export in state 9.
                            callback.onSuccess(zipFile);
                        }
                    });
                }

                @Override
                public void onError(Exception error) {
                    callback.onError(error);
                }
            });
        } catch (IOException error) {
            callback.onError(error);
        }
    }

    /**
     * Every backup path hangs off files/backup_file in the app's private files directory. The
     * folder is created on each call, so writers can assume it exists, including right after
     * onPhotoRemoved deleted it.
     */
    private File getBackupDir() {
        File backupRootDir = new File(context.getFilesDir(), "backup_file");
        backupRootDir.mkdirs();
        return backupRootDir;
    }

    private File getAssetsDir() {
        return new File(getBackupDir(), "assets");
    }

    private File getBackupFile() {
        return new File(getBackupDir(), "backup.syravo");
    }

    private File getTimestampedBackupFile(long timestamp) {
        return new File(getBackupDir(), "backup_" + dateFormat.format(new Date(timestamp)) + ".syravo");
    }

    private File getTemporaryFile() {
        return new File(getBackupDir(), "backup_temporary.syravo");
    }

    private File getUnzipDir() {
        return new File(getBackupDir(), "backup_to_import_unzipped");
    }

    /**
     * Counts PHOTO assets whose file is missing or unreadable after a restore; other asset types
     * are not checked, and with no assets the count is 0.
     */
    private void countPhotos(ValueCallback<Integer> callback) {
        getEditorState().loadAllAssets(new ListCallback<Asset>() {
            @Override
            public void onList(List<Asset> items) {
                AssetRepository assetRepository = getScreenState();
                int errors = 0;
                // Example: three PHOTO assets, one with a missing file and one unreadable, give 2.
                for (Asset asset : items) {
                    if (AssetType.PHOTO == asset.getType()) {
                        File imageFile = assetRepository.getAssetFile(asset);
                        if (!imageFile.exists() || !imageFile.canRead()) {
                            errors++;
                        }
                    }
                }

                callback.onValue(errors);
            }
        });
    }

    /** True while a backup is loaded or cleared, restored or exported (see isInProgress). */
    public boolean isBackupInProgress() {
        return isInProgress();
    }

    // Loading or clearing (1), restoring (4) and exporting (7) are running operations.
    private boolean isInProgress() {
        return 7 == state
                || 4 == state
                || 1 == state;
    }

    /**
     * Each collaborator is looked up from Providers on every call rather than stored.
     */
    @Override
    public DriveBackupStorage getPhotoState() {
        return Providers.getDataManager(this);
    }

    @Override
    public AssetRepository getScreenState() {
        return Providers.getRemindersController(this);
    }

    @Override
    public YearlyReportDataContract getEditorState() {
        return Providers.getActivityController(this);
    }

    /**
     * These three hooks pass this presenter to PresenterLifecycle and do nothing else.
     */
    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }
}
