/*
 * Shows a lifetime premium offer: a header, a price card, a buy button, a close button and a link
 * to all plans, coloured from the theme's primary and accent colours. onCreate picks a status bar
 * controller by API level, builds presenters for the price card and floating button, starts a
 * carousel, wires the clicks, records in preferences that the offer was seen and logs an analytics
 * event. updateViews reads the lifetime purchase from the purchase store, fills the price card,
 * enables the buy button from the shared buyEnabled state and shows any pending message once as a
 * toast. It runs on every onResume and on onPurchasesUpdated; the activity is registered with
 * themeContract only between onResume and onPause, and the slide animator runs only between
 * onStart and onStop.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.data.PURCHASE;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareLinearLayout;

import unnamed.Action;
import unnamed.ActivityHandler;
import unnamed.ActivityInterface;
import unnamed.AnalyticsLogger;
import unnamed.Api30StatusBarController;
import unnamed.Api35StatusBarController;
import unnamed.BaseActivity;
import unnamed.BillingCallback;
import unnamed.ButtonStyle;
import unnamed.CarouselHelper;
import unnamed.ClickListenerFactory;
import unnamed.ErrorReporter;
import unnamed.FeatureFlags;
import unnamed.FeatureFlagsProvider;
import unnamed.HeaderBinding;
import unnamed.IconDrawableFactory;
import unnamed.LegacyStatusBarController;
import unnamed.LifetimePremiumBinding;
import unnamed.ObservableModule;
import unnamed.OverlayBinding;
import unnamed.PlanClickListener;
import unnamed.PremiumProvider;
import unnamed.PresenterClickListener;
import unnamed.PriceCardBinding;
import unnamed.PrefKeys;
import unnamed.PurchaseInfo;
import unnamed.PurchaseState;
import unnamed.PurchaseStore;
import unnamed.ScreenPresenter;
import unnamed.ServiceLocator;
import unnamed.SlideAnimator;
import unnamed.StatusBarController;
import unnamed.TermsBinding;
import unnamed.ThemeContract;
import unnamed.ThemeController;
import unnamed.ThemeUtils;
import unnamed.ViewAction;
import unnamed.ViewFinder;
import unnamed.ViewPresenter;
import unnamed.ViewUtils;
import unnamed.WindowDecorWrapper;
import androidx.viewbinding.ViewBinding;

public class LifetimePremiumActivity extends BaseActivity implements ActivityInterface {
    /**
     * Draws into the price card binding; created in onCreate and reused by every updateViews call.
     */
    public ScreenPresenter priceCardPresenter;
    /**
     * Attached to the floating button in onCreate and restyled on every updateViews call.
     */
    public ScreenPresenter buttonPresenter;

    /**
     * Started in onStart and stopped in onStop.
     */
    public SlideAnimator slideAnimator;
    /**
     * Attached to the carousel in onCreate and halted in onDestroy by clearing isRunning and
     * dropping its handler's pending work.
     */
    public CarouselHelper carouselHelper;
    /**
     * Located once in onCreate and cast to ThemeController, ObservableModule and PurchaseState, so
     * the located object must implement all of them.
     */
    public ThemeContract themeContract;

    public LifetimePremiumActivity() {
        super(0);
    }

    @Override
    public final void onPurchasesUpdated() {
        updateViews();
    }

    @Override
    public final void handleBackPressed() {
        // If this screen is the task root, finishing would leave no screen in the task, so it
        // opens OverviewActivity instead and logs an exception because this case is not expected.
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
            AnalyticsLogger.logException(new RuntimeException("Task is root. Should not happen!"));
            return;
        }
        // In the normal case the base class handles back.
        super.handleBackPressed();
    }

    @Override
    public final String getScreenName() {
        return "LifetimePremiumActivity";
    }

    /**
     * Checks the required views in a fixed order; id tracks the top-level view being checked,
     * while cardId and headerId track children of the price card and header, so each failure names
     * the missing view. Overlay and terms are bound by their own bind methods, and after
     * ErrorReporter.fail the method returns null.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_lifetime_premium, null, false);
        int id = R.id.button_buy;
        RectangleButton buyButton = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_buy);
        if (buyButton != null) {
            id = R.id.icon_cross;
            CircleButton2 closeButton = (CircleButton2) ViewFinder.findChildViewById(view, R.id.icon_cross);
            if (closeButton != null) {
                id = R.id.layout_bottom;
                // layout_bottom is only checked for presence and is not kept in the binding.
                if ((InsetAwareLinearLayout) ViewFinder.findChildViewById(view, R.id.layout_bottom) != null) {
                    id = R.id.layout_card;
                    View layoutCard = ViewFinder.findChildViewById(view, R.id.layout_card);
                    if (layoutCard != null) {
                        int cardId = R.id.card_content;
                        if ((LinearLayout) ViewFinder.findChildViewById(layoutCard, R.id.card_content) == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(layoutCard.getResources().getResourceName(cardId)));
                            return null;
                        }
                        cardId = R.id.card_overlay;
                        View cardOverlay = ViewFinder.findChildViewById(layoutCard, R.id.card_overlay);
                        if (cardOverlay == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(layoutCard.getResources().getResourceName(cardId)));
                            return null;
                        }
                        cardId = R.id.text_price;
                        TextView priceText = (TextView) ViewFinder.findChildViewById(layoutCard, R.id.text_price);
                        if (priceText == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(layoutCard.getResources().getResourceName(cardId)));
                            return null;
                        }
                        PriceCardBinding priceCard = new PriceCardBinding((MaterialCardView) layoutCard, cardOverlay, priceText);
                        id = R.id.layout_header;
                        View layoutHeader = ViewFinder.findChildViewById(view, R.id.layout_header);
                        if (layoutHeader != null) {
                            int headerId = R.id.text_introducing;
                            TextView introducingText = (TextView) ViewFinder.findChildViewById(layoutHeader, R.id.text_introducing);
                            if (introducingText == null) {
                                ErrorReporter.fail("Missing required view with ID: ".concat(layoutHeader.getResources().getResourceName(headerId)));
                                return null;
                            }
                            headerId = R.id.text_lifetime;
                            TextView lifetimeText = (TextView) ViewFinder.findChildViewById(layoutHeader, R.id.text_lifetime);
                            if (lifetimeText == null) {
                                ErrorReporter.fail("Missing required view with ID: ".concat(layoutHeader.getResources().getResourceName(headerId)));
                                return null;
                            }
                            HeaderBinding header = new HeaderBinding((LinearLayout) layoutHeader, introducingText, lifetimeText, 0);
                            id = R.id.layout_overlay;
                            View layoutOverlay = ViewFinder.findChildViewById(view, R.id.layout_overlay);
                            if (layoutOverlay != null) {
                                OverlayBinding overlay = OverlayBinding.bind(layoutOverlay);
                                id = R.id.layout_terms;
                                View layoutTerms = ViewFinder.findChildViewById(view, R.id.layout_terms);
                                if (layoutTerms != null) {
                                    TermsBinding terms = TermsBinding.bind(layoutTerms);
                                    id = R.id.text_show_all_plans;
                                    TextView showAllPlansText = (TextView) ViewFinder.findChildViewById(view, R.id.text_show_all_plans);
                                    if (showAllPlansText != null) {
                                        return new LifetimePremiumBinding((RelativeLayout) view, buyButton, closeButton, priceCard, header, overlay, terms, showAllPlansText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for a missing top-level view; id holds the last one tried.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get presenter
        this.themeContract = (ThemeContract) ServiceLocator.get(ThemeContract.class);

        // Set up status bar
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowDecorWrapper decorWrapper = new WindowDecorWrapper(decorView);
        // The controller is chosen by SDK level: 35 and up, 30 to 34, or below 30. For example, on
        // API 33 in dark mode the API 30 controller is used and isLight is false, so both bars get
        // light styling turned off.
        int sdkInt = Build.VERSION.SDK_INT;
        StatusBarController statusBarController;
        if (sdkInt >= 35) {
            statusBarController = new Api35StatusBarController(window, decorWrapper);
        } else if (sdkInt >= 30) {
            statusBarController = new Api30StatusBarController(window, decorWrapper);
        } else {
            statusBarController = new LegacyStatusBarController(window, decorWrapper);
        }
        ThemeController themeController = (ThemeController) this.themeContract;
        boolean isDark = ThemeUtils.isDarkMode(this);
        int accentColor = themeController.getAccentColor(this);
        boolean isLight = !isDark;
        // The status bar takes the accent colour, the same colour used for the content background
        // below.
        ThemeUtils.setStatusBarColor(this, accentColor);
        statusBarController.setLightStatusBar(isLight);
        statusBarController.setLightNavigationBar(isLight);

        // Header texts
        HeaderBinding header = ((LifetimePremiumBinding) binding).header;
        TextView introducingTextView = (TextView) header.introducing;
        TextView lifetimeTextView = (TextView) header.lifetime;
        introducingTextView.setVisibility(View.INVISIBLE);
        lifetimeTextView.setVisibility(View.INVISIBLE);

        // The header texts end up visible and tinted with the theme's primary colour.
        int primaryColor = ViewUtils.getPrimaryColor(this);
        introducingTextView.setVisibility(View.VISIBLE);
        lifetimeTextView.setVisibility(View.VISIBLE);

        introducingTextView.setTextColor(primaryColor);

        lifetimeTextView.setVisibility(View.VISIBLE);
        lifetimeTextView.setTextColor(primaryColor);

        // Price card
        BillingCallback billingCallback = new BillingCallback(this);
        // The price card presenter gets a billing callback as listener; the price text stays
        // hidden until updateViews sets and shows it.
        ScreenPresenter presenter = new ScreenPresenter(2);
        presenter.listener = billingCallback;
        priceCardPresenter = presenter;
        PriceCardBinding priceCard = ((LifetimePremiumBinding) binding).priceCard;
        presenter.binding = priceCard;
        priceCard.priceText.setVisibility(View.INVISIBLE);

        // The floating button presenter is built around an activity-bound handler and attached to
        // the floating button view.
        ActivityHandler activityHandler = new ActivityHandler(7, this);
        (buttonPresenter = new ScreenPresenter(activityHandler)).attachTo(((LifetimePremiumBinding) binding).floatingButton);

        // Animator
        BillingCallback animatorCallback = new BillingCallback(this);
        // The slide animator gets its own billing callback, separate from the one used by the
        // price card presenter.
        slideAnimator = new SlideAnimator(this, animatorCallback);
        (carouselHelper = new CarouselHelper()).attach(((LifetimePremiumBinding) binding).carousel);

        // Update background color
        ((LifetimePremiumBinding) binding).contentLayout.setBackgroundColor(((ThemeController) themeContract).getAccentColor(this));

        // The carousel is shown only after it is attached and the background colour is set.
        carouselHelper.show();

        // Observe changes
        ((ThemeController) themeContract).observe(this, new Action(7, this));

        // Set click listeners
        ((LifetimePremiumBinding) binding).closeButton.setOnClickListener(new PlanClickListener(this, 0));
        ((LifetimePremiumBinding) binding).buyButton.setOnClickListener(new PlanClickListener(this, 1));

        // Set up views
        RectangleButton rectangleButton = ((LifetimePremiumBinding) binding).buyButton;
        // The buy button uses the primary colour with an accent gradient, matching the header and
        // the show-all-plans link.
        rectangleButton.setColor(ViewUtils.getPrimaryColor(this));
        ((LifetimePremiumBinding) binding).buyButton.setGradientColor(((ThemeController) themeContract).getAccentColor(this));
        TextView showAllPlansText = ((LifetimePremiumBinding) binding).showAllPlansText;
        showAllPlansText.setTextColor(ViewUtils.getPrimaryColor(this));
        ((LifetimePremiumBinding) binding).showAllPlansText.setOnClickListener(new ClickListenerFactory(23, this));

        // Mark the lifetime offer as seen
        ServiceLocator.get(PremiumProvider.class);
        // The seen flag is set to TRUE on every creation, including recreation after a
        // configuration change.
        PrefKeys.set(PrefKeys.LIFETIME_PREMIUM_SEEN, Boolean.TRUE);

        // Log event
        AnalyticsLogger.logEvent("lifetime_premium_screen_shown");
    }

    @Override
    public final void onDestroy() {
        CarouselHelper carouselHelper = this.carouselHelper;
        // Clearing isRunning and removing every pending callback and message (the null token
        // matches all of them) stops the carousel before the activity is torn down.
        carouselHelper.isRunning = false;
        ((Handler) carouselHelper.handler).removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((ObservableModule) themeContract).removeListener(this);

        // Unregistering before super.onPause stops callbacks from reaching a paused activity.
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Views are refreshed before registering, so the screen is current even if no update
        // arrives while resumed.
        super.onResume();

        // Set up UI
        updateViews();

        // Subscribe
        ((ObservableModule) themeContract).addListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The animator runs only while the activity is started.
        slideAnimator.start();
    }

    @Override
    public final void onStop() {
        // The animator is stopped before super.onStop.
        slideAnimator.stop();
        super.onStop();
    }

    public final void updateViews() {
        ViewPresenter presenter = this.priceCardPresenter;
        ThemeController themeController = (ThemeController) this.themeContract;
        // The lifetime purchase is looked up under PURCHASE.K and passed to resolvePremium; a null
        // result leaves the overlay visible and the card without a click listener.
        PurchaseInfo lifetimeInfo = themeController.resolvePremium(((PurchaseStore) themeController.getPurchaseStore()).getPurchase(PURCHASE.K));
        // The summary text is built from lifetimeInfo even when it is null, so the price text
        // always gets some content.
        String priceSummary = IconDrawableFactory.getPremiumSummary(this, lifetimeInfo);
        boolean isPurchased = lifetimeInfo != null;

        presenter.applyAction(new ViewAction(11));

        // Cover card with overlay
        ((PriceCardBinding) presenter.binding).cardOverlay.setVisibility(isPurchased ? View.GONE : View.VISIBLE);

        // Set price text
        ((PriceCardBinding) presenter.binding).priceText.setVisibility(View.VISIBLE);
        ((PriceCardBinding) presenter.binding).priceText.setText(priceSummary);

        ViewBinding priceCardBinding = (ViewBinding) presenter.binding;
        // The card is clickable only when lifetime info resolved; otherwise the listener is set to
        // null so one from an earlier update does not remain.
        if (isPurchased) {
            ((PriceCardBinding) priceCardBinding).card.setOnClickListener(new PresenterClickListener(17, presenter));
        } else {
            ((PriceCardBinding) priceCardBinding).card.setOnClickListener(null);
        }

        ScreenPresenter buttonPresenter = this.buttonPresenter;
        // The feature flag and the primary colour together decide the floating button style on
        // each update.
        boolean isFlagEnabled = ((FeatureFlagsProvider) ServiceLocator.get(FeatureFlags.class)).isEnabled(FeatureFlags.LIFETIME_FLAG);
        buttonPresenter.applyStyle(new ButtonStyle(ViewUtils.getPrimaryColor(this), isFlagEnabled));

        ((LifetimePremiumBinding) binding).buyButton.setEnabled(((PurchaseState) themeContract).buyEnabled);

        String messageToShow = ((ThemeController) themeContract).message;
        // The message is shown once and then cleared, so later updateViews calls on resume or
        // purchase updates do not repeat the toast.
        if (messageToShow != null) {
            Toast.makeText(this, messageToShow, Toast.LENGTH_SHORT).show();
            ((ThemeController) themeContract).message = null;
        }
    }
}
