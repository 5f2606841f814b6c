package unnamed;

import net.syravo.AppPreferences;

/**
 * Tells whether the user has premium: only a purchase recorded by the billing flow makes it true.
 */
public class PremiumCheckerImpl implements PremiumChecker {

    @Override
    public boolean isPremium() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }
}
