package unnamed;

import android.view.View;

/**
 * A click a presenter handles, keyed by action. 17: the lifetime price card buys the purchase
 * through the presenter's billing callback.
 */
public class PresenterClickListener implements View.OnClickListener {
    public final int action;
    public final ViewPresenter presenter;

    public PresenterClickListener(int action, ViewPresenter presenter) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (action == 17 && presenter instanceof ScreenPresenter && ((ScreenPresenter) presenter).listener instanceof BillingCallback) {
            ((BillingCallback) ((ScreenPresenter) presenter).listener).purchase();
        }
    }
}
