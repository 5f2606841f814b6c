package unnamed;

/**
 * What a purchase screen may do now: buying is possible once the store's details are loaded and
 * no purchase flow is running.
 */
public class PurchaseState {
    public boolean buyEnabled;
}
