package unnamed;

import android.app.Activity;

import net.syravo.model.BillingProduct;

/**
 * Purchase state as a purchase screen asks for it.
 */
public interface BillingStatus {

    boolean hasActiveSubscription();

    boolean isPurchaseInProgress(BillingProduct product);

    void startPurchase(Activity activity, BillingListener listener);
}
