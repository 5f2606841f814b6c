package unnamed;

import android.view.View;

/**
 * A card that presents an offer on a premium screen.
 */
public interface OfferCard {

    View getView();
}
