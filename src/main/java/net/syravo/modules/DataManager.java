package net.syravo.modules;

import net.syravo.data.InAppProduct;
import net.syravo.presenter.Modules;

/**
 * The premium state of the old purchase screens (remove ads, buy premium), kept by the current
 * premium module: a bought or restored ad-free product makes the app premium.
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private final BillingManager billingManager = new BillingManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }

    /** Starts the billing connection, so purchases are heard while a purchase screen shows. */
    public void attach() {
        Modules.getInstance().getReminderModule().startListening();
    }

    /** The billing connection stays for the app's lifetime (it has no stop), so nothing ends here. */
    public void detach() {
    }

    public void onPremiumPurchased() {
        Modules.getInstance().getLocationModule().onPurchased(InAppProduct.AD_FREE.getSku());
    }

    /** An owned one-time product was found again; the old billing API gives no purchase time. */
    public void onPremiumRestored() {
        Modules.getInstance().getLocationModule().onLifetimeRestored(0);
    }
}
