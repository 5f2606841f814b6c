package unnamed;

/**
 * Told when a background job has finished.
 */
public interface CompletionCallback {

    void onFinished();

    default void onComplete() {
        onFinished();
    }

    default void onDone() {
        onFinished();
    }
}
