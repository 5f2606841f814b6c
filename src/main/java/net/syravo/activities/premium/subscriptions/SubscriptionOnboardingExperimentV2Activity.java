/*
 * Shows a subscription onboarding screen that uses a header view instead of a feature list, and
 * gives the superclass its layout, colors, margins, text resources and billing products through
 * overrides. When content is ready it wires the skip button and a tap on the content root, and
 * logs its own step name. The skip button, the content tap, the back key and the four skip
 * callbacks all end in finishOnboarding, which logs a finished event, closes this screen and opens
 * SelectMoodActivity. Three of those callbacks log a skip reason first.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.views.subscriptions.SubscriptionHeader;
import net.syravo.views.subscriptions.SubscriptionHeaderView;
import net.syravo.core.AppContext;
import net.syravo.model.BillingProduct;
import net.syravo.utils.Analytics;
import net.syravo.utils.ContentClickUtils;
import net.syravo.utils.ViewHelper;

public class SubscriptionOnboardingExperimentV2Activity extends SubscriptionOnboardingBaseActivity {

    /**
     * A tap anywhere on the content root ends onboarding the same way the skip button does, but it
     * logs no skip reason.
     */
    private void setupContinueOnTap() {
        ViewGroup rootView = findViewById(android.R.id.content);
        ContentClickUtils.setOnContentClickListener(rootView, view -> finishOnboarding());
    }

    /**
     * setupSkipButton needs R.id.skip_bottom in the layout from getLayoutResId; without it,
     * findViewById returns null and styling or wiring the button throws.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();

        setupSkipButton();
        setupContinueOnTap();

        Analytics.logOnboardingStep("onboarding_step_subscription_exp_v2");
    }

    private void setupSkipButton() {
        View skipButton = findViewById(R.id.skip_bottom);
        ViewHelper.styleSkipButton(skipButton);
        // A user skip logs its reason, then the shared finished event inside finishOnboarding.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("onboarding_ui_subs_skipped_user");
                finishOnboarding();
            }
        });
    }

    @Override
    protected void hideLearnMore() {
        findViewById(R.id.learn_more_layout).setVisibility(View.GONE);
    }

    /**
     * Each skip hook with a reason logs one distinct event before the finished event, so analytics
     * can tell billing misses, existing premium and offline cases apart.
     */
    @Override
    protected void onBillingMissSkipped() {
        Analytics.logEvent("onboarding_ui_subs_skipped_billing_miss");
        finishOnboarding();
    }

    @Override
    protected void onSkipped() {
        finishOnboarding();
    }

    @Override
    protected void onPremiumSkipped() {
        Analytics.logEvent("onboarding_ui_subs_skipped_has_premium");
        finishOnboarding();
    }

    @Override
    protected void onOfflineSkipped() {
        Analytics.logEvent("onboarding_ui_subs_skipped_offline");
        finishOnboarding();
    }

    /**
     * Because super is skipped, back leads on to SelectMoodActivity rather than only closing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        finishOnboarding();
    }

    /**
     * Each call opens a new SelectMoodActivity; finish() only schedules teardown, so startActivity
     * afterwards still runs.
     */
    private void finishOnboarding() {
        Analytics.logEvent("onboarding_page_subscription_finished");

        finish();
        startActivity(new Intent(this, SelectMoodActivity.class));
    }

    /**
     * All three color getters return the app's primary color.
     */
    @Override
    protected int getAccentColor() {
        return AppContext.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getPrimaryColor() {
        return AppContext.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getSecondaryColor() {
        return AppContext.getCurrent().getPrimaryColor();
    }

    @Override
    protected BillingProduct getMonthlyPlan() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected BillingProduct getYearlyPlan() {
        return BillingProduct.SUBSCRIPTION_YEARLY;
    }

    @Override
    protected BillingProduct getYearlyToMonthlyPlan() {
        return BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY;
    }

    /**
     * Reuses the free-trial string that getFreeTrialButtonTextRes also names, wrapped in a
     * SpannableString with no spans, so the header and the trial button show the same text.
     */
    @Override
    protected Spannable getHeaderText() {
        return new SpannableString(getString(R.string.subscription_button_header_free_trial));
    }

    /**
     * Builds a new SubscriptionHeaderView on every call, using the app's header color and the text
     * from getHeaderText.
     */
    @Override
    protected SubscriptionHeader getHeader() {
        return new SubscriptionHeaderView(this, AppContext.getCurrent().getHeaderColor(), getHeaderText());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscription_onboarding_experiment_v2;
    }

    @Override
    protected boolean shouldShowCloseButton() {
        return true;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected int getStatusBarColorRes() {
        return R.color.subscription_onboarding_experiment_background;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.subscription_onboarding_experiment_background;
    }

    @Override
    protected int getRedColorRes() {
        return R.color.subscriptions_red;
    }

    @Override
    protected int getFreeTrialButtonTextRes() {
        return R.string.subscription_button_header_free_trial;
    }

    @Override
    protected int getSubscribeButtonTextRes() {
        return R.string.subscription_button_header_subscribe;
    }

    @Override
    protected int getButtonTextColorRes() {
        return R.color.always_white;
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels. Both margin getters read the
     * same dimension, so they always return the same value.
     */
    @Override
    protected int getPageMargin() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected int getPageMarginSize() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected int getDarkTextColorRes() {
        return R.color.black;
    }

}
