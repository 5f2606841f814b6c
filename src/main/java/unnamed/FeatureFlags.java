package unnamed;

/**
 * Feature switches of the premium screens (ServiceLocator builds FeatureFlagsImpl).
 */
public interface FeatureFlags {
    String LIFETIME_FLAG = "lifetime_premium_button_highlighted";
    String PAYMENT_MODE_FLAG = "purchase_payment_mode_required";
    String PURCHASE_TERMS = "purchase_terms_visible";
}
