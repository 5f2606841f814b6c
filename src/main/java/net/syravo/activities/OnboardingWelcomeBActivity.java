/*
 * Collects the user's name on an onboarding welcome screen, lets them switch the app language, and
 * then hands off to OnboardingActivity, closing itself when that screen returns result code 1008.
 * The layout is drawn edge-to-edge, and one insets listener on the root spreads the system bar,
 * navigation bar and keyboard insets over padding and margins. The background is a two-color
 * vertical gradient taken from OnboardingManager, reapplied on every resume and theme change. The
 * activity listens to the manager only between onResume and onPause, and the keyboard watcher it
 * creates in onCreate is released in onDestroy.
 */
package net.syravo.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import android.util.Pair;

import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.LocaleUtils;
import net.syravo.utils.Analytics;

import unnamed.ActivityInterface;
import unnamed.DimensionUtils;
import unnamed.LanguageDialog;
import unnamed.ServiceLocator;
import unnamed.ViewUtils;

import net.syravo.R;
import net.syravo.modules.ui.OnboardingManager;
import net.syravo.presenter.Modules;

import unnamed.BaseActivity;
import unnamed.OnboardingWelcomeBBinding;
import unnamed.SoftKeyboardWatcher;

/**
 * Receives theme callbacks through ActivityInterface while registered with OnboardingManager.
 */
public class OnboardingWelcomeBActivity extends BaseActivity<OnboardingWelcomeBBinding> implements ActivityInterface {

    private ActivityResultLauncher<Intent> resultLauncher;
    private OnboardingManager onboardingManager;
    private SoftKeyboardWatcher keyboardWatcher;

    /**
     * Milliseconds for a gradient color transition; set once in onCreate.
     */
    private long animationDuration;

    public OnboardingWelcomeBActivity() {
        super(0);
    }

    @Override
    public String getScreenName() {
        return "OnboardingWelcomeBActivity";
    }

    @Override
    public void onThemeChanged() {
        updateBackground();
    }

    private void updateBackground() {
        // Always passes false, so a resume or theme change swaps the gradient at once instead of
        // animating it.
        updateBackgroundColors(false);
    }

    @Override
    public OnboardingWelcomeBBinding inflateBinding() {
        return OnboardingWelcomeBBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.setupActivity(this);

        // The manager is looked up first because resume, background and name-saving code all read
        // it.
        initOnboardingManager();
        initAnimationDuration();
        registerResultLauncher();
        setupSystemBars();
        initNameInput();
        hideDebugSkip();
        focusNameInput();
    }


    @Override
    protected void onDestroy() {
        // The watcher is created in initNameInput during onCreate, so it is always set by the time
        // this runs.
        keyboardWatcher.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pairs with addListener in onResume, so manager callbacks arrive only while the screen is
        // in front.
        onboardingManager.removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the time module reports finished, this screen closes before refreshing the
        // background or registering as a listener.
        if (Modules.getInstance().getTimeModule().isFinished()) {
            finish();
            return;
        }

        updateBackground();
        onboardingManager.addListener(this);
    }

    private void initOnboardingManager() {
        onboardingManager = ServiceLocator.get(OnboardingManager.class);
    }

    private void initAnimationDuration() {
        // Scales the page animation time by 1.5 and truncates; a resource value of 333 gives
        // 499.5, stored as 499.
        animationDuration = (int) (DimensionUtils.getInteger(this, R.integer.onboarding_page_animation_time) * 1.5f);
    }

    private void registerResultLauncher() {
        // Registration happens inside onCreate because the AndroidX result API rejects launchers
        // registered after the activity has started.
        resultLauncher = registerForActivityResult(new StartActivityForResult(), result -> onOnboardingResult(result));
    }

    private void setupSystemBars() {
        Window window = getWindow();

        // Enable edge-to-edge mode
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Transparent bars let the gradient show under the status and navigation areas.
        window.setStatusBarColor(getColor(R.color.transparent));
        window.setNavigationBarColor(getColor(R.color.transparent));
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setSystemBarsBehavior(2);
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(false);


        // For notch phones
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets content extend into the display cutout along the short edges.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The root gets the insets once and places them on individual children; returning CONSUMED
        // keeps them from being passed further down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                applyContainerInsets(systemBars, ime);
                applyButtonMargin(systemBars, navigationBars);
                applyTitleInsets(ime);
                applyPictureInsets(systemBars, navigationBars);

                return WindowInsetsCompat.CONSUMED;
            }

        });
    }

    private void initNameInput() {
        keyboardWatcher = new SoftKeyboardWatcher(this, false);

        binding.buttonContinue.setOnClickListener(this::onContinueClicked);

        // Language
        LanguageDialog languageDialog = new LanguageDialog(this::showLanguageDialog);
        languageDialog.attach(binding.languageSelector);
        int currentLanguageTitleResId = LocaleUtils.getCurrentLanguageNameResId(this);
        languageDialog.setItem(new LanguageDialog.LanguageDialogItem(getResources().getString(currentLanguageTitleResId)));

        // Listener for name edit text.
        binding.editTextName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking keeps only the action bits, so only a Done action continues; returning
                // true marks every editor action as handled, including the ones ignored here.
                if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
                    continueToOnboarding();
                }
                return true;
            }
        });

        // Caps the name at 15 characters, both typed and pasted, and replaces any filters set on
        // the field before.
        binding.editTextName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    private void hideDebugSkip() {
        View debugView = findViewById(R.id.debug_skip);
        // The view is null when the inflated layout has no debug skip control, so only an existing
        // one is hidden.
        if (debugView != null) {
            debugView.setVisibility(View.GONE);
        }
    }

    private void onContinueClicked(View view) {
        continueToOnboarding();
    }


    private void showLanguageDialog() {
        // Recreating the activity reloads its strings in the newly chosen language; the dialog
        // recreates it once a language is picked.
        LocaleUtils.showLanguageDialog(this, "language_dialog_shown_onboarding", false);
    }

    private void onGradientAnimationUpdate(ArgbEvaluator argbEvaluator, int color1Start, int color1End, int color2Start, int color2End, ValueAnimator animator) {
        // The fraction runs from 0 to 1; at 0.5 each color is the channel-wise midpoint between
        // its start and end.
        float fraction = (float) animator.getAnimatedValue();
        int color1Mid = (int) argbEvaluator.evaluate(fraction, color1Start, color1End);
        int color2Mid = (int) argbEvaluator.evaluate(fraction, color2Start, color2End);
        setBackgroundGradient(color1Mid, color2Mid);
    }


    private void continueToOnboarding() {
        // Save name.
        String typedName = binding.editTextName.getText().toString();
        // Whatever is in the field is saved, including an empty string, since nothing here checks
        // it.
        onboardingManager.saveName(typedName);

        // Navigate to onboarding
        Intent intent = new Intent(this, OnboardingActivity.class);
        intent.putExtra("IS_STARTED_FROM_WELCOME_B_VARIANT", true);
        // Launching through the registered launcher routes the result to onOnboardingResult.
        resultLauncher.launch(intent);
        // Called right after launching so the slide-in and slide-out animations apply to this
        // transition.
        overridePendingTransition(R.anim.onboarding_enter_from_right, R.anim.onboarding_exit_to_left);


        // Only the name's length is sent, as a string, not the name itself.
        Analytics.logEvent("onboarding_step_name_finished", new ExtrasBuilder()
                .putString("name_length", String.valueOf(typedName.length()))
                .getBundle());
    }

    private void onOnboardingResult(ActivityResult result) {
        // Only this exact result code closes the welcome screen; a cancel or any other code leaves
        // it open for another try.
        if (1008 == result.getResultCode()) {
            finish();
        }
    }

    private void focusNameInput() {
        binding.editTextName.requestFocus();
        ViewUtils.showKeyboard(binding.editTextName);
    }

    private void applyButtonMargin(Insets systemBars, Insets navigationBars) {
        int margin = 0;

        // Worked case: navigation inset 48 with system bar inset 48 gives margin 0; a navigation
        // inset of 0 keeps margin at 0.
        if (navigationBars.bottom > 0) {
            margin = navigationBars.bottom - systemBars.bottom;
        }

        // On tablets the full system bar inset is added, so the 48 and 48 case above ends with a
        // margin of 48.
        if (getResources().getBoolean(R.bool.isTablet)) {
            margin += systemBars.bottom; // Apply for tablets
        }

        ViewUtils.setMarginBottom(binding.buttonContainer, margin);
    }

    private void updateBackgroundColors(boolean animate) {
        Pair<Integer, Integer> targetColors = onboardingManager.getBackgroundColors(this);

        // The cast expects any existing background to be a GradientDrawable; setBackgroundGradient
        // always installs one.
        GradientDrawable gradientDrawable = (GradientDrawable) binding.getRoot().getBackground();

        if (gradientDrawable != null) {
            // getColors returns null when the drawable holds no color array, such as a single
            // solid color.
            int[] currentColors = gradientDrawable.getColors();
            if (currentColors != null) {
                int color1Start = currentColors[0];
                int color2Start = currentColors[1];
                int color1End = targetColors.first;
                int color2End = targetColors.second;

                // Animates only when asked and at least one of the two colors actually changes;
                // otherwise the target is set directly.
                if (animate && (color1Start != color1End || color2Start != color2End)) {
                    animateBackgroundColors(color1Start, color1End, color2Start, color2End);
                } else {
                    setBackgroundGradient(color1End, color2End);
                }
            } else {
                setBackgroundGradient(targetColors.first, targetColors.second);
                // The target gradient is still applied before the unexpected state is reported.
                Analytics.logException(new RuntimeException("Background colors is null. Shiould not happen!"));
            }
        } else {
            // With no background yet, as on the first resume, the gradient is created directly.
            setBackgroundGradient(targetColors.first, targetColors.second);
        }
    }

    private void animateBackgroundColors(int color1Start, int color1End, int color2Start, int color2End) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        // The animator produces the interpolation fraction; each frame builds a new
        // GradientDrawable with the blended colors.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(updatedAnimator -> {
            onGradientAnimationUpdate(argbEvaluator, color1Start, color1End, color2Start, color2End, updatedAnimator);
        });
        animator.start();
    }

    private void setBackgroundGradient(int startColor, int endColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {startColor, endColor});
        binding.getRoot().setBackground(gradientDrawable);
    }

    private void applyContainerInsets(Insets systemBars, Insets ime) {
        // Top padding is the keyboard's top inset plus the fixed dimension, so with a zero inset
        // it equals the dimension alone.
        ViewUtils.setPaddingTop(binding.container, ime.top + DimensionUtils.getDimensionPx(R.dimen.onboarding_welcome_b_container_padding_top, this));
        // Bottom padding keeps content above the system bars.
        ViewUtils.setPaddingBottom(binding.container, systemBars.bottom);
    }

    private void applyTitleInsets(Insets ime) {
        // The title's top margin follows the keyboard's top inset only; system bar insets are not
        // added here.
        ViewUtils.setMarginTop(binding.textTitle, ime.top);
    }

    private void applyPictureInsets(Insets systemBars, Insets navigationBars) {
        // Worked case: navigation inset 48 and a 16 px dimension give 64; with no navigation inset
        // and a system bar inset of 24, the next step makes it 16 + 24 = 40.
        int imageMarginBottom = navigationBars.bottom + DimensionUtils.getDimensionPx(R.dimen.onboarding_welcome_b_picture_margin_bottom, this);

        if (navigationBars.bottom == 0) {
            imageMarginBottom += systemBars.bottom;
        }

        ViewUtils.setMarginBottom(binding.picture, imageMarginBottom);
    }
}
