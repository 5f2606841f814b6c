package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of a price card: the card, the overlay that covers it while the price is unknown, and
 * the price text.
 */
public final class PriceCardBinding implements ViewBinding {
    public final MaterialCardView card;
    public final View cardOverlay;
    public final TextView priceText;

    public PriceCardBinding(MaterialCardView card, View cardOverlay, TextView priceText) {
        this.card = card;
        this.cardOverlay = cardOverlay;
        this.priceText = priceText;
    }

    @Override
    public MaterialCardView getRoot() {
        return card;
    }
}
