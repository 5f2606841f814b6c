/*
 * Compresses photos on AsyncTask's thread pool and keeps a pre-compressed copy for each asset so a
 * later request can skip compression. saveOriginal copies the source to a temp file named by the
 * time, compresses that copy, and then copies the result into the pre-compress directory under the
 * asset id. A failure at any step deletes both temp files. compressPhoto copies that asset-named
 * file to the destination if it exists, and otherwise compresses the destination file. The
 * pre-compress directory comes from the PhotoDirectories module, looked up on each call.
 */
package net.syravo.photos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

import net.syravo.callback.ResultCallback;
import net.syravo.util.AppLogger;
import net.syravo.util.FileUtils;

public class PhotoManagerImpl implements PhotoManager {

    @SuppressLint("StaticFieldLeak")
    private static class CompressPhotoTask extends AsyncTask<File, Void, File> {

        private Context context;
        private ResultCallback<File, String> callback;

        public CompressPhotoTask(Context context, ResultCallback<File, String> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected File doInBackground(File... file) {
            // Exactly one file is expected; any other count returns null, which onPostExecute
            // reports as an error.
            if (file.length == 1) {
                try {
                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(context);
                    compressor.setMaxHeight(750);
                    compressor.setMaxWidth(750);
                    compressor.setQuality(60);
                    compressor.setCompressFormat(COMPRESS_FORMAT);

                    return compressor.compressToFile(file[0]);
                } catch (Throwable t) {
                    // Any Throwable, including out-of-memory errors from decoding, is logged at
                    // debug level and turned into a null result.
                    AppLogger.logDebug(t.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File result) {
            // On null the caller gets a fixed message; the actual cause appears only in the debug
            // log.
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onError("Error while compressing photo.");
            }
        }
    }

    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.WEBP;

    private Context context;

    public PhotoManagerImpl(Context context) {
        this.context = context;
    }

    private void compressInBackground(File file, ResultCallback<File, String> callback) {
        new CompressPhotoTask(context, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
    }

    /**
     * The name is the decimal time, so a time of 1234 gives a file named "1234" inside the
     * pre-compress directory.
     */
    private File tempFileForTime(long time) {
        return new File(getPhotoDirectories().getPreCompressTempDir(), String.valueOf(time));
    }

    private File tempFileNamed(String name) {
        return new File(getPhotoDirectories().getPreCompressTempDir(), name);
    }

    /**
     * Copies the original photo to a temporary file, compresses it and stores the result
     * in a file named after the asset id.
     *
     * @param original original file (photo taken with camera or gallery photo)
     * @param assetId  future asset identifier
     */
    @Override
    public void saveOriginal(File original, String assetId) {
        // The source is copied first, so compression works on a private copy rather than the
        // camera or gallery file.
        File preCompress = tempFileForTime(System.currentTimeMillis());
        File preCompressDestination = tempFileNamed(assetId);

        // TODO: Clear older files
        FileUtils.copyFileAsync(original, preCompress, new ResultCallback<Void, Exception>() {
            @Override
            public void onError(Exception error) {
                // The asset-named file is deleted as well, so a file left by an earlier save for
                // the same asset id does not outlive a failed save.
                preCompress.delete();
                preCompressDestination.delete();

                AppLogger.logError(error);
            }

            @Override
            public void onSuccess(Void value) {
                compressInBackground(preCompress, new ResultCallback<File, String>() {
                    @Override
                    public void onError(String error) {
                        preCompress.delete();
                        preCompressDestination.delete();

                        AppLogger.logError(new Exception(error));
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // The asset-named file is written only in this last step, after
                        // compression has succeeded.
                        FileUtils.copyFileAsync(
                                compressedFile,
                                preCompressDestination,
                                new ResultCallback<Void, Exception>() {
                                    @Override
                                    public void onError(Exception error) {
                                        preCompress.delete();
                                        preCompressDestination.delete();

                                        AppLogger.logError(error);
                                    }

                                    @Override
                                    public void onSuccess(Void value) {
                                    }
                                }
                        );
                    }
                });
            }
        });
    }

    /**
     * Copies the pre-compressed photo for {@param assetId} to {@param destination}. If there is
     * none, {@param destination} itself is compressed.
     */
    @Override
    public void compressPhoto(File destination, String assetId, ResultCallback<File, String> callback) {
        File preCompressed = tempFileNamed(assetId);
        // If saveOriginal for this asset has not yet written its file, this check fails and the
        // slower compression branch runs.
        if (preCompressed.exists() && preCompressed.canRead()) {
            FileUtils.copyFileAsync(preCompressed, destination, new ResultCallback<Void, Exception>() {
                @Override
                public void onError(Exception error) {
                    // The underlying exception is dropped; the caller sees only this fixed
                    // message.
                    callback.onError("Cannot copy pre-compressed file!");
                }

                @Override
                public void onSuccess(Void value) {
                    // Notify that pre-compressed file was used.
                    AppLogger.logDebug("Pre-compressed file used!");

                    callback.onSuccess(destination);
                }
            });
        } else if (destination.exists() && destination.canRead()) {
            // The callback receives the compressor's output file, not destination itself.
            compressInBackground(destination, callback);
        } else {
            callback.onError("Cannot read file!");
        }
    }

    @Override
    public PhotoDirectories getPhotoDirectories() {
        // Resolves to whichever PhotoDirectories module is registered with ServiceLocator.
        return PhotoStorageAccessor.getPhotoManagerFor(this);
    }

}
