package unnamed;

/**
 * Monthly report notification (MonthlyManagerImpl).
 */
public interface MonthlyManager extends TimeListener, Subscribable {
}
