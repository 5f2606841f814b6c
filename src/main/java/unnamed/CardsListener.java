package unnamed;

import android.app.Activity;

import net.syravo.data.PURCHASE;

/**
 * A plan card picked on a purchase screen, keyed by action (14: the regular purchase screen
 * selects the plan and buys it).
 */
public class CardsListener {
    public final int action;
    public final Activity activity;
    public final Object model;

    public CardsListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
        this.model = ServiceLocator.get(PurchaseViewModel.class);
    }

    public void onCardPicked(PURCHASE purchase) {
        if (action == 14) {
            if (model instanceof PurchaseViewModelImpl) {
                ((PurchaseViewModelImpl) model).select(purchase);
            }
            BasePurchaseActivity.launchPurchase(activity, purchase);
        }
    }
}
