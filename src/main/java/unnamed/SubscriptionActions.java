package unnamed;

/**
 * What a screen may ask of the subscription state.
 */
public interface SubscriptionActions {

    /** Tells the subscription's listeners that its state (or what was shown of it) changed. */
    void notifyStateChanged();
}
