package unnamed;

/**
 * Receives a long value, such as a time in epoch milliseconds.
 */
public interface LongCallback {

    void onValue(long value);
}
