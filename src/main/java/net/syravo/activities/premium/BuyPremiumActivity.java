/*
 * Sells the single PREMIUM feature through a carousel of premium pages, a buy button that shows
 * the store price, and a dot indicator. The billing connection opens in onStart and closes in
 * onStop. Loaded product details change the button label only when they are for PREMIUM. The buy
 * button and a tap on any card both start the same purchase, and a completed or restored purchase
 * goes to the billing manager before the premium state is refreshed. A pager built in code drives
 * the indicator, and the carousel's page changes are reduced to one cycle of pages to update it.
 */
package net.syravo.activities.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import net.syravo.R;
import net.syravo.activities.premium.legacy.BasePremiumActivity;
import net.syravo.entities.PremiumFeature;
import net.syravo.data.PremiumPage;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsParam;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.modules.BillingManager;
import net.syravo.modules.DataManager;
import net.syravo.ui.pager.CardPageTransformer;
import net.syravo.ui.pager.OfferPagerAdapter;
import net.syravo.utils.Analytics;
import net.syravo.utils.DeviceInfo;
import net.syravo.utils.ScreenUtils;

public class BuyPremiumActivity extends BasePremiumActivity {

    static final int pageCount = PremiumPage.values().length + 1;

    ViewPager bottomPager;
    ViewPager topPager;
    private Button buyButton;

    @Override
    protected List<PremiumFeature> getPremiumFeatures() {
        // A one-element list, so PREMIUM is the only feature reported from here.
        return  PremiumFeature.listOf(getPremiumFeature());
    }

    final PremiumFeature getPremiumFeature() {
        return  PremiumFeature.PREMIUM;
    }

    @Override
    protected void onPurchaseCompleted() {
        // The purchase is handled first and the premium state refreshed after it;
        // onPurchaseRestored keeps the same order for restores.
        getBillingManager().handlePurchase();
        onPremiumStateChanged();
    }

    @Override
    public void onBackPressed() {
        // Back from any card but the first jumps to position 0 instead of closing the screen.
        if (topPager != null && topPager.getCurrentItem() != 0) {
            topPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_premium);

        this.buyButton = (Button) findViewById(R.id.btn_buy_ad_free);
        // The button is wired before the pagers are built, and its label gets a price later
        // through showPrice.
        this.buyButton.setOnClickListener(new BuyButtonClickListener(this));

        // setupTopPager must run before setupBottomPager, which adds its listener to topPager and
        // would fail on a null field otherwise.
        setupTopPager();
        setupBottomPager();

        setupDescriptionViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen(AnalyticsScreen.BUY_PREMIUM);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with endConnection in onStop, so the billing connection is held open between
        // start and stop.
        getBillingManager().startConnection();
    }

    @Override
    public void onStop() {
        getBillingManager().endConnection();
        super.onStop();
    }

    @Override
    protected void onPurchaseRestored() {
        getBillingManager().handleRestore();
        onPremiumStateChanged();
    }

    @Override
    protected void onProductDetailsLoaded(PremiumFeature premiumFeature, SkuDetails skuDetails) {
        // Details for any other feature are ignored, so the button never shows another product's
        // price.
        if (getPremiumFeature() != premiumFeature) {
            return;
        }

        showPrice(skuDetails);

    }

    private  BillingManager getBillingManager() {
        return DataManager.getInstance().getBillingManager();
    }

    private void setupTopPager() {
        this.topPager = (ViewPager) findViewById(R.id.viewPager);

        OfferPagerAdapter pagerAdapter = new OfferPagerAdapter(new PremiumItemListener(this));
        // The full set of pages is added ten times, so the carousel can be swiped a long way
        // before it reaches an end; with 3 pages that makes 30 cards.
        for (int i = 0; i < 10; i++) {
            pagerAdapter.addPages(PremiumPage.values());
        }

        CardPageTransformer indicator = new CardPageTransformer(topPager, pagerAdapter);
        indicator.enableScaling(false);
        topPager.setAdapter(pagerAdapter);
        topPager.setPageTransformer(false, indicator);
        topPager.setOffscreenPageLimit(3);
    }

    private void setupDescriptionViews() {
        TextView buyPremiumDescription = (TextView) findViewById(R.id.buy_premium_description);
        View expander = findViewById(R.id.bottom_expander);

        int screenHeight = ScreenUtils.getScreenHeightDp(this);

        // Heights are in dp: the description shows from 600 dp and the expander from 900 dp, so a
        // 700 dp screen shows the description and hides the expander.
        buyPremiumDescription.setVisibility(screenHeight >= 600
                ? View.VISIBLE
                : View.GONE);

        expander.setVisibility(screenHeight >= 900
                ? View.VISIBLE
                : View.GONE);
    }

    private void setupBottomPager() {
        // This pager is created in code and not placed in the layout; it gives the CircleIndicator
        // a page count and a current page.
        this.bottomPager = new ViewPager(this);
        this.bottomPager.setAdapter(new BottomPagerAdapter(this));
        this.topPager.addOnPageChangeListener(new TopPageChangeListener(this));

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(bottomPager);
    }



    private void showPrice(SkuDetails skuDetails) {
        // The store's price string is put into the button's format string.
        String priceText = getResources().getString(R.string.buy_premium_button_with_price, skuDetails.getPrice());
        this.buyButton.setText(priceText);
    }


    private void logEvent(AnalyticsEvent event) {
        Analytics.logEventWithParams(event, String.valueOf(DeviceInfo.getVersionCode()), DeviceInfo.getVersionName(), new AnalyticsParam[0]);
    }

    /** The buy button buys premium. */
    static final class BuyButtonClickListener implements View.OnClickListener {
        private final BuyPremiumActivity activity;

        BuyButtonClickListener(BuyPremiumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.purchase(activity.getPremiumFeature());
        }
    }

    /** A tapped carousel card buys premium too. */
    static final class PremiumItemListener implements OfferPagerAdapter.PageClickListener {
        private final BuyPremiumActivity activity;

        PremiumItemListener(BuyPremiumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageClicked(PremiumPage page) {
            activity.purchase(activity.getPremiumFeature());
        }
    }

    /** Gives the page indicator one page per premium page (the pager itself shows nothing). */
    static final class BottomPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private final BuyPremiumActivity activity;

        BottomPagerAdapter(BuyPremiumActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // One indicator dot per PremiumPage, the same range that the modulo in
            // TopPageChangeListener produces.
            return PremiumPage.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison, the usual rule when a page's key object is its own view.
            return view == object;
        }
    }

    /** Keeps the page indicator on the carousel's page. */
    static final class TopPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final BuyPremiumActivity activity;

        TopPageChangeListener(BuyPremiumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Maps a carousel position to its page within one cycle; with 3 pages, position 7
            // selects dot 7 % 3 = 1.
            activity.bottomPager.setCurrentItem(position % PremiumPage.values().length);
        }
    }
}
