package unnamed;

/**
 * Watches the premium screens on behalf of the premium state (ServiceLocator builds
 * PremiumListenerImpl).
 */
public interface PremiumListener {
}
