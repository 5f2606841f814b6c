/*
 * Hosts the subscription paywall shown during onboarding, configuring the base subscription screen
 * with layout, colors, margins, paddings, header text and the three billing products it offers.
 * Every exit path (close button, skip button, back press, skip request, missing billing, offline
 * error) goes through finishOnboarding, which logs the finish event and closes the screen. The
 * skip button, missing billing and offline error also log a skip event first, each with its own
 * "type" value. A single boolean, kept across recreation through the saved-state bundle, decides
 * whether closing also opens the mood-selection screen.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import ic.Analytics;
import ic.ViewUtils;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;

import ta.DefaultPaywallAdapter;
import ta.BaseSubscriptionActivity;
import ta.PaywallAdapter;

import xa.EventBuilder;
import xa.RemoteConfig;

import net.syravo.model.BillingProduct;

public class SubscriptionOnboardingVariantAActivity extends BaseSubscriptionActivity {

    /**
     * Read in finishOnboarding; saved in onSaveInstanceState and read back in restoreState under
     * the same key, so it survives activity recreation.
     */
    private boolean shouldNavigateToSelectMoodActivity;

    private void initCloseButton() {
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseButtonClicked);
    }

    /**
     * Only a user tap here logs the skip with type "by_user"; the close button and back press
     * finish without any skip event.
     */
    private void initSkipButton() {
        View skipBtn = findViewById(R.id.skip_bottom);
        ViewUtils.setupClickableView(skipBtn);
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("onboarding_ui_subs_skipped", new EventBuilder()
                        .put("type", "by_user")
                        .build());

                finishOnboarding();
            }
        });
    }

    private void onCloseButtonClicked(View view) {
        finishOnboarding();
    }

    /**
     * The finished event is logged before the flag check, so it is sent whether or not the mood
     * screen follows. finish() only marks this activity to close, so the startActivity call after
     * it still runs and the extra tells the mood screen it follows onboarding.
     */
    private void finishOnboarding() {
        Analytics.logEvent("onboarding_screen_finished", new EventBuilder()
                .put("name", "subscription")
                .build());

        finish();

        if (shouldNavigateToSelectMoodActivity) {
            Intent intent = new Intent(this, SelectMoodActivity.class);
            intent.putExtra("IS_LAUNCHED_AFTER_ONBOARDING", true);
            startActivity(intent);
        }
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.subscription_onboarding_experiment_background;
    }

    @Override
    protected int getTopPadding() {
        // Top, bottom and start padding all return the same remote config integer, so changing
        // that one value moves all three edges together.
        return RemoteConfig.getInstance().getIntValue();
    }

    @Override
    protected int getNavigationBarColor() {
        return R.color.always_white;
    }

    @Override
    protected String getActivityName() {
        return "SubscriptionOnboardingVariantAActivity";
    }

    @Override
    protected int getTitleTextColor() {
        return R.color.black;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // On a fresh launch the bundle is null, so the flag keeps its default of false.
        if (savedInstanceState != null) {
            shouldNavigateToSelectMoodActivity = savedInstanceState.getBoolean("SHOULD_NAVIGATE_TO_SELECT_MOOD_ACTIVITY", false);
        }
    }

    @Override
    protected int getHorizontalMargin() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected Spannable getHeaderText() {
        // Wraps the plain string resource as a Spannable only to satisfy the return type;
        // createAdapter reuses this same text as the adapter's header.
        return new SpannableString(getString(R.string.subscription_button_header_free_trial));
    }

    @Override
    protected int getVerticalMargin() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected void onBillingMissing() {
        Analytics.logEvent("onboarding_ui_subs_skipped", new EventBuilder()
                .put("type", "billing_missing")
                .build());

        finishOnboarding();
    }

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_subscription_onboarding;
    }

    @Override
    protected int getBottomPadding() {
        return RemoteConfig.getInstance().getIntValue();
    }

    @Override
    protected void onSkipRequested() {
        finishOnboarding();
    }

    @Override
    protected BillingProduct getSubscriptionType() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected void onOfflineError() {
        Analytics.logEvent("onboarding_ui_subs_skipped", new EventBuilder()
                .put("type", "offline")
                .build());

        finishOnboarding();
    }

    @Override
    protected PaywallAdapter createAdapter() {
        return new DefaultPaywallAdapter(this, RemoteConfig.getInstance().getValue(), getHeaderText());
    }

    @Override
    protected int getStartPadding() {
        return RemoteConfig.getInstance().getIntValue();
    }

    @Override
    protected int getExperimentBackgroundColor() {
        return R.color.subscription_onboarding_experiment_background;
    }

    @Override
    protected BillingProduct getYearlySubscriptionType() {
        return BillingProduct.SUBSCRIPTION_YEARLY;
    }

    @Override
    protected BillingProduct getYearlyToMonthlySubscriptionType() {
        return BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initSkipButton();
        // findViewById returns null if btn_close or skip_bottom is absent from the inflated
        // layout, and the listener calls would then throw.
        initCloseButton();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour instead of calling super, so back always takes the
        // same exit path as the close button.
        finishOnboarding();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("SHOULD_NAVIGATE_TO_SELECT_MOOD_ACTIVITY", shouldNavigateToSelectMoodActivity);
    }

    @Override
    protected boolean shouldShowHeader() {
        return true;
    }

    @Override
    protected void hideLearnMore() {
        // GONE, unlike INVISIBLE, also frees the space the learn-more block would take in the
        // layout.
        findViewById(R.id.learn_more_layout).setVisibility(View.GONE);
    }
}
