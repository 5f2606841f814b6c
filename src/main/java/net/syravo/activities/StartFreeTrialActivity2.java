/*
 * Runs the onboarding screen that offers a free-trial subscription. onCreate wires the managers,
 * buttons, price label, banner animator, gradient background and edge-to-edge layout. Each resume
 * re-fetches the trial message, which decides whether the buy button is enabled, and registers the
 * screen for subscription changes until onStop. A buy click asks FreeTrialManager for billing
 * parameters and hands them to PurchaseHandler, whose completion callback is onSubscribed. The
 * back, close, skip, error and subscribed paths all end in finishOnboarding, and the two
 * navigation flags survive activity recreation through the saved-state bundle.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import display.DisplayCutoutHelper;

import base.BaseActivity;

import bindings.StartFreeTrialBinding;

import components.PremiumBannerAnimator;
import components.PriceLabelHelper;
import components.PurchaseHandler;

import net.syravo.R;
import net.syravo.activities.premium.BuyPremiumThankYouActivity;
import net.syravo.modules.ModuleProvider;
import net.syravo.modules.SubscriptionListener;
import net.syravo.modules.ui.ColorThemeManager;
import net.syravo.modules.ui.FreeTrialManager;
import net.syravo.modules.ui.PurchaseManager;

import utils.Logger;
import utils.ResourceUtils;
import utils.SelectMoodSource;
import utils.ThemeUtils;

import callbacks.ResultCallback;

import analytics.EventBuilder;

import common.IntPair;

public class StartFreeTrialActivity2 extends BaseActivity<StartFreeTrialBinding> implements SubscriptionListener {

    // STATE
    private boolean shouldNavigateToSelectMood;
    /**
     * Decides whether an error reported by FreeTrialManager closes the screen. The default of true
     * matches the fallback used in readSavedState.
     */
    private boolean shouldNavigateNextWhenError = true;

    // MANAGERS
    private FreeTrialManager freeTrialManager;
    private ColorThemeManager colorThemeManager;

    // VIEW
    private PurchaseHandler purchaseHandler;
    private PremiumBannerAnimator premiumBannerAnimator;


    @Override
    protected StartFreeTrialBinding createBinding() {
        return StartFreeTrialBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View settings
        ThemeUtils.applyTheme(this);

        // Initialize
        initManagers();
        // The order matters: initManagers must run first because later setup reads
        // colorThemeManager. setupPurchaseHandlers must precede initPurchaseManager, which shows
        // the banner animator created there.
        setupPurchaseHandlers();
        setupBuyButton();
        setupSkipButton();
        setupCloseButton();
        initPurchaseManager();
        setupGradientBackground();
        setupStatusBar();

        Logger.logEvent("start_free_trial_screen_shown");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // PurchaseHandler receives the start and stop lifecycle calls from this activity, so it
        // must already exist from onCreate.
        purchaseHandler.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // The refresh runs before the listener is added, so the buy button reflects the current
        // state even if no change event arrives later.
        updateSubscriptionInfo();

        freeTrialManager.addSubscriptionListener(this);
    }

    @Override
    protected void onStop() {
        // This removal pairs with the registration in onResume.
        freeTrialManager.removeSubscriptionListener(this);

        purchaseHandler.onStop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        premiumBannerAnimator.release();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes through the same logging and navigation as the close
        // and skip buttons.
        finishOnboarding("start_free_trial_screen_back", false);
    }

    @Override
    protected String getScreenName() {
        return "StartFreeTrialActivity2";
    }

    private void setupGradientBackground() {
        IntPair<Integer, Integer> gradientColors = colorThemeManager.getGradientColors(getContext());

        int topColor = gradientColors.first;
        int bottomColor = gradientColors.second;

        int[] colors = new int[]{topColor, bottomColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        binding.getRoot().setBackground(gradientDrawable);

        // The root gradient spans the screen height. midRatio picks the colour found midHeight
        // above its bottom edge. For example, a screen of 2000 with dimensions of 200 and 600
        // gives midHeight 400 and midRatio 0.8, which is 80% of the way from topColor to
        // bottomColor.
        int screenHeight = ThemeUtils.getScreenHeight(getContext());
        int gradient1Height = ResourceUtils.getDimension(getContext(), R.dimen.start_free_trial_bottom_1_gradient_height);
        int gradient3Height = ResourceUtils.getDimension(getContext(), R.dimen.start_free_trial_bottom_2_gradient_height);

        int midHeight = gradient3Height - gradient1Height;
        float midRatio = 1 - (float) midHeight / (float) screenHeight;

        int midColor = ColorUtils.blendARGB(topColor, bottomColor, midRatio);

        View gradient1View = binding.gradientBottom1;
        // The first bottom view fades from transparent to that middle colour, and the second view
        // continues from the middle colour to bottomColor, so their colours meet at midColor.
        int[] gradient1Colors = new int[]{ResourceUtils.getColor(this, R.color.transparent), midColor};
        GradientDrawable gradient1Drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient1Colors);
        gradient1View.setBackground(gradient1Drawable);

        View gradient2View = binding.gradientBottom2;
        int[] gradient2Colors = new int[]{midColor, bottomColor};
        GradientDrawable gradient2Drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient2Colors);
        gradient2View.setBackground(gradient2Drawable);
    }

    private void initPurchaseManager() {
        // The banner stays visible until FreeTrialManager reports success or error through the
        // callback below.
        premiumBannerAnimator.show();

        // Add callback
        freeTrialManager.addCallback(getContext(), new FreeTrialManager.FreeTrialCallback() {
            @Override
            public void onSuccess() {
                premiumBannerAnimator.hide();
            }

            @Override
            public void onError() {
                premiumBannerAnimator.hide();

                // When the flag is false, an error only hides the banner and the user stays on the
                // screen.
                if (shouldNavigateNextWhenError) {
                    finishOnboarding("start_free_trial_screen_error", false);
                }
            }

        });
    }

    private void setupBuyButton() {
        binding.buttonBuy.setOnClickListener(this::onBuyClicked);
        // The button starts enabled, but the first trial-message result in updateSubscriptionInfo
        // may disable it.
        binding.buttonBuy.setEnabled(true);
    }

    private void setupCloseButton() {
        binding.buttonClose.setOnClickListener(this::onCloseClicked);

        // The close button takes its colour from the top of the same gradient used for the
        // background.
        int priceColor = colorThemeManager.getGradientColors(getContext()).first;

        binding.buttonClose.setColors(priceColor, ResourceUtils.getColor(getContext(), R.color.always_white_70));
        binding.buttonClose.setIcon(R.drawable.ic_16_cross, ResourceUtils.getColor(getContext(), R.color.always_white_70));
    }

    private void setupPurchaseHandlers() {
        PriceLabelHelper priceLabelHelper = new PriceLabelHelper();
        priceLabelHelper.setLabelView(binding.layoutPriceLabel);
        priceLabelHelper.setState(new PriceLabelHelper.PriceLabelState(colorThemeManager.getPriceColor(getContext())));

        // PurchaseHandler calls onSubscribed once a purchase completes, which leads to
        // confirmTrial and the thank-you screen.
        purchaseHandler = new PurchaseHandler(this, this::onSubscribed);

        premiumBannerAnimator = new PremiumBannerAnimator();
        premiumBannerAnimator.attach(binding.layoutBanner);
    }

    private void setupStatusBar() {
        Window window = getWindow();

        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        window.setStatusBarColor(ResourceUtils.getColor(getContext(), R.color.transparent));

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // Configure the behavior of the hidden system bars.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        windowInsetsController.setAppearanceLightNavigationBars(false);
        windowInsetsController.setAppearanceLightStatusBars(false);

        // One additional step needed for android P (support for notch)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.setCutoutMode(window.getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets statusBarSafeAreaInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets navigationSafeAreaInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                // Only layoutContent is padded: the top padding clears the status bar and the
                // bottom padding clears the navigation bar. The root and its gradient still fill
                // the whole window.
                binding.layoutContent.setPadding(0, statusBarSafeAreaInsets.top, 0, navigationSafeAreaInsets.bottom);

                // Returning CONSUMED stops the insets from being dispatched further, so child
                // views do not apply them a second time.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    private void initManagers() {
        freeTrialManager = ModuleProvider.get(FreeTrialManager.class);
        colorThemeManager = ModuleProvider.get(ColorThemeManager.class);
    }

    private void setupSkipButton() {
        binding.buttonSkip.setOnClickListener(this::onSkipClicked);
    }

    private void onBuyClicked(View view) {
        startPurchase();
    }

    private void onCloseClicked(View view) {
        finishOnboarding("start_free_trial_screen_cross", false);
    }

    private void onSkipClicked(View view) {
        finishOnboarding("start_free_trial_screen_skip", false);
    }

    private void startPurchase() {
        // FreeTrialManager builds the billing flow parameters, and PurchaseHandler launches the
        // flow. A failure here is only logged, and the screen stays open so the user can retry or
        // skip.
        freeTrialManager.purchase(new PurchaseManager.PurchaseCallback() {

            @Override
            public void onSuccess(com.android.billingclient.api.BillingFlowParams purchase) {
                purchaseHandler.launchPurchase(purchase);
            }

            @Override
            public void onError(String message) {
                Logger.logException(new RuntimeException(message));
            }

        });
    }

    private void finishOnboarding(String eventName, boolean wasSubscribed) {
        // Two events are logged: the specific exit reason, then a shared onboarding-finished event
        // tagged "subscription".
        Logger.logEvent(eventName);

        Logger.logEventWithParams("onboarding_screen_finished", new EventBuilder()
                .putString("name", "subscription")
                .build());

        // finish() only marks this activity for closing, so the startActivity calls below still
        // run from it.
        finish();

        // A subscription takes priority over the select-mood navigation. If neither applies, the
        // screen simply closes.
        if (wasSubscribed) {
            // Start activity that confirms subscription
            Intent buyPremiumActivity = new Intent(this, BuyPremiumThankYouActivity.class);
            buyPremiumActivity.putExtra("SHOULD_REDIRECT_TO_SELECT_MOOD", true);
            buyPremiumActivity.putExtra("SHOULD_CHECK_START_FREE_TRIAL_NOTIFICATION_DIALOG", true);
            buyPremiumActivity.putExtra("BACKGROUND_COLOR_RES", R.color.white);
            startActivity(buyPremiumActivity);

        } else if (shouldNavigateToSelectMood) {
            Intent selectMoodActivity = new Intent(this, SelectMoodActivity.class);
            selectMoodActivity.putExtra("SOURCE", SelectMoodSource.Type.ONBOARDING);
            startActivity(selectMoodActivity);
        }
    }

    private void onSubscribed() {
        // Here we know that user bought the subscription.
        freeTrialManager.confirmTrial(getContext());

        // Finish onboarding
        finishOnboarding("start_free_trial_screen_subscribed", true);
    }

    private void updateSubscriptionInfo() {
        freeTrialManager.fetchTrialMessage(getContext(), new ResultCallback<TrialMessage>() {
            @Override
            public void onResult(TrialMessage value) {
                // A result counts as empty only when it is the EMPTY instance itself. A non-empty
                // message is rendered as HTML and enables buying.
                if (!TrialMessage.EMPTY.equals(value)) {
                    binding.textTrialInfo.setText(Html.fromHtml(value.text));
                    binding.textTrialInfo.setVisibility(View.VISIBLE);
                    binding.buttonBuy.setEnabled(true);

                } else {
                    // INVISIBLE keeps the text's layout space, so the layout does not shift when
                    // the message appears. Buying stays disabled until a message arrives.
                    binding.textTrialInfo.setVisibility(View.INVISIBLE);
                    binding.buttonBuy.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void readSavedState(Bundle savedInstanceState) {
        super.readSavedState(savedInstanceState);

        // The fallback values match the field initialisers, so a bundle without these keys gives
        // the same behaviour as a fresh start.
        shouldNavigateToSelectMood = savedInstanceState.getBoolean("SHOULD_NAVIGATE_TO_SELECT_MOOD_ACTIVITY", false);
        shouldNavigateNextWhenError = savedInstanceState.getBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("SHOULD_NAVIGATE_TO_SELECT_MOOD_ACTIVITY", shouldNavigateToSelectMood);
        outState.putBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", shouldNavigateNextWhenError);
    }

    @Override
    public void onSubscriptionStateChanged() {
        // Any subscription change reported while the screen is registered re-runs the same fetch
        // used on resume.
        updateSubscriptionInfo();
    }

    /**
     * TrialMessage does not override equals, so comparisons use identity. A message built with
     * null or empty text is therefore not treated as EMPTY.
     */
    public static class TrialMessage {
        /**
         * EMPTY is built with the private constructor and has null text.
         */
        public static TrialMessage EMPTY = new TrialMessage();

        private String text;

        private TrialMessage() {
        }

        public TrialMessage(String text) {
            this.text = text;
        }
    }

}
