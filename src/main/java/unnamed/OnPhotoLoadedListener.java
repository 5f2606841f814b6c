package unnamed;

/**
 * Told when a PhotoView has finished loading its photo, or failed to.
 */
public interface OnPhotoLoadedListener {

    void onPhotoLoaded(boolean success);
}
