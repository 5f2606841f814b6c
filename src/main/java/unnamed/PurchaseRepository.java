package unnamed;

import net.syravo.data.PURCHASE;

/**
 * Tells which purchase a screen sells for a kind of purchase.
 */
public interface PurchaseRepository {

    PURCHASE resolve(PURCHASE purchase);
}
