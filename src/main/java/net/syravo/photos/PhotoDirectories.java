package net.syravo.photos;

import java.io.File;

import net.syravo.assets.sync.CloudAssetClient;

/**
 * Provides photo storage directories.
 */
public interface PhotoDirectories extends CloudAssetClient {

    /**
     * Temporary directory for photos that are being selected from a gallery
     */
    File getSelectTempDir();

    /**
     * Temporary directory for photos that are being photographed
     */
    File getCaptureTempDir();

    /**
     * Gets metadata extractor for this storage
     */
    PhotoMetadataExtractor getMetadataExtractor();

    /**
     * Gets photo manager for this storage
     */
    PhotoManager getPhotoManager();

    /**
     * Temporary directory for storing photos until they are compressed.
     */
    File getPreCompressTempDir();

}
