package unnamed;

/**
 * Told when a chain of debug generation steps has completed.
 */
public interface GenerateCallback {
    void onComplete();
}
