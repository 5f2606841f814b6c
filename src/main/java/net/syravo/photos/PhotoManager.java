package net.syravo.photos;

import java.io.File;

import net.syravo.callback.ResultCallback;

/**
 * Responsible for manipulation and queries to the Photo Storage.
 */
public interface PhotoManager {

    /**
     * Stores original photo that is about to be compressed.
     *
     * @param original original photo
     * @param assetId  expected asset id that is being used for the asset
     */
    void saveOriginal(File original, String assetId);

    /**
     * Gets photo directories needed for this manager.
     */
    PhotoDirectories getPhotoDirectories();

    /**
     * Compresses the photo representing {@param assetId} to the {@param destination}.
     */
    void compressPhoto(File destination, String assetId, ResultCallback<File, String> callback);

}
