package unnamed;

/**
 * Handles a midnight tick and runs the callback when done.
 */
public interface Subscribable {

    void onMidnightTick(Runnable done);
}
