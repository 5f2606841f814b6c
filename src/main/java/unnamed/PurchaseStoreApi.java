package unnamed;

/**
 * The purchases a purchase screen sells, as the screen's presenter hands them out (a
 * PurchaseStore).
 */
public interface PurchaseStoreApi {
}
