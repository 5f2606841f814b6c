package unnamed;

/**
 * Tells whether the user has premium.
 */
public interface PremiumFeatures {

    boolean isPremium();

    default boolean hasPremium() {
        return isPremium();
    }
}
