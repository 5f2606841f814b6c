package unnamed;

import android.view.View;

/**
 * The header a subscription screen shows above its offer.
 */
public interface SubscriptionHeader {

    View getView();
}
