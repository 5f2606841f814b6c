package unnamed;

/**
 * Tells whether the user has premium: the premium state of PremiumManagerImpl.
 */
public class PremiumCheckerImpl extends PremiumManagerImpl implements PremiumChecker {
}
