package callbacks;

/**
 * Receives a result.
 */
public interface ResultCallback<T> {

    void onResult(T value);
}
