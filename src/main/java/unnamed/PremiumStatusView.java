package unnamed;

import android.view.View;

/**
 * A view that shows the user's premium status on a purchase screen.
 */
public interface PremiumStatusView {

    View getView();
}
