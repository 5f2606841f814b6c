package unnamed;

import net.syravo.data.PURCHASE;

/**
 * Each kind of purchase is sold as itself.
 */
public class PurchaseStoreImpl implements PurchaseStore, PurchaseStoreApi {

    @Override
    public PURCHASE getPurchase(PURCHASE purchase) {
        return purchase;
    }
}
