package unnamed;

/**
 * The purchases the purchase screen sells (a PurchaseCatalogImpl).
 */
public interface PurchaseCatalog {
}
