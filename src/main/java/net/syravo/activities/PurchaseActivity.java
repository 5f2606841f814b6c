/*
 * Shows a purchase screen whose header, features, price, banner, cards, footer, terms and buy
 * button get their data from a PurchaseManager looked up in ModuleRegistry. Components are built
 * once in onCreate and refilled by bindViews on every onResume, and again whenever the manager
 * calls refreshViews while this activity is registered as its refresh listener. A card or buy tap
 * registers a billing callback that passes results to a Navigator, which was given
 * openThankYouScreen as its action. Loading purchases at creation shows an overlay, and a failure
 * or cancel replaces this screen with a not-available or offline screen.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;

import databinding.PurchaseBinding;

import components.FooterCard;
import components.HeaderCard;
import components.HeaderLabel;
import components.LoadingView;
import components.BannerCard;
import components.FeatureCard;
import components.PriceCard;
import components.PurchaseListCard;
import components.SaleCard;
import components.TermsView;
import components.Navigator;
import components.BuyButton;

import models.LinkType;
import models.PurchaseType;

import net.syravo.R;
import net.syravo.activities.premium.BuyPremiumNotAvailableActivity;
import net.syravo.activities.premium.BuyPremiumOfflineActivity;
import net.syravo.modules.ui.BillingModule;
import net.syravo.modules.ui.PurchaseManager;
import net.syravo.modules.ui.ActivityLifecycleModule;
import net.syravo.modules.ModuleRegistry;
import net.syravo.modules.Refreshable;

import utils.ColorUtils;
import utils.Analytics;
import utils.Links;
import utils.Flags;

import analytics.EventBuilder;

@Deprecated
public class PurchaseActivity extends BaseActivity<PurchaseBinding> implements Refreshable, ActivityLifecycleModule.ModuleListener {
    /**
     * Each component is created and bound to its binding sub-layout in initViews, so these fields
     * are non-null only after onCreate; most get their data later in bindViews.
     */
    private HeaderCard headerCard;
    private FeatureCard featureCard;
    private PriceCard priceCard;
    private BannerCard bannerCard;
    private PurchaseListCard purchaseListCard;
    private FooterCard footerCard;
    private TermsView termsView;
    private BuyButton buyButton;
    private Navigator navigator;
    private LoadingView loadingView;

    /**
     * Set in initModules before super.onCreate, because the overridden restoreState dereferences
     * purchaseManager.
     */
    private PurchaseManager purchaseManager;
    private ActivityLifecycleModule sessionTracker;

    @Override
    protected PurchaseBinding createBinding() {
        return PurchaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getScreenName() {
        return "PurchaseActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Modules are looked up before super.onCreate so purchaseManager is already set if the
        // base class calls restoreState; initViews reads binding, so it runs after super.onCreate,
        // and the later steps use the components it creates.
        initModules();
        super.onCreate(savedInstanceState);
        initViews();
        applyBackgroundColor();
        loadPurchaseState();
        setupCloseButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // navigator.start here pairs with navigator.stop in onStop, so the navigator is running
        // only between start and stop.
        purchaseManager.notifyStarted();
        navigator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on each resume shows data that changed while the screen was hidden, before the
        // refresh listener is attached again.
        bindViews();
        purchaseManager.addRefreshListener(this);
        sessionTracker.addListener(this);
    }

    @Override
    protected void onPause() {
        // Listener removal mirrors onResume, so refresh and lifecycle callbacks reach this
        // activity only while it is resumed.
        purchaseManager.removeRefreshListener(this);
        sessionTracker.removeListener(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        navigator.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the overlay created in initViews before the base class tears the activity down.
        loadingView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, back finishes it and opens OverviewActivity
        // instead of emptying the task; otherwise normal back handling applies.
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The manager restores its own state from the same Bundle after the base class.
        purchaseManager.restoreState(savedInstanceState);
    }

    @Override
    public void refreshViews() {
        // Called by the manager as a Refreshable; rebinds every component and may show a pending
        // error toast.
        bindViews();
    }

    @Override
    public void updatePrices() {
        // Only the banner is refreshed on a price update; the other components keep their data
        // until the next bindViews.
        bannerCard.setData(purchaseManager.getBannerData(getViewContext()));
    }

    private void initModules() {
        purchaseManager = ModuleRegistry.get(PurchaseManager.class);
        sessionTracker = ModuleRegistry.get(ActivityLifecycleModule.class);
    }

    private void initViews() {
        featureCard = new FeatureCard();
        featureCard.bind(binding.layoutFeatures);
        priceCard = new PriceCard();
        priceCard.bind(binding.layoutPrice);
        bannerCard = new BannerCard();
        bannerCard.bind(binding.layoutBanner);
        headerCard = new HeaderCard(this);
        headerCard.initialize();
        // A card tap first tells the manager which PurchaseType was picked, then registers the
        // billing callback and logs the enum name in lower case as the "type" parameter.
        purchaseListCard = new PurchaseListCard(new PurchaseListCard.PurchaseListCardListener() {
            @Override
            public void onCardClicked(PurchaseType type) {
                purchaseManager.onPurchaseSelected(type);
                registerBillingListener();
                Analytics.logEvent("purchase_screen_card_clicked", new EventBuilder()
                        .addParam("type", type.name().toLowerCase())
                        .build());
            }
        });
        purchaseListCard.bind(binding.layoutCards);
        footerCard = new FooterCard();
        footerCard.bind(binding.layoutFooter);
        buyButton = new BuyButton(new BuyButton.BuyButtonListener() {
            @Override
            public void onBuyClicked() {
                // Registers the billing callback so results of this purchase reach the navigator.
                registerBillingListener();
                Analytics.logEvent("purchase_screen_buy_button_clicked");
            }
        });

        HeaderLabel headerLabel = new HeaderLabel();
        headerLabel.bind(binding.layoutHeaderLabel);
        // The same colour resource is passed as the first two style arguments, with null as the
        // third.
        int labelBackgroundColor = ColorUtils.getColor(getViewContext(), R.color.always_black_transparent_10);
        headerLabel.setStyle(new HeaderLabel.HeaderStyle(
                labelBackgroundColor,
                labelBackgroundColor,
                null
        ));

        SaleCard saleCard = new SaleCard();
        saleCard.bind(binding.layoutSale);
        // Sale data is set once here and is not part of bindViews, so refreshes do not update it.
        saleCard.setData(purchaseManager.getSaleData(getViewContext()));

        termsView = new TermsView(new TermsView.TermsViewListener() {
            @Override
            public void onTermsClicked() {
                Links.openLink(getViewContext(), LinkType.TERMS_OF_USE);
            }

            @Override
            public void onRestoreClicked() {
                purchaseManager.restorePurchases(getViewContext());
            }
        });
        termsView.bind(binding.layoutTerms);
        buyButton.bind(binding.buttonBuy);
        // openThankYouScreen is the action handed to the navigator, which also receives every
        // billing result through registerBillingListener.
        navigator = new Navigator(this, this::openThankYouScreen);
        loadingView = new LoadingView();
        loadingView.bind(binding.layoutLoading);
    }

    private void setupCloseButton() {
        // The close button appears only when the flag allows it; its tap calls onBackPressed, so
        // it also redirects to OverviewActivity when this is the task root.
        if (Flags.shouldShowCloseButton()) {
            binding.buttonClose.setVisibility(View.VISIBLE);
            binding.buttonClose.setOnClickListener(this::onCloseClicked);
            binding.buttonClose.setIconAndColor(R.drawable.ic_16_cross, purchaseManager.getCloseButtonColor(getViewContext()));
        } else {
            binding.buttonClose.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void applyBackgroundColor() {
        binding.getRoot().setBackgroundColor(purchaseManager.getBackgroundColor(getViewContext()));

    }

    private void loadPurchaseState() {
        loadingView.show();
        // Every outcome hides the overlay: success keeps this screen, failure opens the
        // not-available screen and logs the message only when it is non-null, and cancel opens the
        // offline screen.
        purchaseManager.loadPurchases(getViewContext(), new BillingModule.PurchaseFlowCallbacks() {
            @Override
            public void onFailure(String debugMessage) {
                loadingView.hide();
                openNotAvailableScreen();
                if (debugMessage != null) {
                    Analytics.logException(new RuntimeException(debugMessage));
                }
            }

            @Override
            public void onSuccess() {
                loadingView.hide();
            }

            @Override
            public void onCancel() {
                loadingView.hide();
                openOfflineScreen();
            }
        });
    }

    private void registerBillingListener() {
        // A new callback object is passed on each call; billing results go to the navigator, and
        // errors are logged wrapped in a RuntimeException.
        purchaseManager.addBillingListener(new BillingModule.BillingEventCallbacks() {
            @Override
            public void onBillingResult(com.android.billingclient.api.BillingResult billingResult) {
                PurchaseActivity.this.navigator.onBillingResult(billingResult);
            }

            @Override
            public void onError(String debugMessage) {
                Analytics.logException(new RuntimeException(debugMessage));
            }

        });
    }

    private void openNotAvailableScreen() {
        // Finishing first removes this screen, so back from the next screen does not return here.
        finish();
        startActivity(new Intent(this, BuyPremiumNotAvailableActivity.class));
    }

    private void openOfflineScreen() {
        finish();
        startActivity(new Intent(this, BuyPremiumOfflineActivity.class));
    }

    private void openThankYouScreen() {
        finish();
        startActivity(new Intent(this, PurchaseThankYouActivity.class));
    }

    private void bindViews() {
        // All components are refilled from the manager's current data, and the pending-error check
        // runs last, after rebinding.
        headerCard.setData(purchaseManager.getHeaderData(getViewContext()));
        featureCard.setData(purchaseManager.getFeatureData(getViewContext()));
        priceCard.setData(purchaseManager.getPriceData(getViewContext()));
        purchaseListCard.setData(purchaseManager.getCardsData(getViewContext()));
        footerCard.setData(purchaseManager.getFooterData(getViewContext()));
        termsView.setData(purchaseManager.getTermsData(getViewContext()));
        buyButton.setData(purchaseManager.getBuyButtonData(getViewContext()));
        showToastIfNeeded();
    }

    private void showToastIfNeeded() {
        // A null message means nothing to show; a shown message is cleared so later bindViews
        // calls, on each resume or refresh, do not repeat it.
        String error = purchaseManager.getErrorMessage();
        if (error != null) {
            Toast.makeText(getViewContext(), error, Toast.LENGTH_SHORT).show();
            purchaseManager.clearError();
        }
    }
}
