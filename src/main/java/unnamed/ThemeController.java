package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.callback.ResultCallback;
import net.syravo.data.PURCHASE;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;

/**
 * The lifetime-premium offer: its colours, the store prices of the purchases it sells, whether
 * buying is possible and a message to show once. Listeners (screens) hear when any of it changes.
 */
public class ThemeController extends PurchaseState implements ThemeContract, ObservableModule {

    private final Map<PURCHASE, String> prices = new HashMap<>();
    private final Set<Object> listeners = new LinkedHashSet<>();
    private final PurchaseStore purchaseStore = new PurchaseStoreImpl();

    /** Shown once by the screen, then cleared by it. */
    public String message;

    /** The offer's background: the palette's accent as a pale tint, or a dark one in dark mode, under texts in the primary colour. */
    public int getAccentColor(Context context) {
        int accent = ContextCompat.getColor(context, ColorPalette.getCurrent().getAccentColor());
        return ThemeUtils.isDarkMode(context) ? androidx.core.graphics.ColorUtils.blendARGB(android.graphics.Color.BLACK, accent, 50 / 255f)
                : compat.graphics.color.ColorCompat.adjust(accent, 50);
    }

    public PurchaseStore getPurchaseStore() {
        return purchaseStore;
    }

    /** The purchase with its store price, or null while the price is unknown. */
    public PurchaseInfo resolvePremium(PURCHASE purchase) {
        String price = purchase == null ? null : prices.get(purchase);
        return price == null ? null : new PurchaseInfo(purchase, price);
    }

    /**
     * Loads the store prices of the lifetime offer; the screen's action runs when they are known.
     */
    public void observe(final Activity activity, final Action onLoaded) {
        List<BillingProduct> products = new ArrayList<>();
        products.add(PURCHASE.K.getProduct());
        Modules.getInstance().getFontModule().querySkuDetails(products, new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> details) {
                for (SkuDetails sku : details) {
                    PURCHASE purchase = PURCHASE.fromSku(sku.getSku());
                    if (purchase != null) {
                        prices.put(purchase, sku.getPrice());
                        if (purchase == PURCHASE.K.getPairedPurchase()) {
                            prices.put(PURCHASE.K, sku.getPrice());
                        }
                    }
                }
                buyEnabled = prices.containsKey(PURCHASE.K);
                notifyListeners();
            }

            @Override
            public void onError(BillingResult result) {
                buyEnabled = false;
                message = activity.getString(net.syravo.R.string.error_occurred_check_connectivity_and_try_again_later);
                notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityInterface) {
                ((ActivityInterface) listener).onSubscriptionChanged();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
