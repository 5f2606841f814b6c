package components;

/**
 * The plan cards of the long purchase screen; a tap picks the plan and buys it (a PurchaseListCard).
 */
public class PurchaseCardList extends PurchaseListCard {

    public PurchaseCardList(final PurchaseCardListListener listener) {
        super(listener);
    }

    public interface PurchaseCardListListener extends PurchaseListCardListener {
    }
}
