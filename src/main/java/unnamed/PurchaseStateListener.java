package unnamed;

/**
 * A purchase screen that follows the purchase state (its presenter tells it through
 * ActivityInterface).
 */
public interface PurchaseStateListener extends ActivityInterface {
}
