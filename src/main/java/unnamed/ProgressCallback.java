package unnamed;

/**
 * Told each time one more item of a debug generation run is done.
 */
public interface ProgressCallback {
    void onProgress();
}
