package unnamed;

import net.syravo.data.PURCHASE;

/**
 * A callback of the purchase screen, keyed by action: 25 hands a picked card to the cards'
 * listener (the target is the PurchaseCardsController); 27 redraws the screen (the target is the
 * screen) when billing reports a change.
 */
public class CallbackAction implements Runnable {
    public final int action;
    public final Object target;

    public CallbackAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public void onCardPicked(PURCHASE purchase) {
        if (action == 25 && target instanceof PurchaseCardsController
                && ((PurchaseCardsController) target).listener instanceof CardsListener) {
            ((CardsListener) ((PurchaseCardsController) target).listener).onCardPicked(purchase);
        }
    }

    @Override
    public void run() {
        if (action == 27 && target instanceof ActivityCallbacks) {
            ((ActivityCallbacks) target).refreshContent();
        }
    }
}
