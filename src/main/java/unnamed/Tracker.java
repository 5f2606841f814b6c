package unnamed;

/** Sends the user's requests (TrackerImpl). */
public interface Tracker {
    Object DEFAULT_SCOPE = null;

    default void stop() {
    }
}
