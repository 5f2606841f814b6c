/*
 * Runs a fixed six-step first-run flow. Each step supplies a content fragment and may supply
 * navigation and paging fragments, which go into three containers, while the activity tracks the
 * page index and repaints a shared top-to-bottom gradient behind them. Moving forward asks the
 * current step's onContinue with a callback. On the last step, checkFreeTrialFlow chooses between
 * the free trial wizard and the regular completion, with a loading overlay shown while waiting.
 * Moving back pops the fragment back stack and decrements the index. currentPageIndex,
 * subscriptionResult and freeTrialPending come from saved state or intent extras under the keys
 * PARAM_1 to PARAM_3, and listeners are registered in onStart and removed in onStop.
 */
package net.syravo.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import android.util.Pair;

import net.syravo.R;
import net.syravo.activities.premium.BuyPremiumThankYouActivity;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.helpers.DayEntryHelper$SOURCE;
import net.syravo.modules.DataModule;
import net.syravo.modules.purchases.StartFreeTrialFlow;
import net.syravo.activities.base.BaseActivity;
import net.syravo.entries.NavigationFragment;
import net.syravo.entries.OnboardingPageFragment;
import net.syravo.n.billing.AchievementManager;
import net.syravo.n.billing.FreeTrialService;
import net.syravo.onboarding.AnalyticsOnboardingStep;
import net.syravo.onboarding.GoalOnboardingStep;
import net.syravo.onboarding.MoodsStep;
import net.syravo.onboarding.OnboardingStep;
import net.syravo.onboarding.ReminderStep;
import net.syravo.onboarding.TagsStep;
import net.syravo.onboarding.WelcomeStep;
import net.syravo.presenter.DiaryController;
import net.syravo.presenter.OnboardingContract;
import net.syravo.presenter.OnboardingController;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.AppPreferences.PreferenceKey;

import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.BackClickListenerPin;
import unnamed.BackgroundAnimationListener;
import unnamed.ColorUtils;
import unnamed.CompletionCallback;
import unnamed.DecorViewWrapper;
import unnamed.FinishPageCallback;
import unnamed.FreeTrialConfig;
import unnamed.FreeTrialConfigProvider;
import unnamed.FreeTrialManager;
import unnamed.FreeTrialManagerImpl;
import unnamed.HideLoadingRunnable;
import unnamed.LoadingOverlayHelper;
import unnamed.NextPageCallback;
import unnamed.ObserverAction;
import unnamed.ObservableModule;
import unnamed.OnboardingCompleteListener;
import unnamed.OnboardingListener;
import unnamed.PagingFragment;
import unnamed.PhotoDataModule;
import unnamed.PinLockPreferences;
import unnamed.ResetTask;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.TaskRunner;
import unnamed.ViewAnimator;
import unnamed.ViewInsetsListener;
import unnamed.WindowInsetsHelper;
import unnamed.WindowInsetsHelperApi30;
import unnamed.WindowInsetsHelperApi35;
import unnamed.WindowInsetsHelperLegacy;

/**
 * Implements NavigationListener so navigation fragments can move the flow; onNext and onBack reach
 * the same methods as the next button and the system back key.
 */
public class OnboardingActivity extends BaseActivity implements NavigationFragment.NavigationListener {
    /**
     * Used as the initial pagingGradientOffset; with 0, applyGradientBackground skips the
     * paging-area gradients because they require an offset above 0.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Set as the result just before finishing, both after completing the flow and when onResume
     * finds onboarding already enabled.
     */
    private static final int RESULT_CODE_ONBOARDING_ACTIVITY = 1008;
    /**
     * Request code for the free trial wizard; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int RESULT_CODE_START_FREE_TRIAL = 2001;

    /**
     * -1 means no page has been shown yet; goToNextPage then sees a null current page, increments
     * to 0 and shows the first step directly without calling onContinue.
     */
    public int currentPageIndex = -1;
    public OnboardingContract onboardingManager;
    public ArrayList<OnboardingStep> pages;
    /**
     * True while waiting for the free trial decision; while set, back presses are ignored and
     * onStart keeps the loading overlay on and re-subscribes freeTrialListener, so it is saved
     * across recreation.
     */
    public boolean freeTrialPending;

    /**
     * Duration of the animated background colour change, set in onCreate to 1.5 times a resource
     * value; for example, 400 becomes 600.
     */
    public int pageAnimationTime;
    /**
     * Only values above 0 make applyGradientBackground paint the paging container's gradient and
     * background.
     */
    public int pagingGradientOffset = DEFAULT_INT;
    public Integer lastInsetValue;
    /**
     * -1 means no wizard result yet, 0 means the wizard returned without a subscription, and 1
     * means subscribed; finishWithResult opens the thank-you screen only for 1.
     */
    public int subscriptionResult = -1;

    // Loading
    public View loadingLayout;
    public View loadingProgressBackground;
    public LoadingOverlayHelper loadingHelper;
    /**
     * Kept as one instance so showLoading can cancel exactly the callback it posted with
     * removeCallbacks.
     */
    private final HideLoadingRunnable hideLoadingRunnable = new HideLoadingRunnable(22, this);

    public DiaryController observableSource;
    public FreeTrialManager freeTrialManager;
    public FreeTrialService subscriptionProvider;

    /**
     * Listeners are held in fields so that the same instances added in onStart and onResume can be
     * removed in onStop and onPause.
     */
    public ObserverAction onboardingObserver;
    public OnboardingCompleteListener onboardingCompleteListener;
    public OnboardingCompleteListener freeTrialListener;
    public BackClickListenerPin proStatusListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.prepare(this);

        // Set content
        setContentView(R.layout.activity_onboarding);

        // Assign managers
        onboardingManager = ServiceLocator.getInstance().getTimeModule();
        observableSource = (DiaryController) ServiceLocator.get(DiaryController.class);
        freeTrialManager = (FreeTrialManager) ServiceLocator.get(FreeTrialManager.class);
        subscriptionProvider = (FreeTrialService) ServiceLocator.get(FreeTrialService.class);

        // Observers
        onboardingObserver = new ObserverAction(6, this);
        onboardingCompleteListener = new OnboardingCompleteListener(this, 0); // onboarding complete flow
        freeTrialListener = new OnboardingCompleteListener(this, 1); // free trial complete flow
        proStatusListener = new BackClickListenerPin(18, this); // pro status changes

        // Create pages
        pages = new ArrayList<>();
        // List order is page order: index 0 is the welcome step, and the last index (5) sends
        // goToNextPage into its finishing branch.
        pages.add(new WelcomeStep());
        pages.add(new MoodsStep());
        pages.add(new TagsStep());
        pages.add(new ReminderStep());
        pages.add(new GoalOnboardingStep());
        pages.add(new AnalyticsOnboardingStep());

        // Loading
        loadingLayout = findViewById(R.id.loading_layout);
        loadingProgressBackground = findViewById(R.id.loading_progress_background);
        View loadingView = findViewById(R.id.loading_progress);
        ViewAnimator.start(loadingView);
        loadingHelper = new LoadingOverlayHelper(this, false);

        // Status bar, navbar
        Window window = getWindow();
        // Content is drawn behind the system bars; the ViewInsetsListener set on
        // android.R.id.content receives the insets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        window.setStatusBarColor(getColor(R.color.transparent));
        View rootView = window.getDecorView();
        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(rootView, 28);
        WindowInsetsHelper windowInsetsHelper;
        // Picks the insets helper by platform level: one for API 35 and up, one for 30 to 34, and
        // a fallback for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            windowInsetsHelper = new WindowInsetsHelperApi35(window, decorViewWrapper);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsHelper = new WindowInsetsHelperApi30(window, decorViewWrapper);
        } else {
            windowInsetsHelper = new WindowInsetsHelperLegacy(window, decorViewWrapper);
        }
        windowInsetsHelper.setSystemBarsBehavior(2);
        windowInsetsHelper.setLightNavigationBars(false);
        windowInsetsHelper.setLightStatusBars(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets the layout extend into the display cutout on API 28 and up, where this
            // attribute exists.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Insets change
        View contentView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView,
                new ViewInsetsListener(14, this));

        // Debug skip button is hidden
        View debugSkip = findViewById(R.id.debug_skip);
        if (debugSkip != null) {
            debugSkip.setVisibility(View.GONE);
        }

        // Multiplied as a float and truncated to int, so an odd resource value such as 333 gives
        // 499.
        pageAnimationTime = (int) (getResources().getInteger(R.integer.onboarding_page_animation_time) * 1.5f);

        // Restore state
        if (savedInstanceState != null) {
            // Saved state wins over intent extras; both use the same three keys, so a caller can
            // start the flow at a given page or with a pending trial.
            currentPageIndex = savedInstanceState.getInt("PARAM_1", -1);
            subscriptionResult = savedInstanceState.getInt("PARAM_2", -1);
            freeTrialPending = savedInstanceState.getBoolean("PARAM_3", false);

        } else if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            currentPageIndex = extras.getInt("PARAM_1", -1);
            subscriptionResult = extras.getInt("PARAM_2", -1);
            freeTrialPending = extras.getBoolean("PARAM_3", false);
        }

        // Set first page if not set yet
        if (-1 == currentPageIndex) {
            // Only runs when no page index was restored, so a recreated activity keeps the
            // fragments restored by the FragmentManager instead of showing the first page again.
            goToNextPage();
        }

        // Start onboarding now
        OnboardingController onboardingManagerImpl = (OnboardingController) onboardingManager;
        onboardingManager.start();
        // Marked as not finished on every creation, before the finished check below.
        PinLockPreferences.put(PinLockPreferences.ONBOARDING_STATE, "not_finished");
        // The clear-data branch runs only while onboarding is unfinished and the SHOULD_CLEAR_DATA
        // flag is set. Caches are cleared, the reset task and reload are started with a no-op
        // callback that nobody waits on, and the flag is reset to FALSE so the branch does not
        // repeat on later creations.
        if (!onboardingManagerImpl.isFinished()) {
            PreferenceKey clearDataKey = PinLockPreferences.SHOULD_CLEAR_DATA;
            if ((Boolean) PinLockPreferences.get(clearDataKey)) {
                // Clear stored data once
                DataModule dataModule = (DataModule) ServiceLocator.get(PhotoDataModule.class);
                CompletionCallback callback = () -> { };
                dataModule.clearAllCaches();
                TaskRunner.run(new ResetTask(1), callback);
                dataModule.resetAndLoad(callback);
                PinLockPreferences.put(clearDataKey, Boolean.FALSE);
            }
        }
        // Predefined tag groups handed to the onboarding controller in this fixed order.
        onboardingManagerImpl.setTags(Arrays.asList(new PredefinedTagGroup[]{
                PredefinedTagGroup.SLEEP, PredefinedTagGroup.HEALTH, PredefinedTagGroup.HOBBIES,
                PredefinedTagGroup.FOOD, PredefinedTagGroup.SOCIAL, PredefinedTagGroup.BETTER_ME,
                PredefinedTagGroup.PRODUCTIVITY, PredefinedTagGroup.CHORES, PredefinedTagGroup.WEATHER,
                PredefinedTagGroup.BEAUTY}));

        // Update colors now
        updateBackgroundColors(getCurrentPage(), false);

        subscriptionProvider.checkFreeTrialAvailable(new OnboardingListener(15, this));
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override// NavigationListener
    public void onNext() {
        goToNextPage();
    }

    @Override// NavigationListener
    public void onBack() {
        handleBackPressed();
    }

    /**
     * Returns early while the loading overlay applies, that is, when onboarding is finished or a
     * trial is pending. A current step can veto going back through isBackAllowed, and a null step
     * does not block. From index 2, the flow goes back to index 1; at index 0 or below, the
     * activity finishes.
     */
    public final void handleBackPressed() {
        OnboardingStep currentPage = getCurrentPage();

        // Ignore if showing loading
        if (onboardingManager.isFinished()
                || freeTrialPending) {
            return;
        }

        if (currentPage != null) {
            if (currentPage.isBackAllowed()) {
                // Do nothing here
            } else {
                // Back is not allowed
                return;
            }
        }

        if (currentPageIndex > 0) {
            // Go to previous page
            Analytics.logEvent("onboarding_ui_back_button_clicked");
            goToPreviousPage();

        } else {
            // Exit
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the loading helper before the base class tears down.
        loadingHelper.release();
        super.onDestroy();
    }

    /**
     * The three-step wizard is used only if the A/B test is active and the stored test group is
     * one of WIZARD_TEST_GROUPS, the user is not premium and a free trial is available. In that
     * case the overlay is shown, freeTrialPending is set and the method waits on
     * freeTrialListener. Otherwise it runs the regular completion; for example, an inactive test
     * gives SINGLE_SCREEN, which does not equal WIZARD_3_STEP, so it goes straight to
     * runOnboarding.
     */
    public final void checkFreeTrialFlow() {
        StartFreeTrialFlow freeTrialFlow = StartFreeTrialFlow.WIZARD_3_STEP;

        // Check if we're running AB test
        FreeTrialConfig freeTrialConfig = (FreeTrialConfig) ServiceLocator.get(FreeTrialConfigProvider.class);
        boolean isTestActive = freeTrialConfig.isAbTestActive();
        String testGroup = (String) PinLockPreferences.get(PinLockPreferences.FREE_TRIAL_TEST_GROUP);
        StartFreeTrialFlow activeFlow = isTestActive && FreeTrialConfig.WIZARD_TEST_GROUPS.contains(testGroup)
                ? freeTrialFlow
                : StartFreeTrialFlow.SINGLE_SCREEN;

        if (freeTrialFlow == activeFlow) {
            AchievementManager proChecker = ServiceLocator.getInstance().getLocationModule();
            if (!proChecker.isPremium()) {
                if (WindowInsetsHelper.isFreeTrialAvailable(this)) {
                    // Show loading here and wait for free trial flow to start
                    showLoading(true);
                    freeTrialPending = true;
                    ((FreeTrialManagerImpl) freeTrialManager).awaitFreeTrialFlow(freeTrialListener);
                    return;
                }
            }
        }

        onboardingManager.runOnboarding(this, onboardingCompleteListener);
        showLoading(true);
    }

    public final OnboardingStep getCurrentPage() {
        // Returns null for any negative index, such as -1 before the first page. An index past the
        // end is clamped, so with 6 pages an index of 7 becomes 5, and that change persists in
        // currentPageIndex. The clamp is also reported as an exception.
        int numberOfPages = pages.size();
        if (currentPageIndex >= 0 && currentPageIndex < numberOfPages) {
            // In bounds
            return pages.get(currentPageIndex);

        } else if (currentPageIndex >= numberOfPages) {
            // Somehow went over onboarding pages
            currentPageIndex = numberOfPages - 1; // adjust to be inside of bounds

            OnboardingStep correctPage = pages.get(currentPageIndex);

            String errorMessage = "Number of pages is out-of-bounds. Suspicious!";
            Analytics.logException(new ArrayIndexOutOfBoundsException(errorMessage));

            return correctPage;
        }

        return null;
    }

    public final void finishWithResult() {
        AppLogger.logEvent("onboarding_screen_finished", new ExtrasBuilder().putString("name", "subscription").getBundle());
        // A subscription from the wizard opens the thank-you screen, with extras asking it to go
        // on to mood selection and to check the trial notification dialog. Otherwise the flow goes
        // straight to mood selection.
        if (1 == subscriptionResult) {
            // User has subscribed in the free trial wizard
            Intent intent = new Intent(OnboardingActivity.this, BuyPremiumThankYouActivity.class);
            intent.putExtra("SHOULD_REDIRECT_TO_SELECT_MOOD", true);
            intent.putExtra("SHOULD_CHECK_START_FREE_TRIAL_NOTIFICATION_DIALOG", true);
            intent.putExtra("BACKGROUND_COLOR_INT", getColor(R.color.white));
            startActivity(intent);

        } else {
            // User has not subscribed, proceed like normal
            // Start new activity and close self
            Intent intent = new Intent(OnboardingActivity.this, SelectMoodActivity.class);
            intent.putExtra("SOURCE", DayEntryHelper$SOURCE.ONBOARDING);

            // Start activities
            TaskStackBuilder.create(this).addNextIntent(new Intent(this, OverviewActivity.class))
                    .addNextIntent(intent).startActivities();

            // Log remaining as free user
            AchievementManager proChecker = ServiceLocator.getInstance().getLocationModule();
            if (!proChecker.isPremium()) {
                Analytics.logEvent("onboarding_screen_finished_as_free_user");
            } else {
                String message = "User is pro, but finishing as free. Should not happen!";
                AppLogger.logError(message);
            }
        }

        // Both branches set the same result and close the onboarding screen.
        setResult(RESULT_CODE_ONBOARDING_ACTIVITY);
        finish();
    }

    public final void goToPreviousPage() {
        // Decremented first so that the getCurrentPage call at the end returns the page being
        // returned to.
        currentPageIndex--;

        Fragment navigationFragment = getSupportFragmentManager().findFragmentById(
                R.id.navigation_container);
        // Navigation and paging fragments kept across pages are stepped back in place, mirroring
        // nextPage and ++position in showPage.
        if (navigationFragment != null && navigationFragment instanceof OnboardingPageFragment) {
            OnboardingPageFragment navView = (OnboardingPageFragment) navigationFragment;
            navView.previousPage();
        }

        Fragment pagingFragment = getSupportFragmentManager().findFragmentById(
                R.id.paging_container);
        if (pagingFragment != null && pagingFragment instanceof PagingFragment) {
            PagingFragment pageView = (PagingFragment) pagingFragment;
            int selection = --pageView.position;
            pageView.indicator.setSelection(selection);
        }

        FragmentManager fmnger = getSupportFragmentManager();
        // Reverses the last committed transaction, which showPage added to the back stack for
        // every page after the first.
        fmnger.popBackStack();

        // Update colors
        updateBackgroundColors(getCurrentPage(), true);
    }

    public final void goToNextPage() {
        // Before the last index, the current step finishes through NextPageCallback; on the last
        // index (5 of 6) it finishes through FinishPageCallback. A null step, which only occurs
        // for a negative index, skips onContinue: the index moves straight on, or
        // checkFreeTrialFlow runs if there are no further pages.
        OnboardingStep currentPage = getCurrentPage();
        if (currentPageIndex < pages.size() - 1) {
            if (currentPage != null) {
                currentPage.onContinue(new NextPageCallback(12, this));
            } else {
                currentPageIndex++;
                showPage(getCurrentPage());
            }
        } else {
            // If subscription flow enabled then start
            if (currentPage != null) {
                currentPage.onContinue(new FinishPageCallback(14, this));
            } else {
                checkFreeTrialFlow();
            }
        }
    }

    public final void showFreeTrialWizard(boolean shouldShowFreeTrialWizard) {
        // Cleared in both branches because the decision has now arrived.
        freeTrialPending = false;

        if (shouldShowFreeTrialWizard) {
            // Hide loading overlay
            showLoading(false);

            // Start wizard
            FreeTrialConfig freeTrialConfig = (FreeTrialConfig) ServiceLocator.get(FreeTrialConfigProvider.class);
            // Tells the config the wizard has started before the wizard activity is launched.
            freeTrialConfig.onWizardStarted();

            Analytics.logEvent("free_trial_wizard_opened_onboarding");

            Intent intent = new Intent(this, StartFreeTrialWizardActivity.class);
            // The result comes back in onActivityResult under RESULT_CODE_START_FREE_TRIAL.
            startActivityForResult(intent, RESULT_CODE_START_FREE_TRIAL);
        } else {
            onboardingManager.runOnboarding(this, onboardingCompleteListener);
            showLoading(true);
        }
    }

    public final void updateBackgroundColors(OnboardingStep page, boolean shouldAnimate) {
        // The target pair runs from the palette's onboarding colour to white; if there is no
        // palette, the two peppermint colours are used.
        ColorPalette colorTheme = ((OnboardingController) ServiceLocator.get(OnboardingContract.class)).getPalette();
        Pair<Integer, Integer> pagingColor = colorTheme == null ? null
                : new Pair<>(getColor(colorTheme.getOnboardingColorRes()), getColor(R.color.white));

        // Initial or default values
        Pair<Integer, Integer> targetGradientPair = pagingColor != null
                ? new Pair<>((Integer) pagingColor.first, (Integer) pagingColor.second)
                : new Pair<>(
                getColor(R.color.onboarding_peppermint_background_1),
                getColor(R.color.onboarding_peppermint_background_2));

        // Update to darker gradient? No page of this version is dark.
        boolean shouldBeDarker = false;

        // Update values
        View activityContentView = findViewById(android.R.id.content);
        // On the first call the background may be unset; after that it is the GradientDrawable
        // installed by applyGradientBackground, which this cast expects.
        GradientDrawable currentBg = (GradientDrawable) activityContentView.getBackground();

        if (currentBg != null) {
            int[] currentValues = currentBg.getColors();
            if (currentValues != null){
                int alwaysBlackColor = getColor(R.color.always_black);

                // Current colors
                int currentGradientPairStart = currentValues[0];
                int currentGradientPairEnd = currentValues[1];

                // Target colors, darker for the dark page
                int targetGradientPairStart = shouldBeDarker
                        ? ColorUtils.blend(
                        (Integer) targetGradientPair.first,
                        0.3f,
                        alwaysBlackColor)
                        : (Integer) targetGradientPair.first;
                int targetGradientPairEnd = shouldBeDarker
                        ? ColorUtils.blend(
                        (Integer) targetGradientPair.second,
                        0.3f,
                        alwaysBlackColor)
                        : (Integer) targetGradientPair.second;

                // Animates only when asked to and when at least one end colour differs; otherwise,
                // for example on the first page or between two pages with the same palette, it
                // applies the colours at once.
                if (shouldAnimate && (currentGradientPairStart != targetGradientPairStart
                        || currentGradientPairEnd != targetGradientPairEnd)) {

                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    // Runs a 0-to-1 fraction over pageAnimationTime; the listener receives both
                    // colour pairs and the page to interpolate between.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    valueAnimator.setDuration(pageAnimationTime);
                    valueAnimator.addUpdateListener(new BackgroundAnimationListener(this, evaluator, currentGradientPairStart, targetGradientPairStart, currentGradientPairEnd, targetGradientPairEnd, page));
                    valueAnimator.start();
                } else {
                    // Apply target colors now
                    applyGradientBackground(targetGradientPairStart, targetGradientPairEnd, page);
                }
            } else {
                // A GradientDrawable without colours is reported, but the target colours are still
                // applied so the screen is painted.
                applyGradientBackground((Integer) targetGradientPair.first, (Integer) targetGradientPair.second, page);
                String message = "Background colors is null. Shiould not happen!";
                Analytics.logException(new RuntimeException(message));
            }
        } else {
            applyGradientBackground((Integer) targetGradientPair.first, (Integer) targetGradientPair.second, page);
        }
    }

    public final void applyGradientBackground(int targetGradientPairStart, int targetGradientPairEnd, OnboardingStep page) {
        // Replaces the whole content background with a new drawable each time instead of changing
        // the existing one.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{targetGradientPairStart, targetGradientPairEnd});

        View activityContentView = findViewById(android.R.id.content);
        activityContentView.setBackground(gradientDrawable);

        if (pagingGradientOffset > 0) {
            // Paging view
            int pagingGradientHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_paging_gradient_height);
            int screenHeightDp = getResources().getConfiguration().screenHeightDp;
            int windowHeight = ScreenUtils.dpToPx(screenHeightDp, this);
            // Samples the main gradient where the paging gradient starts: offset minus gradient
            // height, as a fraction of the window height. For example, an offset of 300 px, a
            // gradient of 100 px and a window of 2000 px give 0.1. The paging area then fades from
            // that colour to transparent, over a background running from the start colour to that
            // colour.
            int pagingViewGradientColor = ColorUtils.blend(targetGradientPairStart, ((float) (pagingGradientOffset - pagingGradientHeight)) / ((float) windowHeight), targetGradientPairEnd);

            View pagingContainer = findViewById(R.id.paging_container_background);

            View pagingGradient = pagingContainer.findViewById(R.id.gradient);
            GradientDrawable gradientDrawablePaging = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{pagingViewGradientColor, getColor(R.color.transparent)});
            pagingGradient.setBackground(gradientDrawablePaging);

            View pagingBackground = pagingContainer.findViewById(R.id.background);
            GradientDrawable gradientDrawablePagingBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{targetGradientPairStart, pagingViewGradientColor});
            pagingBackground.setBackground(gradientDrawablePagingBackground);
        }

        // Navigation view
        int navigationGradientHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_navigation_gradient_height);
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        int windowHeight = ScreenUtils.dpToPx(screenHeightDp, this);
        // Each step sets its own navigation height, which is applied to the container before the
        // colours are computed.
        int navigationViewHeight = page.getNavigationHeight(this);

        View navigationContainer = findViewById(R.id.navigation_container_background);

        ViewGroup.LayoutParams navigationLayoutParams = navigationContainer.getLayoutParams();
        navigationLayoutParams.height = navigationViewHeight;
        navigationContainer.setLayoutParams(navigationLayoutParams);

        // Calculate gradient offset
        float offset = 1f - (((float) (navigationViewHeight - navigationGradientHeight)) / ((float) windowHeight));
        int navigationViewColor = ColorUtils.blend(targetGradientPairStart, offset, targetGradientPairEnd);

        View navigationGradient = navigationContainer.findViewById(R.id.gradient);
        GradientDrawable gradientDrawableNavigation = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getColor(R.color.transparent), navigationViewColor});
        navigationGradient.setBackground(gradientDrawableNavigation);

        View navigationBackground = navigationContainer.findViewById(R.id.background);
        GradientDrawable gradientDrawableNavigationBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{navigationViewColor, targetGradientPairEnd});
        navigationBackground.setBackground(gradientDrawableNavigationBackground);
    }

    public final void showPage(OnboardingStep page) {
        // A null page is logged and nothing changes.
        if (page != null) {
            FragmentManager fmnger = getSupportFragmentManager();
            // The content is always replaced in one transaction. Navigation and paging fragments
            // are replaced only when the step provides new ones; otherwise the existing ones are
            // advanced in place.
            FragmentTransaction fragmentTransaction = fmnger.beginTransaction();

            // The first page (index 0) enters without animation.
            int enterAnim = currentPageIndex > 0 ? R.anim.onboarding_enter_from_right : 0;
            int exitAnim = R.anim.onboarding_exit_to_left;
            int popEnterAnim = R.anim.onboarding_enter_from_left;
            int popExitAnim = R.anim.onboarding_exit_to_right;
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);

            fragmentTransaction.replace(R.id.page_container, page.getContentFragment(), null);

            // Update navigation page or replace it
            Fragment newNavigationPage = page.getNavigationFragment();
            if (newNavigationPage == null) {
                Fragment navigationFragment = fmnger.findFragmentById(R.id.navigation_container);
                if (navigationFragment != null && navigationFragment instanceof OnboardingPageFragment) {
                    OnboardingPageFragment navigationNew = (OnboardingPageFragment) navigationFragment;
                    navigationNew.nextPage();
                }
            } else {
                fragmentTransaction.replace(R.id.navigation_container, newNavigationPage, null);
            }

            // Update paging page or replace it
            Fragment newPagingPage = page.getPagingFragment();
            if (newPagingPage == null) {
                Fragment pagingFragment = getSupportFragmentManager().findFragmentById(R.id.paging_container);
                if (pagingFragment != null && pagingFragment instanceof PagingFragment) {
                    PagingFragment pageNew = (PagingFragment) pagingFragment;
                    int selection = ++pageNew.position;
                    pageNew.indicator.setSelection(selection);
                }
            } else {
                fragmentTransaction.replace(R.id.paging_container, newPagingPage, null);
            }

            // Only pages after the first are added to the back stack, so going back from index 1
            // pops to the first page, and index 0 has nothing to pop; handleBackPressed finishes
            // there instead.
            if (currentPageIndex > 0) {
                // Add to back stack
                if (!fragmentTransaction.isAddToBackStackAllowed()) {
                    AppLogger.logError("This FragmentTransaction is not allowed to be added to the back stack.");
                    return;
                }
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();

            // The background is animated after the commit, towards the new page's colours.
            updateBackgroundColors(page, true);
        } else {
            String message = "Page is null!";
            AppLogger.logError(message);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_CODE_START_FREE_TRIAL == requestCode) {
            // Only an OK result from the wizard finishes onboarding. A missing intent or a false
            // HAS_BEEN_SUBSCRIBED extra gives 0; any other result leaves the activity as it is.
            if (RESULT_OK == resultCode) {
                subscriptionResult = data != null && data.getBooleanExtra("HAS_BEEN_SUBSCRIBED", false)
                        ? 1
                        : 0;

                finishWithResult();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same module as onboardingManager; if it reports enabled, the result is set and
        // the activity finishes.
        if (ServiceLocator.getInstance().getTimeModule().isEnabled()) {
            // Onboarding is already finished
            setResult(RESULT_CODE_ONBOARDING_ACTIVITY);
            finish();
        }

        // Paired with the call in onPause that uses the same observer instance.
        observableSource.onStepFinished(onboardingObserver);
    }

    @Override
    public final void onPause() {
        observableSource.onStepChanged(onboardingObserver);
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads from saved state or intent extras.
        outState.putInt("PARAM_1", currentPageIndex);
        outState.putInt("PARAM_2", subscriptionResult);
        outState.putBoolean("PARAM_3", freeTrialPending);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Added here and removed in onStop, so the completion listener is registered only while
        // the activity is visible.
        onboardingManager.addCallback(OnboardingContract.finishStep, onboardingCompleteListener);

        // Set loading
        showLoading(onboardingManager.isFinished() || freeTrialPending);

        // Listen for pro changes
        AchievementManager proStatusProvider = ServiceLocator.getInstance().getLocationModule();
        proStatusProvider.addListener(proStatusListener);

        // Listen to free trial flow if on its way
        if (freeTrialPending) {
            ((FreeTrialManagerImpl) freeTrialManager).awaitFreeTrialFlow(freeTrialListener);
        }
    }

    @Override
    public final void onStop() {
        // Removes all three listeners added in onStart.
        onboardingManager.removeCallback(onboardingCompleteListener);
        ((ObservableModule) freeTrialManager).removeObserver(freeTrialListener);
        ServiceLocator.getInstance().getLocationModule().removeListener(proStatusListener);

        super.onStop();
    }

    public final void showLoading(boolean shouldShow) {
        // Showing makes the layout visible at once but hides the progress background and posts
        // hideLoadingRunnable 500 ms later. Hiding removes both and cancels that post, so a
        // short-lived overlay never runs it.
        if (shouldShow) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgressBackground.setVisibility(View.GONE);
            loadingProgressBackground.postDelayed(hideLoadingRunnable, 500);
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadingProgressBackground.setVisibility(View.GONE);
            loadingProgressBackground.removeCallbacks(hideLoadingRunnable);
        }
    }
}
