package net.syravo.n.billing;

import java.util.Arrays;

import net.syravo.AppPreferences;
import net.syravo.callback.ResultAdapter;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;
import net.syravo.presenter.PresenterLifecycle;
import net.syravo.util.BillingHelper;

/**
 * On start, subscription SKU details are prefetched to fill the cache, and free-trial availability
 * is checked. Results are discarded through ResultAdapter.
 */
public class PremiumBillingClientImpl implements PremiumBillingClient {

    @Override
    public void start() {
        // The prefetch runs only while the pro version is not purchased. The reminder refresh runs
        // every time.
        if (!AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            Modules.getInstance().getSkuDetailsQueryClient().querySkuDetails(BillingHelper.filterByProductType(Arrays.asList(BillingProduct.values()), "subs"), new ResultAdapter<>());
            Modules.getInstance().getFreeTrialService().checkFreeTrialAvailable(new ResultAdapter<>());
        }

        Modules.getInstance().getReminderModule().refresh();
    }

    @Override
    public void onPause() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onDestroy() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onDetach() {
        PresenterLifecycle.detach(this);
    }
}
