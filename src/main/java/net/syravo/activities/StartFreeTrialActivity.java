/*
 * Shows the free-trial offer screen and ends the onboarding subscription step. onCreate reads the
 * views prepared by createBinding, gets the trial provider and premium checker from the service
 * locator, wires the buttons, and starts the image carousel and trial observation. Prices are
 * filled by loadPrices on every resume and whenever refreshPrices is called. The activity stays
 * registered with the provider from onResume until onStop. Two navigation flags are saved and
 * restored across recreation, and finishFlow reads one of them to decide where the user goes
 * before the screen closes.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import net.syravo.R;
import net.syravo.activities.premium.BuyPremiumThankYouActivity;
import net.syravo.helpers.DayEntryHelper$SOURCE;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;

import unnamed.Api30StatusBarController;
import unnamed.Api35StatusBarController;
import unnamed.AnalyticsLogger;
import unnamed.ColorSelection;
import unnamed.ViewUtils;
import unnamed.SlideAnimator;
import androidx.viewbinding.ViewBinding;
import unnamed.PremiumChecker;
import unnamed.PremiumCheckerImpl;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.RecyclerAdapter;
import unnamed.Logger;
import unnamed.ErrorReporter;
import unnamed.ListenerRegistry;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.WindowDecorWrapper;
import unnamed.OverlayBinding;
import unnamed.StepsLayoutBinding;
import unnamed.CarouselHelper;
import unnamed.PremiumInfo;
import unnamed.LegacyStatusBarController;
import unnamed.TrialProvider;
import unnamed.TrialProviderImpl;
import unnamed.InsetsApplier;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import unnamed.TrialResult;
import unnamed.ActionClickListener;
import unnamed.TrialObserver;
import unnamed.ObserverAdapter;
import unnamed.SlideCallback;
import unnamed.PreferenceManager;
import unnamed.IntentStackBuilder;
import unnamed.StartFreeTrialBinding;

public class StartFreeTrialActivity extends BaseActivity implements ActivityInterface {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created and attached in onCreate. onDestroy stops it by clearing isRunning and emptying its
     * handler.
     */
    public CarouselHelper carouselHelper;
    /**
     * Taken from the service locator in onCreate and later cast to TrialProviderImpl and
     * ListenerRegistry, so the registered instance must implement both or a ClassCastException
     * follows.
     */
    public TrialProvider trialProvider;
    public PremiumChecker premiumChecker;
    public SlideAnimator slideAnimator;

    /**
     * Read only in finishFlow and kept across recreation under the key used in onSaveInstanceState
     * and restoreState.
     */
    public boolean shouldNavigateToSelectMood = false;
    /**
     * Saved and restored like the flag above. When its key is absent it falls back to true, the
     * same value as this initializer.
     */
    public boolean shouldNavigateNextWhenError = true;

    public StartFreeTrialActivity() {
        super(0);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the detached root view comes back and
        // becomes the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_start_free_trial, null, false);
        // id always holds the view being checked, so the failure message names the first missing
        // one; if button exists but button_cross does not, id is R.id.button_cross when the chain
        // falls through.
        int id = R.id.button;
        RectangleButton button = (RectangleButton) ViewFinder.findView(view, R.id.button);
        if (button != null) {
            id = R.id.button_cross;
            CircleButton2 buttonCross = (CircleButton2) ViewFinder.findView(view, R.id.button_cross);
            if (buttonCross != null) {
                id = R.id.gradient_bottom_1;
                // Both gradients, the subtitle and the title are only checked for presence and are
                // not passed to the binding.
                if (ViewFinder.findView(view, R.id.gradient_bottom_1) != null) {
                    id = R.id.gradient_bottom_2;
                    if (ViewFinder.findView(view, R.id.gradient_bottom_2) != null) {
                        id = R.id.gradient_top;
                        if (ViewFinder.findView(view, R.id.gradient_top) != null) {
                            id = R.id.layout_overlay;
                            View overlayView = ViewFinder.findView(view, R.id.layout_overlay);
                            if (overlayView != null) {
                                // The overlay and steps views are included layouts, so each is
                                // wrapped in its own binding before the outer binding is built.
                                OverlayBinding overlay = OverlayBinding.bind(overlayView);
                                id = R.id.layout_steps;
                                View stepsView = ViewFinder.findView(view, R.id.layout_steps);
                                if (stepsView != null) {
                                    StepsLayoutBinding steps = StepsLayoutBinding.bind(stepsView);
                                    id = R.id.picture;
                                    ImageView picture = (ImageView) ViewFinder.findView(view, R.id.picture);
                                    if (picture != null) {
                                        id = R.id.scroll_view;
                                        ScrollView scrollView = (ScrollView) ViewFinder.findView(view, R.id.scroll_view);
                                        if (scrollView != null) {
                                            id = R.id.skip_bottom;
                                            TextView skipBottom = (TextView) ViewFinder.findView(view, R.id.skip_bottom);
                                            if (skipBottom != null) {
                                                id = R.id.text_prices;
                                                TextView textPrices = (TextView) ViewFinder.findView(view, R.id.text_prices);
                                                if (textPrices != null) {
                                                    id = R.id.text_subtitle;
                                                    if (ViewFinder.findView(view, R.id.text_subtitle) != null) {
                                                        id = R.id.text_title;
                                                        if (ViewFinder.findView(view, R.id.text_title) != null) {
                                                            // The root must be a RelativeLayout, because the
                                                            // cast fails for any other root type.
                                                            return new StartFreeTrialBinding((RelativeLayout) view, button, buttonCross,
                                                                    overlay, steps, picture, scrollView, skipBottom, textPrices);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If ErrorReporter.fail returns, the caller
        // receives a null binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final String getScreenName() {
        return "StartFreeTrialActivity";
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // The defaults equal the field initializers, so a bundle without these keys leaves the
        // flags at their normal values.
        shouldNavigateToSelectMood = savedInstanceState.getBoolean("SHOULD_NAVIGATE_TO_SELECT_MOOD_ACTIVITY", false);
        shouldNavigateNextWhenError = savedInstanceState.getBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme
        ThemeUtils.applyTheme(this);

        // Set trial provider
        trialProvider = (TrialProvider) ServiceLocator.get(TrialProvider.class);

        // Premium checker
        premiumChecker = (PremiumChecker) ServiceLocator.get(PremiumChecker.class);

        PreferenceManager preferences = (PreferenceManager) ServiceLocator.get(PreferenceManager.class);

        // Status bar
        Window window = getWindow();
        // The white status bar matches the white background later passed to the thank-you screen.
        window.setStatusBarColor(getColor(R.color.white));
        View decorView = window.getDecorView();
        WindowDecorWrapper decorWrapper = new WindowDecorWrapper(decorView);
        // The controller depends on the API level: 35 and up, 30 to 34, or anything older. On API
        // 33, for example, Api30StatusBarController sets the light-icons flag taken from the
        // resource boolean.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new Api35StatusBarController(window, decorWrapper)
                : sdkInt >= 30 ? new Api30StatusBarController(window, decorWrapper)
                : new LegacyStatusBarController(window, decorWrapper))
                .setLightStatusBars(getResources().getBoolean(R.bool.window_light_status_bar));

        // Layout
        int bottomMargin = ((ViewGroup.MarginLayoutParams) ((StartFreeTrialBinding) binding).skipBottom.getLayoutParams()).bottomMargin;
        // The skip button's bottom margin is read from its declared layout params before the
        // insets applier is built and is handed to it together with 2.
        applyInsets(new InsetsApplier(this, bottomMargin, 2));
        // Needs binding to exist, because the steps layout is taken from it.
        initAdapters();

        // Animation
        slideAnimator = new SlideAnimator(this, new SlideCallback(17, this));

        // Images
        carouselHelper = new CarouselHelper();
        // Attached here and started by show() further down, after the other views are set up.
        carouselHelper.attach(((StartFreeTrialBinding) binding).layoutOverlay);

        // Remove right margin of the picture on phones with a page margin
        if (!getResources().getBoolean(R.bool.isTablet) && getResources().getDimensionPixelSize(R.dimen.page_margin) > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((StartFreeTrialBinding) binding).picture.getLayoutParams();
            // The changed params are set back on the picture so the view lays out again with the
            // new margin.
            params.rightMargin = 0;
            ((StartFreeTrialBinding) binding).picture.setLayoutParams(params);
        }

        // Set button
        ((StartFreeTrialBinding) binding).button.setTextSize(getResources().getDimensionPixelSize(R.dimen.start_free_button_text_size));
        ((StartFreeTrialBinding) binding).button.setTextPadding(getResources().getDimensionPixelSize(R.dimen.start_free_button_padding));
        ((StartFreeTrialBinding) binding).button.setOnClickListener(new ActionClickListener(this, 1));
        ((StartFreeTrialBinding) binding).button.setEnabled(true);

        // Set bottom skip button
        ((StartFreeTrialBinding) binding).skipBottom.setOnClickListener(new ActionClickListener(this, 2));

        ((StartFreeTrialBinding) binding).skipBottom.setTextColor(ViewUtils.getAccentColor(this));

        // Extra top margin for the skip button on 2025-05-19
        boolean isFreeTrialDay;
        // LocalDate.now() uses the device's default time zone, so whether today matches the fixed
        // ISO day is decided in local time. A parse failure is logged and treated as no match.
        try {
            LocalDate releaseDateTrial = LocalDate.parse("2025-05-19", DateTimeFormatter.ISO_LOCAL_DATE);
            isFreeTrialDay = LocalDate.now().equals(releaseDateTrial);
        } catch (Throwable t) {
            AnalyticsLogger.logException(t);
            isFreeTrialDay = false;
        }
        if (isFreeTrialDay) {
            int topMargin = ((RelativeLayout.LayoutParams) ((StartFreeTrialBinding) binding).skipBottom.getLayoutParams()).topMargin;
            // The new margin is 48dp in pixels plus the current top margin. At density 2 with an
            // existing 16px margin, that gives 96 + 16 = 112px.
            ThemeUtils.setTopMargin(((StartFreeTrialBinding) binding).skipBottom, ThemeUtils.dpToPx(48, this) + topMargin);
        }

        // Button cross
        ((StartFreeTrialBinding) binding).buttonCross.setOnClickListener(new ActionClickListener(this, 0));

        // Starts the carousel only after it is attached to the overlay at the top of onCreate.
        carouselHelper.show();

        // Load trial
        TrialObserver trialObserver = new TrialObserver(25, this);
        // Trial updates from the provider reach TrialObserver through an ObserverAdapter that
        // holds the provider.
        TrialProviderImpl provider = (TrialProviderImpl) trialProvider;
        provider.observe(this, new ObserverAdapter(provider, trialObserver));

        // Analytics
        AnalyticsLogger.logEvent("start_free_trial_screen_shown");
    }

    /**
     * Binds a new adapter to the steps layout and gives it the default colors. The adapter is not
     * kept in a field after this method returns.
     */
    private void initAdapters() {
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(2);
        recyclerAdapter.setRecyclerView(((StartFreeTrialBinding) binding).layoutSteps);
        recyclerAdapter.setColorSelection(new ColorSelection(ViewUtils.getDefaultColors(), 9));
    }

    @Override
    public final void onDestroy() {
        // Setting isRunning to false and removing every callback and message (the null token
        // matches all) keeps queued carousel steps from running after the activity is destroyed.
        CarouselHelper carouselHelper = this.carouselHelper;
        carouselHelper.isRunning = false;
        ((Handler) carouselHelper.handler).removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Prices are loaded before registering with the provider, so the screen shows current text
        // even if no callback arrives.
        super.onResume();

        // Update prices
        loadPrices();
        ((ListenerRegistry) trialProvider).register(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in restoreState.
        outState.putBoolean("SHOULD_NAVIGATE_TO_SELECT_MOOD_ACTIVITY", shouldNavigateToSelectMood);
        outState.putBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", shouldNavigateNextWhenError);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs in onStart and is stopped in onStop, so the animation runs only while the screen is
        // visible.
        slideAnimator.start();
    }

    @Override
    public final void onStop() {
        ((ListenerRegistry) trialProvider).unregister(this);
        slideAnimator.stop();

        super.onStop();
    }

    @Override
    public final void onBackClicked() {
        // Back ends the flow as a free user, so no thank-you screen is shown.
        finishFlow("start_free_trial_screen_back", false);
    }

    @Override
    public final void refreshPrices() {
        loadPrices();
    }

    /**
     * Logs eventId, then a generic onboarding-finished event with name set to subscription. With
     * withProInfo set it opens the thank-you screen. Otherwise it may open mood selection and logs
     * the free-user event only when the user is not premium. In every case the activity finishes
     * at the end.
     */
    public final void finishFlow(String eventId, boolean withProInfo) {
        AnalyticsLogger.logEvent(eventId);
        Bundle params = new Bundle();
        params.putString("name", "subscription");
        AnalyticsLogger.logEventWithParams(params, "onboarding_screen_finished");

        // Show thank-you screen or navigate to select mood (if needed)
        if (!withProInfo) {
            if (shouldNavigateToSelectMood) {
                Intent intent = new Intent(this, SelectMoodActivity.class);
                intent.putExtra("SOURCE", DayEntryHelper$SOURCE.ONBOARDING);
                // The builder starts the mood intent together with the activity stack it builds,
                // and marks the entry source as onboarding.
                IntentStackBuilder.create(this, intent).startActivities();
            }
            // Analytics for onboarding and finished as free user
            if (!((PremiumCheckerImpl) premiumChecker).isPremium()) {
                AnalyticsLogger.logEvent("onboarding_screen_finished_as_free_user");
            } else {
                // A premium user leaving through the free path gets only a warning log, and the
                // free-user event is skipped.
                Logger.warn("User is pro, but finishing as free. Should not happen!");
            }
        } else {
            // The extras ask the thank-you screen to redirect to mood selection and to check the
            // notification dialog, and they pass a white background as a color int.
            Intent intent = new Intent(this, BuyPremiumThankYouActivity.class);
            intent.putExtra("SHOULD_REDIRECT_TO_SELECT_MOOD", true);
            intent.putExtra("SHOULD_CHECK_START_FREE_TRIAL_NOTIFICATION_DIALOG", true);
            intent.putExtra("BACKGROUND_COLOR_INT", getColor(R.color.white));
            startActivity(intent);
        }

        // Finish
        finish();
    }

    /**
     * Sends a TrialResult through the callback, using the formatted text when price info exists
     * for both the current plan and its paired plan.
     */
    public final void loadPrices() {
        ResultCallback callback = new ResultCallbackAction(7, this);
        TrialProviderImpl provider = (TrialProviderImpl) trialProvider;
        PremiumInfo currentInfo = provider.findPremiumInfo(provider.getCurrentPlan());
        // getCurrentPlan is called a second time to reach its paired plan. If only the current
        // plan's info is found, pairedInfo is null and EMPTY is sent.
        PremiumInfo pairedInfo = provider.findPremiumInfo(provider.getCurrentPlan().getPairedPlan());
        if (currentInfo != null && pairedInfo != null) {
            String prices = TrialProviderImpl.formatPrices(this, currentInfo, pairedInfo);
            TrialResult trialResult = new TrialResult();
            trialResult.text = prices;
            // Returns right after delivering so the EMPTY result below is not also sent.
            callback.onResult(trialResult);
            return;
        }
        // Prices not available
        callback.onResult(TrialResult.EMPTY);
    }
}
