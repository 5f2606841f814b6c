package unnamed;

/**
 * Tells whether the user has premium (ServiceLocator builds PremiumProviderImpl).
 */
public interface PremiumProvider extends PremiumFeatures {
}
