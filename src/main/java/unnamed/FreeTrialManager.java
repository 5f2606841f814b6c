package unnamed;

/**
 * Decides whether the free trial wizard starts at the end of onboarding (ServiceLocator builds
 * FreeTrialManagerImpl).
 */
public interface FreeTrialManager {
}
