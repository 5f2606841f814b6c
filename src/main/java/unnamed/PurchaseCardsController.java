package unnamed;

/**
 * The plan cards of the purchase screen: their container (content), the card controllers
 * (cards) and the listener that hears a picked card.
 */
public class PurchaseCardsController extends ViewController {
    public final int kind;
    public Object cards;

    public PurchaseCardsController(int kind) {
        this.kind = kind;
    }
}
