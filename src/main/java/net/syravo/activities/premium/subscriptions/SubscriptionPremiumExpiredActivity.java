/*
 * Presents a subscription offer after premium has lapsed, listing each premium feature as
 * something now lost. It offers the expired-offer products with a loyalty-price button label.
 * Closing or pressing back runs finishExpired, which shows the overlay, tells the location module
 * premium has expired, closes this screen and opens the overview. Purchasing is handled by the
 * base subscription screen; this class supplies only the layout, colors, products and the feature
 * list.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.model.BillingProduct;
import net.syravo.model.PremiumBanner;
import net.syravo.presenter.Modules;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.theme.ColorPalette;

public class SubscriptionPremiumExpiredActivity extends BaseSubscriptionActivity {

    private void finishExpired() {
        // The overlay is shown before the location module is notified and the screen is replaced.
        showOverlay(true);

        Modules.getInstance().getLocationModule().onPremiumExpired();

        finish();

        // Open overview
        startActivity(new Intent(this, OverviewActivity.class));
    }

    private void setupCloseButton() {
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
    }

    private void setupFeatureList() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup parent = findViewById(R.id.premium_features_container);

        // Adds one row per PremiumBanner value in declaration order, each labeled with that
        // feature's negative text.
        for (PremiumBanner feature : PremiumBanner.values()) {
            // Inflating with the parent but attachToRoot false applies the container's layout
            // params; the row is then added explicitly.
            View itemView = inflater.inflate(R.layout.premium_expired_item, parent, false);
            ((TextView) itemView.findViewById(R.id.feature_name)).setText(feature.getNegativeText(this));

            parent.addView(itemView);
        }
    }

    private void onCloseClicked(View view) {
        finishExpired();
    }

    @Override
    protected void setupLearnMore() {
        findViewById(R.id.learn_more_layout).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupFeatureList();
        setupCloseButton();
    }

    @Override
    protected int getMonthlyCardColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getButtonTextColorRes() {
        return R.color.always_white;
    }

    @Override
    protected int getButtonColorRes() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getLinkColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected boolean shouldShowConfetti() {
        // Confetti is turned off for this screen.
        return false;
    }

    @Override
    protected List<Integer> getPictureResIds() {
        // A single fixed picture is supplied.
        return Collections.singletonList(R.drawable.img_purchase_red_baloon);
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return BillingProduct.SUBSCRIPTION_YEARLY_EXPIRED_OFFER;
    }

    @Override
    protected BillingProduct getPrimarySku() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected BillingProduct getMonthlySku() {
        return BillingProduct.SUBSCRIPTION_YEARLY_EXPIRED_OFFER_TO_MONTHLY;
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finishExpired to the overview rather than to the previous
        // screen.
        finishExpired();
    }

    @Override
    protected int getThemeResource() {
        return R.color.subscription_premium_expired_status_bar_background;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.subscription_premium_expired_background;
    }

    @Override
    protected String getSubscribeButtonText() {
        // The subscribe button uses the loyalty-price label.
        return getString(R.string.subscription_button_subscribe_loyalty_price);
    }

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_subscription_premium_expired;
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        return null;
    }
}
