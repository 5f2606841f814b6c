package unnamed;

/**
 * Hands out the free trial A/B test settings (ServiceLocator builds FreeTrialConfigProviderImpl).
 */
public interface FreeTrialConfigProvider {
}
