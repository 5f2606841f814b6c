package unnamed;

/**
 * The module that tells whether the user has premium (see PremiumCheckerImpl).
 */
public interface PremiumChecker extends PremiumFeatures {
}
