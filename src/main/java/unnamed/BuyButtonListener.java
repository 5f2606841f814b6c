package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The buy button of a purchase screen, keyed by action (16: the regular purchase screen buys the
 * selected plan).
 */
public class BuyButtonListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public BuyButtonListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object model = ServiceLocator.get(PurchaseViewModel.class);
        if (action == 16 && model instanceof PurchaseViewModelImpl) {
            BasePurchaseActivity.launchPurchase(activity, ((PurchaseViewModelImpl) model).selectedPurchase);
        }
    }
}
