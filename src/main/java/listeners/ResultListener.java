package listeners;

/**
 * Gets the result of a load.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
