/*
 * Implements PhotoDirectories with three fixed subdirectories of the app's internal files
 * directory. Asset uploads and downloads are routed to the photo components from the service
 * locator. An upload resolves an asset id from the photo's metadata. A download compresses the
 * photo, or reuses a pre-compressed copy, and logs its size before and after.
 */
package net.syravo.photos;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.FileUtils;

public class PhotoStorage implements PhotoDirectories {

    private Context context;

    public PhotoStorage(Context context) {
        this.context = context;
    }

    @Override
    public void uploadAsset(File asset, ResultCallback<String, String> callback) {
        // Determine asset ID
        getMetadataExtractor().extractMetadata(asset, callback);
    }

    @Override
    public File getSelectTempDir() {
        // The returned directory is not created on disk here.
        return new File(context.getFilesDir(), "photos_select_temp");
    }

    @Override
    public File getCaptureTempDir() {
        return new File(context.getFilesDir(), "photos_capture_temp");
    }

    @Override
    public void downloadAsset(File assetFile, String assetId, ResultCallback<File, String> callback) {
        // Measured before compressPhoto runs, because that call may copy the pre-compressed file
        // over assetFile. Integer division truncates, so 2,500,000 bytes gives 2500 and 999 bytes
        // gives 0.
        final long initialSizeKb = assetFile.length() / 1000L;
        getPhotoManager().compressPhoto(assetFile, assetId, new ResultCallback<File, String>() {
            @Override
            public void onSuccess(File compressedFile) {
                // compressedFile is either assetFile overwritten with the pre-compressed copy or a
                // separate file from the compressor.
                long compressedSizeKb = compressedFile.length() / 1000L;
                ExtrasBuilder extras = new ExtrasBuilder();
                extras.putLong("photos_original_kilobytes", initialSizeKb);
                extras.putLong("photos_compression_kilobytes", compressedSizeKb);
                AppLogger.logEvent("photo_compression_size", extras.getBundle());
                callback.onSuccess(compressedFile);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void clearCache() {
        // Clears all three temp directories in the background; the result is ignored through
        // SimpleCallback.NO_OP.
        FileUtils.deleteFilesAsync(
                Arrays.asList(
                        getSelectTempDir(),
                        getCaptureTempDir(),
                        getPreCompressTempDir()
                ),
                SimpleCallback.NO_OP
        );
    }

    @Override
    public File getPreCompressTempDir() {
        return new File(context.getFilesDir(), "photos_pre_compress_temp");
    }

    @Override
    public PhotoMetadataExtractor getMetadataExtractor() {
        return PhotoComponents.getMetadataExtractor(this);
    }

    @Override
    public PhotoManager getPhotoManager() {
        return PhotoComponents.getPhotoManager(this);
    }


}
