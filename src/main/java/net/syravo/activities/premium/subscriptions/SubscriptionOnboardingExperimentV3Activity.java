/*
 * Shows a subscription onboarding screen that lists premium features, leaves out the price header
 * and rewrites the first billing info line for a fixed set of languages. When content is ready it
 * fills the feature rows, wires the skip button and a tap on the content root, and logs its step
 * name. The skip button, the content tap, the back key and the four skip callbacks all end in
 * finishOnboarding, which logs a finished event, closes this screen and opens SelectMoodActivity.
 * showBillingInfo compares the current language code with supportedLanguages to choose between a
 * period-only string and one that includes price and period.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.views.subscriptions.SubscriptionHeader;
import net.syravo.core.AppContext;
import net.syravo.data.PremiumFeature;
import net.syravo.model.BillingProduct;
import net.syravo.utils.Analytics;
import net.syravo.utils.ContentClickUtils;
import net.syravo.util.LocaleUtils;
import net.syravo.utils.ViewHelper;

public class SubscriptionOnboardingExperimentV3Activity extends SubscriptionOnboardingBaseActivity {

    /**
     * isSupportedLanguage compares these codes ignoring case. Only an exact code matches, so a
     * value such as "en-US" would get the generic text.
     */
    private static final String[] supportedLanguages = {"en", "es", "fr", "de", "pt", "ru"};

    private void setupContinueOnTap() {
        ViewGroup rootView = findViewById(android.R.id.content);
        ContentClickUtils.setOnContentClickListener(rootView, view -> finishOnboarding());
    }

    /**
     * The view lookups below need R.id.premium_features_container and R.id.skip_bottom in this
     * variant's layout; if either is missing, the following call on the null view throws.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();

        populatePremiumFeatures();
        setupSkipButton();
        setupContinueOnTap();

        Analytics.logOnboardingStep("onboarding_step_subscription_exp_v3");
    }

    /**
     * Adds one row per premium feature, in list order; an empty list leaves the container empty.
     */
    private void populatePremiumFeatures() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup container = findViewById(R.id.premium_features_container);
        for (PremiumFeature premiumFeature : PremiumFeature.getFeatures()) {
            // With attachToRoot false, the row gets the container's layout params and is attached
            // only by addView; with true, addView would fail because the row would already have a
            // parent.
            View view = inflater.inflate(R.layout.view_subscription_page_item, container, false);

            TextView nameTV = (TextView) view.findViewById(R.id.feature_name);
            nameTV.setText(premiumFeature.getName(this));

            // Each dot uses the app's primary color, matching the three color getters.
            ViewHelper.setCircleColor(view.findViewById(R.id.color_circle), AppContext.getCurrent().getPrimaryColor());

            container.addView(view);
        }
    }

    private void setupSkipButton() {
        View skipButton = findViewById(R.id.skip_bottom);
        ViewHelper.styleSkipButton(skipButton);
        // A user skip logs its reason, then the finished event inside finishOnboarding.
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
     * super is not called, so back moves on to SelectMoodActivity instead of only closing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        finishOnboarding();
    }

    /**
     * Each call opens a new SelectMoodActivity; finish() only schedules teardown, so startActivity
     * still runs after it.
     */
    private void finishOnboarding() {
        Analytics.logEvent("onboarding_page_subscription_finished");

        finish();
        startActivity(new Intent(this, SelectMoodActivity.class));
    }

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

    @Override
    protected SubscriptionHeader getHeader() {
        return null;
    }

    /**
     * Returning false asks the superclass to leave out its price header for this variant.
     */
    @Override
    protected boolean shouldShowPriceHeader() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscription_onboarding_experiment_v3;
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

    @Override
    protected void showBillingInfo(String price, String period) {
        // Handle specific langs.

        String langCode = LocaleUtils.getLanguageCode();
        // A null code matches no entry, because equalsIgnoreCase(null) returns false, so it takes
        // the generic branch.
        boolean shouldOverrideLanguage = isSupportedLanguage(langCode);
        if (shouldOverrideLanguage) {
            TextView billingInfo1 = findViewById(R.id.subscription_billing_info_1);
            billingInfo1.setText(getString(R.string.subscription_info_1_onboarding_exp_v3, period));
        } else {
            ((TextView) findViewById(R.id.subscription_billing_info_1)).setText(getString(R.string.subscription_info_1, price, period));
        }
    }

    /**
     * Scans the six entries in order and returns true at the first match ignoring case; it returns
     * false when nothing matches.
     */
    private boolean isSupportedLanguage(String langCode) {
        for (String supportedLang : supportedLanguages) {
            if (supportedLang.equalsIgnoreCase(langCode)) {
                return true;
            }
        }

        return false;
    }
}
