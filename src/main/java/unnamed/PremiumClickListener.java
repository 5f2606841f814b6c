package unnamed;

import android.view.View;

/**
 * Click on a premium-locked monthly report card: 0 the mood stability card, 1 the most
 * influential activities card.
 */
public final class PremiumClickListener implements View.OnClickListener {

    private final PremiumAction action;
    private final int card;

    public PremiumClickListener(PremiumAction action, int card) {
        this.action = action;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        action.open(card == 0 ? "mood_stability" : "most_influential_tags");
    }
}
