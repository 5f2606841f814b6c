package unnamed;

/**
 * Each kind of purchase is sold as itself (see PurchaseStoreImpl).
 */
public class PurchaseProviderImpl extends PurchaseStoreImpl implements PurchaseProvider {
}
