package net.syravo.photos;

import unnamed.ServiceLocator;

/**
 * Use this to access storage {@link PhotoDirectories}.
 */
public final class PhotoStorageAccessor {
    /**
     * Returns the PhotoDirectories module registered with ServiceLocator, whatever manager is
     * passed.
     */
    public static PhotoDirectories getPhotoManagerFor(PhotoManager photoManager) {
        return ServiceLocator.getModule(PhotoDirectories.class);
    }
}
