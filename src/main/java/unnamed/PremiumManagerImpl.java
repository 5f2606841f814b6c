package unnamed;

import net.syravo.AppPreferences;

/**
 * The premium state of the user: premium only once the billing flow has recorded a purchase.
 */
public class PremiumManagerImpl implements PremiumManager, PremiumChecker {

    /** Status a debug screen clears before a reload; the purchase state alone decides premium. */
    public Boolean premiumStatusForDebugging;

    @Override
    public boolean isPremium() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    /** Premium features are locked for a user without premium. */
    public boolean isRestricted() {
        return !isPremium();
    }

    /** The status is read from the stored purchase state on each call, so there is nothing to reload. */
    public void reloadStatus() {
    }
}
