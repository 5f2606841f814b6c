package unnamed;

import android.view.View;

/**
 * A tap on a plan card, keyed by action (13: the card's plan is picked through the cards'
 * listener).
 */
public class CardClickListener implements View.OnClickListener {
    public final int action;
    public final ViewController card;
    public final PurchaseCardState state;

    public CardClickListener(int action, ViewController card, PurchaseCardState state) {
        this.action = action;
        this.card = card;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        if (action == 13 && card.listener instanceof CallbackAction) {
            ((CallbackAction) card.listener).onCardPicked(state.purchase);
        }
    }
}
