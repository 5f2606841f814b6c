package unnamed;

/**
 * The subscription on offer and its store details; its listeners (screens) hear when the details
 * change. ServiceLocator builds SubscriptionManagerImpl for it.
 */
public interface SubscriptionManager extends LifecycleListener {
}
