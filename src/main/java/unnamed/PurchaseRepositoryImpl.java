package unnamed;

import net.syravo.data.PURCHASE;

/**
 * Every purchase screen sells the purchase it asks for.
 */
public class PurchaseRepositoryImpl implements PurchaseRepository {

    @Override
    public PURCHASE resolve(PURCHASE purchase) {
        return purchase;
    }
}
