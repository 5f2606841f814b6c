package unnamed;

/**
 * Receives data loaded in the background.
 */
public interface DataCallback {

    /** Ignores the data. */
    DataCallback NO_OP = data -> {
    };

    void onData(Object data);

    default void onResult(Object data) {
        onData(data);
    }
}
