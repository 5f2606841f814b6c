package unnamed;

/**
 * Whether the app gives haptic feedback (HapticsProviderImpl).
 */
public interface HapticsProvider {

    void setEnabled(boolean enabled);
}
