package unnamed;

/**
 * Tells whether the user has premium.
 */
public interface PremiumFeatures {

    boolean isPremium();

    default boolean hasPremium() {
        return isPremium();
    }

    /** Checks premium and hands the answer to the callback. */
    default void checkPremium(PremiumCheckCallback callback) {
        callback.onResult(isPremium());
    }
}
