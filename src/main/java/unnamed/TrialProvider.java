package unnamed;

/**
 * The subscription offered with a free trial (ServiceLocator builds TrialProviderImpl).
 */
public interface TrialProvider extends SubscriptionManager, ListenerRegistry {
}
