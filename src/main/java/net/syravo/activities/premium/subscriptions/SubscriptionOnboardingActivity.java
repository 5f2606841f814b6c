/*
 * Shows the subscription offer as a step of onboarding, configuring the shared subscription screen
 * with the onboarding layout, palette colors, a free-trial header string and confetti. Every way
 * out goes through finishOnboarding, which logs, closes this screen and opens SelectMoodActivity.
 * The exits are close, skip, back, a completed purchase, and billing being offline or unavailable.
 * The skip, offline and unavailable paths each log their own event first, so analytics can tell
 * why the step was passed.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.model.BillingProduct;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.subscription.pager.OnboardingSubscriptionPage;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;

public class SubscriptionOnboardingActivity extends BaseSubscriptionActivity {

    private void setupCloseButton() {
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
    }

    private void setupSkipButton() {
        View skipButton = findViewById(R.id.skip_bottom);
        ColorHelper.tintViewForTheme(skipButton);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logInfo("onboarding_ui_subs_skipped_user");
                finishOnboarding();
            }
        });
    }

    private void finishOnboarding() {
        AppLogger.logInfo("onboarding_page_subscription_finished");

        // Finishing before starting the next screen removes this one from the back stack, so going
        // back from mood selection does not return to the offer.
        finish();

        startActivity(new Intent(this, SelectMoodActivity.class));
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        return new OnboardingSubscriptionPage(this, ColorPalette.getCurrent().getAccentColor(), getHeaderSpannable());
    }

    @Override
    protected void setupLearnMore() {
        // The learn-more section is hidden with GONE, so it takes no space on this screen.
        findViewById(R.id.learn_more_layout).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The skip and close buttons are wired only after the base views are initialized.
        setupSkipButton();
        setupCloseButton();
    }

    @Override
    protected int getHeaderTextColor() {
        return R.color.black;
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return BillingProduct.SUBSCRIPTION_YEARLY;
    }

    @Override
    protected BillingProduct getMonthlySku() {
        // The monthly card is backed by the yearly-to-monthly product, while the primary product
        // is the plain monthly one.
        return BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY;
    }

    @Override
    protected void openUnavailableScreen() {
        AppLogger.logInfo("onboarding_ui_subs_skipped_billing_miss");
        finishOnboarding();
    }

    @Override
    protected int getLinkColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    private void onCloseClicked(View view) {
        finishOnboarding();
    }

    @Override
    protected Spannable getHeaderSpannable() {
        return new SpannableString(getString(R.string.subscription_button_header_free_trial));
    }

    @Override
    protected int getMonthlyCardColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getThemeResource() {
        return R.color.subscription_onboarding_experiment_background;
    }

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_subscription_onboarding;
    }

    @Override
    protected int getButtonColorRes() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected BillingProduct getPrimarySku() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected void openOfflineScreen() {
        AppLogger.logInfo("onboarding_ui_subs_skipped_offline");
        finishOnboarding();
    }

    @Override
    protected boolean shouldShowConfetti() {
        return true;
    }

    @Override
    protected int getHeaderMarginTop() {
        // Top and left header margins use the same dimension, giving equal spacing on both sides.
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected int getHeaderMarginLeft() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    @Override
    protected void openThankYouScreen() {
        finishOnboarding();
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back advances onboarding to mood selection instead of
        // only closing the screen.
        finishOnboarding();
    }

    @Override
    protected int getButtonTextColorRes() {
        return R.color.always_white;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.subscription_onboarding_experiment_background;
    }
}
