/*
 * Shows a long purchase screen driven by a LongPurchaseManager from ModuleRegistry, with
 * subscription, yearly and lifetime cards, a promo banner, a decorative rectangle and a faint
 * confetti layer. onCreate builds and binds components, sets the background, starts loading
 * purchases, configures the close button, applies window insets and starts the confetti, in that
 * order. bindViews refills most components on each onResume and on refreshViews while this
 * activity is the manager's refresh listener, and updatePrices fills the yearly and lifetime
 * cards. A card or buy tap registers a billing callback, with the card's PurchaseType or null,
 * whose results go to a Navigator that opens the thank-you screen.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import base.BaseActivity;

import databinding.PurchaseLongBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import components.LoadingView;
import components.Footnote;
import components.FeatureList;
import components.FooterCard;
import components.TermsView;
import components.PromoBanner;
import components.PurchaseCardList;
import components.PriceLabel;
import components.FeatureCard;
import components.HeaderLabel;
import components.DiscountLabel;
import components.Navigator;
import components.SubscriptionCard;
import components.BuyButton;
import components.YearlyCard;
import components.LifetimeCard;

import models.InsetsBuilder;
import models.LinkType;
import models.PurchaseType;

import net.syravo.R;
import net.syravo.activities.premium.BuyPremiumNotAvailableActivity;
import net.syravo.activities.premium.BuyPremiumOfflineActivity;
import net.syravo.modules.ui.BillingModule;
import net.syravo.modules.ui.LongPurchaseManager;
import net.syravo.modules.ui.ActivityLifecycleModule;
import net.syravo.modules.ModuleRegistry;
import net.syravo.modules.Refreshable;
import net.syravo.views.custom.PurchaseLongRectangle;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import utils.ColorUtils;
import utils.Analytics;
import utils.Links;
import utils.ViewUtils;
import utils.Flags;

import callbacks.ValueConsumer;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

import analytics.EventBuilder;

@Deprecated
public class PurchaseLongActivity extends BaseActivity<PurchaseLongBinding> implements Refreshable, ActivityLifecycleModule.ModuleListener {
    /**
     * Bound in initViews; yearlyCard and lifetimeCard get data only through updatePrices, and the
     * rest are refilled in bindViews.
     */
    private FeatureCard featureCard;
    private SubscriptionCard subscriptionCard;
    private YearlyCard yearlyCard;
    private LifetimeCard lifetimeCard;
    private PurchaseCardList purchaseCardList;
    private FooterCard footerCard;
    private TermsView termsView;
    private PromoBanner promoBanner;
    private BuyButton buyButton;
    private Navigator navigator;
    private LoadingView loadingView;

    /**
     * Set in initModules before super.onCreate, because the overridden restoreState dereferences
     * it.
     */
    private LongPurchaseManager purchaseManager;
    private ActivityLifecycleModule sessionTracker;

    @Override
    protected PurchaseLongBinding createBinding() {
        return PurchaseLongBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getScreenName() {
        return "PurchaseLongActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Modules come before super.onCreate so restoreState can use the manager; initViews needs
        // binding and runs after it; the later steps use the components it creates.
        initModules();
        super.onCreate(savedInstanceState);
        initViews();
        // applyBackground hides the rectangle, and the first bindViews in onResume shows it again
        // only if the manager returns non-empty rectangle data.
        applyBackground();
        loadPurchaseState();
        setupCloseButton();
        // Insets are applied after initViews because the callback moves the rectangle, close
        // button, buy button and several layouts.
        adjustInsets();
        startConfetti();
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
        // Rebinding on each resume shows data that changed while hidden, before the refresh
        // listener is attached again.
        bindViews();
        purchaseManager.addRefreshListener(this);
        sessionTracker.addListener(this);
    }

    @Override
    protected void onPause() {
        // Mirrors onResume, so callbacks reach this activity only while it is resumed.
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
        // As the only activity in its task, back finishes it and opens OverviewActivity instead of
        // emptying the task; otherwise normal back handling applies.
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
        bindViews();
    }

    @Override
    public void updatePrices() {
        // The yearly and lifetime cards receive data only here, so they show prices only after the
        // manager calls updatePrices.
        yearlyCard.setData(purchaseManager.getYearlyData(getViewContext()));
        lifetimeCard.setData(purchaseManager.getLifetimeData(getViewContext()));
    }

    private void initModules() {
        purchaseManager = ModuleRegistry.get(LongPurchaseManager.class);
        sessionTracker = ModuleRegistry.get(ActivityLifecycleModule.class);
    }

    private void initViews() {
        featureCard = new FeatureCard();
        featureCard.bind(binding.layoutFeatures);
        subscriptionCard = new SubscriptionCard();
        subscriptionCard.bind(binding.layoutSubscription);
        yearlyCard = new YearlyCard();
        yearlyCard.bind(binding.layoutYearly);
        lifetimeCard = new LifetimeCard();
        lifetimeCard.bind(binding.layoutLifetime);
        // Unlike the buy button, a card tap passes its PurchaseType into registerBillingListener;
        // it also logs the enum name in lower case as the "type" parameter.
        purchaseCardList = new PurchaseCardList(new PurchaseCardList.PurchaseCardListListener() {
            @Override
            public void onCardClicked(PurchaseType type) {
                registerBillingListener(type);
                Analytics.logEvent("purchase_screen_card_clicked", new EventBuilder()
                        .addParam("type", type.name().toLowerCase())
                        .build());
            }
        });
        purchaseCardList.bind(binding.layoutCards);
        // The vertical offset of the card list comes from the manager and is set once, not on
        // refresh.
        ViewUtils.setTranslationY(binding.layoutCards, purchaseManager.getCardsTranslationY(getViewContext()));
        footerCard = new FooterCard();
        footerCard.bind(binding.layoutFooter);
        buyButton = new BuyButton(new BuyButton.BuyButtonListener() {
            @Override
            public void onBuyClicked() {
                // A null type is passed to addBillingListener for the buy button.
                registerBillingListener(null);
                Analytics.logEvent("purchase_screen_buy_button_clicked");
            }
        });
        buyButton.bind(binding.buttonBuy);


        HeaderLabel headerLabel = new HeaderLabel();
        headerLabel.bind(binding.layoutHeaderLabel);
        // Header style, discount, price label and feature list below are set once here and are not
        // updated by bindViews.
        headerLabel.setStyle(purchaseManager.getHeaderLabelStyle(getViewContext()));

        DiscountLabel discountLabel = new DiscountLabel();
        discountLabel.bind(binding.layoutDiscount);
        discountLabel.setData(purchaseManager.getSaleData(getViewContext()));

        PriceLabel priceLabel = new PriceLabel();
        priceLabel.bind(binding.layoutPriceLabel);
        priceLabel.setData(purchaseManager.getPriceLabelData(getViewContext()));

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

        promoBanner = new PromoBanner();
        promoBanner.bind(binding.layoutPromoBanner);
        // The banner animation starts here, before the banner gets data in the first bindViews.
        promoBanner.startAnimation();

        FeatureList featureList = new FeatureList();
        featureList.bind(binding.layoutFeatureList);
        featureList.setData(purchaseManager.getFeatureListData(getViewContext()));

        Footnote footnote = new Footnote();
        // The footnote is bound but receives no data in this class.
        footnote.bind(binding.layoutFootnote);

        navigator = new Navigator(this, this::openThankYouScreen);
        loadingView = new LoadingView();
        loadingView.bind(binding.layoutLoading);
    }

    private void setupCloseButton() {
        // When shown, the close button takes both its circle and icon colours from the manager,
        // and its tap behaves like back.
        if (Flags.shouldShowCloseButton()) {
            binding.buttonClose.setVisibility(View.VISIBLE);
            binding.buttonClose.setOnClickListener(this::onCloseClicked);
            binding.buttonClose.setBackgroundCircleColor(purchaseManager.getCloseCircleColor(getViewContext()));
            binding.buttonClose.setIconAndColor(R.drawable.ic_16_cross, purchaseManager.getCloseIconColor(getViewContext()));
        } else {
            binding.buttonClose.setVisibility(View.GONE);
        }
    }

    private void startConfetti() {
        Context context = getViewContext();
        // The confetti view is found by id instead of through binding; its height comes from the
        // manager and alpha 0.2 keeps it faint.
        KonfettiView confettiView = findViewById(R.id.confetti);

        ViewGroup.LayoutParams layoutParams = confettiView.getLayoutParams();
        layoutParams.height = purchaseManager.getConfettiHeight(context);
        confettiView.setLayoutParams(layoutParams);
        confettiView.setAlpha(0.2f);

        // The emitter runs for 2 minutes at 15 squares per second, up to 120 × 15 = 1800 in total,
        // spawned at points along the top edge between relative (0,0) and (1,0); angle 90 with
        // spread 360 lets them leave in any direction, each living 4000 ms and fading out, in one
        // of five resource colours.
        confettiView.start(new PartyFactory(new Emitter(2L, TimeUnit.MINUTES).perSecond(15))
                .angle(90)
                .spread(360)
                .shapes(Collections.singletonList(Shape.Square.INSTANCE))
                .colors(Arrays.asList(
                        ColorUtils.getColor(context, R.color.confetti_1),
                        ColorUtils.getColor(context, R.color.confetti_2),
                        ColorUtils.getColor(context, R.color.confetti_3),
                        ColorUtils.getColor(context, R.color.confetti_4),
                        ColorUtils.getColor(context, R.color.confetti_5)
                ))
                .sizes(Collections.singletonList(new Size(6, 15.0f, 0.2f)))
                .setSpeedBetween(0.2f, 0.8f)
                .timeToLive(4_000L)
                .fadeOutEnabled(true)
                .delay(0)
                .position(new Position.Relative(0.0, 0.0).between(
                        new Position.Relative(1.0, 0.0)))
                .build());
    }

    private void adjustInsets() {
        // Background and border are transparent, and the boolean argument is true when the manager
        // reports that the background is not light.
        InsetsBuilder builder = new InsetsBuilder(this, binding.getRoot())
                .withBackground(ColorUtils.getColor(getViewContext(), R.color.transparent),
                        !purchaseManager.hasLightBackground(getViewContext()))
                .withBorder(ColorUtils.getColor(getViewContext(), R.color.transparent));
        ViewUtils.applyInsets(builder, new ValueConsumer<androidx.core.graphics.Insets, androidx.core.graphics.Insets>() {
            @Override
            public void accept(androidx.core.graphics.Insets top, androidx.core.graphics.Insets bottom) {
                // Both rectangle dimensions are negated, moving it up by its offset and letting it
                // extend past its bottom neighbour by its padding.
                ViewUtils.setTranslationY(binding.rectangle, -ColorUtils.getDimension(getViewContext(), R.dimen.purchase_screen_long_rectangle_vertical_offset));
                ViewUtils.setMarginBottom(binding.rectangle, -ColorUtils.getDimension(getViewContext(), R.dimen.purchase_screen_long_rectangle_padding_bottom));
                // The close button is moved down and the features get a top margin, both by the
                // top inset, keeping them below the status area.
                ViewUtils.setTranslationY(binding.buttonClose, top.top);
                ViewUtils.setMarginTop(binding.layoutFeatures.getRoot(), top.top);

                // The scroll view clears the bottom inset plus the list margin; for example an
                // inset of 48 with a margin of 16 gives 64.
                ViewUtils.setMarginBottom(binding.scrollView, bottom.bottom
                        + ColorUtils.getDimension(getViewContext(), R.dimen.bottom_buttons_page_list_margin));
                ViewUtils.setPaddingBottom(binding.layoutContent, bottom.bottom
                        + ColorUtils.getDimension(getViewContext(), R.dimen.bottom_buttons_page_list_padding));
                ViewUtils.setMarginBottom(binding.buttonBuy, bottom.bottom);
                // Margin and translation cancel visually: with a top inset of 24 the card gets 24
                // more space above and is shifted up 24.
                ViewUtils.setMarginTop(binding.layoutLifetime.getRoot(), top.top);
                ViewUtils.setTranslationY(binding.layoutLifetime.getRoot(), -top.top);

                // Adjust the height of the rectangle
                ViewGroup.LayoutParams rectangleLayoutParams = binding.rectangle.getLayoutParams();
                // Height grows with the inset: a top inset of 24 gives 24 plus
                // purchase_rectangle_top_height.
                rectangleLayoutParams.height = top.top
                        + ColorUtils.getDimension(getViewContext(), R.dimen.purchase_rectangle_top_height);
                binding.rectangle.setLayoutParams(rectangleLayoutParams);
            }
        });
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void applyBackground() {
        binding.getRoot().setBackgroundColor(purchaseManager.getScreenBackgroundColor(getViewContext()));
        // Hidden until bindViews decides from the manager's rectangle data.
        binding.rectangle.setVisibility(View.GONE);
    }

    private void loadPurchaseState() {
        loadingView.show();
        // Every outcome hides the overlay: success keeps this screen, failure opens the
        // not-available screen and logs only a non-null message, and cancel opens the offline
        // screen.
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

    private void registerBillingListener(PurchaseType type) {
        // type is null when the buy button triggered the call; billing results go to the navigator
        // and errors are logged wrapped in a RuntimeException.
        purchaseManager.addBillingListener(type, new BillingModule.BillingEventCallbacks() {
            @Override
            public void onBillingResult(com.android.billingclient.api.BillingResult billingResult) {
                PurchaseLongActivity.this.navigator.onBillingResult(billingResult);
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
        // The rectangle is shown or hidden first, then each component is refilled, and the
        // pending-error toast check runs last.
        showRectangle(purchaseManager.getRectangleData(getViewContext()));
        featureCard.setData(purchaseManager.getFeatureData(getViewContext()));
        subscriptionCard.setData(purchaseManager.getPriceData(getViewContext()));
        purchaseCardList.setData(purchaseManager.getCardsData(getViewContext()));
        footerCard.setData(purchaseManager.getFooterData(getViewContext()));
        termsView.setData(purchaseManager.getTermsData(getViewContext()));
        promoBanner.setData(purchaseManager.getPromoBannerData(getViewContext()));
        buyButton.setData(purchaseManager.getBuyButtonData(getViewContext()));
        showToastIfNeeded();
    }

    private void showToastIfNeeded() {
        // A null message means nothing to show; a shown message is cleared so the next resume or
        // refresh does not repeat it.
        String error = purchaseManager.getErrorMessage();
        if (error != null) {
            Toast.makeText(getViewContext(), error, Toast.LENGTH_SHORT).show();
            purchaseManager.clearError();
        }
    }

    private void showRectangle(PurchaseLongRectangle.RectangleData rectangleData) {
        // Data equal to the EMPTY value hides the rectangle; any other data is applied and made
        // visible.
        if (!PurchaseLongRectangle.RectangleData.EMPTY.equals(rectangleData)) {
            binding.rectangle.setData(rectangleData);
            binding.rectangle.setVisibility(View.VISIBLE);
        } else {
            binding.rectangle.setVisibility(View.GONE);
        }
    }
}
