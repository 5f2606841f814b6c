/*
 * Builds the subscription screen in code and fills in prices once the store answers. onCreate lays
 * out the picture, title, description and grid, gets the adapter from the subclass, then calls
 * loadPrices. loadPrices asks the billing module for the details of getProducts(true) and passes
 * each matching price to that adapter. A tapped cell comes back through onSubscriptionClicked,
 * which logs the choice and starts the purchase of that product's billing item.
 */
package base;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import adapters.SubscriptionPageAdapter;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;
import net.syravo.views.subscriptions.SubscriptionsView;

import types.SubscriptionType;
import unnamed.BasePurchaseActivity;

/**
 * Subscription screen of the product-grid kind: a picture, title and description over a grid of
 * the offered products (monthly, yearly and, as a fallback, lifetime) with their store prices; a
 * tapped product starts the store's purchase flow.
 */
public abstract class BaseSubscriptionActivity extends TrackedActivity implements SubscriptionsView.SubscriptionsListener {

    /**
     * Set in onCreate before loadPrices runs. The price callback writes into it, so it must exist
     * before the query starts.
     */
    private SubscriptionPageAdapter adapter;

    protected abstract boolean shouldShowToolbar();

    protected abstract int getTopBarColorRes();

    protected abstract int getLayoutResId2();

    protected abstract int getTopPadding();

    protected abstract int getBottomPadding();

    protected abstract int getButtonColorRes();

    protected abstract int getAccentColorRes();

    protected abstract int getBoxResId();

    protected abstract int getDescriptionResId();

    protected abstract int getTitleResId();

    protected abstract SubscriptionType getYearlyProduct();

    protected abstract SubscriptionType getLifetimeProduct();

    protected abstract SubscriptionType getMonthlyProduct();

    protected abstract int getColumnCount();

    protected abstract String getScreenName();

    /**
     * The subclass decides which products the grid holds. onCreate always passes true.
     */
    protected abstract SubscriptionPageAdapter createAdapter(boolean canBackup);

    /**
     * The products offered: monthly and yearly, and lifetime too when it may stand in for them.
     */
    protected List<SubscriptionType> getProducts(boolean canBackup) {
        // The order here is the order of the query. For example, with canBackup false the result
        // is [monthly, yearly]; with true, lifetime is added third.
        List<SubscriptionType> products = new ArrayList<>();
        products.add(getMonthlyProduct());
        products.add(getYearlyProduct());
        if (canBackup) {
            products.add(getLifetimeProduct());
        }
        return products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setStatusBarColor(this, getTopBarColorRes());
        // The action bar title is set only when the subclass wants a toolbar and the activity has
        // an action bar.
        if (shouldShowToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitleResId());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Pads only the top and bottom; left and right stay 0.
        root.setPadding(0, getTopPadding(), 0, getBottomPadding());
        ImageView box = new ImageView(this);
        box.setImageResource(getBoxResId());
        root.addView(box);
        TextView title = new TextView(this);
        title.setText(getTitleResId());
        title.setTextColor(ContextCompat.getColor(this, getAccentColorRes()));
        root.addView(title);
        TextView description = new TextView(this);
        description.setText(getDescriptionResId());
        root.addView(description);
        GridView grid = new GridView(this);
        grid.setNumColumns(getColumnCount());
        adapter = createAdapter(true);
        grid.setAdapter(adapter);
        // A height of 0 with weight 1 gives the grid all the vertical space the picture, title and
        // description leave free.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadPrices();
        AppLogger.logEvent("screen_visited_" + getScreenName());
    }

    private void loadPrices() {
        // Asks for lifetime too, so its price is stored whenever the store returns it.
        final List<SubscriptionType> products = getProducts(true);
        List<BillingProduct> billingProducts = new ArrayList<>();
        for (SubscriptionType type : products) {
            billingProducts.add(type.product);
        }
        Modules.getInstance().getFontModule().querySkuDetails(billingProducts, new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> details) {
                // Matches store details to products by comparing SKU strings. A detail with no
                // matching product is skipped. A product with no detail keeps its name-only cell.
                for (SkuDetails sku : details) {
                    for (SubscriptionType type : products) {
                        if (type.product.getSku().equals(sku.getSku())) {
                            adapter.setPrice(type, sku.getPrice());
                        }
                    }
                }
            }

            @Override
            public void onError(BillingResult result) {
                // On failure only the response code is logged, and every cell stays without a
                // price.
                AppLogger.logDebug("Subscription prices not loaded: " + result.getResponseCode());
            }
        });
    }

    @Override
    public void onSubscriptionClicked(SubscriptionType type) {
        // The event name ends in the product's lower-cased name. For example, a type named MONTHLY
        // logs "subscription_clicked_monthly".
        AppLogger.logEvent("subscription_clicked_" + type.name().toLowerCase());
        BasePurchaseActivity.launchPurchase(this, type.product);
    }
}
