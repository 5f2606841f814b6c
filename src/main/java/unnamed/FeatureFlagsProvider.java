package unnamed;

/**
 * Tells whether a feature switch is on.
 */
public interface FeatureFlagsProvider {

    boolean isEnabled(String flag);
}
