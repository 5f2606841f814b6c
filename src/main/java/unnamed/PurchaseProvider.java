package unnamed;

/**
 * The purchases of the special-offer screen (ServiceLocator builds PurchaseProviderImpl).
 */
public interface PurchaseProvider {
}
