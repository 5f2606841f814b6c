package unnamed;

/**
 * A module told about the midnight tick (it also implements Subscribable).
 */
public interface TimeListener {
}
