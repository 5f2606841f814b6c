package unnamed;

/**
 * Each kind of purchase is sold as itself (see PurchaseStore).
 */
public class PurchaseCatalogImpl extends PurchaseStoreImpl implements PurchaseCatalog {
}
