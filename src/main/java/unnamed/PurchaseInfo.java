package unnamed;

import net.syravo.data.PURCHASE;

/**
 * A purchase with the price the store asks for it.
 */
public class PurchaseInfo {
    public final PURCHASE purchase;
    public final String price;

    public PurchaseInfo(PURCHASE purchase, String price) {
        this.purchase = purchase;
        this.price = price;
    }
}
