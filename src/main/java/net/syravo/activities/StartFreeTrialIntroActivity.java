/*
 * Shows one of two intro steps before the free trial wizard and chains them: step 1 pitches the
 * premium trial, step 2 explains the reminder sent before it ends. onCreate fills the screen
 * according to currentStep. The continue button starts either step 2 or the wizard for a result.
 * When that child reports success, onActivityResult passes the result up and finishes, so a
 * successful wizard unwinds every intro step in turn.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

import analytics.AnalyticsParams;

import base.BindingActivity;

import databinding.StartFreeTrialIntroBinding;

import insets.WindowInsetsHelper;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.syravo.R;

import utils.ActivityUtils;
import utils.AnalyticsUtils;
import utils.DateFormatUtils;
import utils.ResourceUtils;

public class StartFreeTrialIntroActivity extends BindingActivity<StartFreeTrialIntroBinding> {

    /**
     * Only 2 selects the reminder step; any other value, including the default 1, shows the intro
     * step.
     */
    private int currentStep = 1;
    /**
     * Never changed here; it is saved, restored and forwarded to whichever screen navigateNext
     * opens.
     */
    private boolean shouldNavigateNextWhenError = true;

    /**
     * The step goes under the same "STEP" key that saved state uses.
     */
    public static Intent getStartIntent(Context context, int step) {
        Intent intent = new Intent(context, StartFreeTrialIntroActivity.class);
        intent.putExtra("STEP", step);
        return intent;
    }

    @Override
    protected String getScreenName() {
        return "StartFreeTrialIntroActivity";
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Falls back to the intro step and to true when the bundle lacks the keys.
        currentStep = savedInstanceState.getInt("STEP", 1);
        shouldNavigateNextWhenError = savedInstanceState.getBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", true);
    }

    @Override
    protected StartFreeTrialIntroBinding createViewBinding() {
        return StartFreeTrialIntroBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is navigateNext's request code and -1 is the success code, so a cancelled child
        // leaves the user on this step. Forwarding data carries the wizard's result back through
        // step 2 and then step 1.
        if (1001 == requestCode && -1 == resultCode) {
            setResult(-1, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the step being left before the default back handling closes the screen.
        AnalyticsUtils.logEventWithParams("start_free_trial_wizard_screen_back",
                new AnalyticsParams().putString("name", String.valueOf(currentStep)).build());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupActivity(this);
        setupWindowStyle();
        bindStepContent();
        setupContinueButton();
        setupClickListeners();
        // The event name follows the same step test as bindStepContent.
        AnalyticsUtils.logEvent(2 == currentStep ? "start_free_trial_wizard_reminder_shown" : "start_free_trial_wizard_intro_shown");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STEP", currentStep);
        outState.putBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", shouldNavigateNextWhenError);
    }

    private CharSequence buildHighlightedIntroText() {
        String text = getString(R.string.you_can_try_syravo_premium_for_free);
        String premiumText = getString(R.string.badge_premium);
        // Quoting makes regex characters in the badge text match literally, and the case flags let
        // a translation match in any case, including non-ASCII letters. With text "Try Premium
        // free" and badge "PREMIUM", characters 4 to 11 get the accent color.
        Matcher matcher = Pattern.compile(Pattern.quote(premiumText), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(text);

        // Only the first match is colored; with no match the plain string is returned.
        if (matcher.find()) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getAccentColor(getContext())),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        return text;
    }

    private String buildPushNotificationText() {
        // The date shown is five days after today.
        String dateText = DateFormatUtils.formatDate(LocalDate.now().plusDays(5));
        return getString(R.string.you_will_get_push_notification_on_x, dateText);
    }

    private String buildReminderText() {
        // The first 2 picks the plural form and the second fills the number into it.
        String daysText = getResources().getQuantityString(R.plurals.x_days, 2, 2);
        return getString(R.string.we_will_remind_you_x_before_your_trial_ends, daysText);
    }

    private void setupClickListeners() {
        this.binding.backButton.setOnClickListener(view -> onBackClicked(view));
    }

    private void setupWindowStyle() {
        Window window = getWindow();
        window.setStatusBarColor(ResourceUtils.getColor(getContext(), R.color.white));
        window.setNavigationBarColor(ResourceUtils.getColor(getContext(), R.color.white));
        // Icon shade comes from a resource flag, since both bars are set to white.
        WindowInsetsHelper.getController(window, window.getDecorView()).setAppearanceLightStatusBars(getResources().getBoolean(R.bool.window_light_status_bar));
    }

    private void setupContinueButton() {
        this.binding.continueButton.setTextSize(ResourceUtils.getDimension(getContext(), R.dimen.start_free_button_text_size));
        this.binding.continueButton.setTextPadding(ResourceUtils.getDimension(getContext(), R.dimen.start_free_button_padding));
        this.binding.continueButton.setOnClickListener(view -> onContinueClicked(view));
        this.binding.continueButton.setEnabled(true);
    }

    private void bindStepContent() {
        // Each step reveals only its own container, while the title and description views are
        // shared.
        if (2 == currentStep) {
            this.binding.reminderImage.setImageResource(R.drawable.img_start_free_trial_reminder);
            this.binding.reminderContainer.setVisibility(View.VISIBLE);
            this.binding.titleText.setText(buildReminderText());
            this.binding.descriptionText.setText(buildPushNotificationText());
            return;
        }

        this.binding.introImage.setImageResource(R.drawable.pic_start_free_trial_intro);
        this.binding.introContainer.setVisibility(View.VISIBLE);
        this.binding.titleText.setText(buildHighlightedIntroText());
        this.binding.descriptionText.setText(R.string.start_with_the_best_tools_for_your_wellbeing);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onContinueClicked(View view) {
        navigateNext();
    }

    private void navigateNext() {
        // Step 2 leads to the wizard; any other step starts this activity again at step 2.
        Intent intent = 2 == currentStep
                ? new Intent(this, StartFreeTrialWizardActivity.class)
                : StartFreeTrialIntroActivity.getStartIntent(getContext(), 2);
        intent.putExtra("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", shouldNavigateNextWhenError);
        AnalyticsUtils.logEventWithParams("start_free_trial_wizard_screen_continue",
                new AnalyticsParams().putString("name", String.valueOf(currentStep)).build());
        startActivityForResult(intent, 1001);
    }
}
