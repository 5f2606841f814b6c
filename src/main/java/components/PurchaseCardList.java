package components;

import androidx.viewbinding.ViewBinding;

import models.PurchaseType;

/**
 * The plan cards of the long purchase screen; a tap picks the plan and buys it.
 */
public class PurchaseCardList {
    private final PurchaseListCard cards;

    public PurchaseCardList(final PurchaseCardListListener listener) {
        this.cards = new PurchaseListCard(listener::onCardClicked);
    }

    public void bind(ViewBinding binding) {
        cards.bind(binding);
    }

    public void setData(PurchaseListCard.CardsData data) {
        cards.setData(data);
    }

    public interface PurchaseCardListListener {
        void onCardClicked(PurchaseType type);
    }
}
