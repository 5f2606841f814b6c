/*
 * Returns the PhotoManager and PhotoMetadataExtractor modules registered with ServiceLocator,
 * looked up by interface class on every call.
 */
package net.syravo.photos;

import unnamed.ServiceLocator;

/**
 * Central point for getting components for storage directories.
 */
public final class PhotoComponents {

    public static PhotoManager getPhotoManager(PhotoDirectories photoDirectories) {
        return ServiceLocator.getModule(PhotoManager.class);
    }

    public static PhotoMetadataExtractor getMetadataExtractor(PhotoDirectories photoDirectories) {
        return ServiceLocator.getModule(PhotoMetadataExtractor.class);
    }

}
