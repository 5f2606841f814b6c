package unnamed;

/**
 * Engagement notifications of the first days (EngageManagerImpl).
 */
public interface EngageManager extends TimeListener, Subscribable {
}
