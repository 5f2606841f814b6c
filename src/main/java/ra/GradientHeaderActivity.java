/*
 * Configures the shared onboarding subscription layout. Once the content is ready, it sets the
 * header picture and sizes it from a dimension resource, tints and wires the close button, wires
 * the bottom skip and paints the root background. Close, skip, back and each skip callback of the
 * base class (billing missing, purchased, premium held, offline) go through finishOnboarding with
 * a reason string. That method logs the reason, finishes this screen and starts mood selection.
 * Plans map to the monthly, yearly and yearly-to-monthly billing products, and the accent and
 * primary colours come from the current palette.
 */
package ra;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionOnboardingBaseActivity;
import net.syravo.model.BillingProduct;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.views.subscriptions.SubscriptionHeader;

/**
 * Onboarding subscription page whose header is a picture over a gradient. Subclasses give the
 * picture, its height and the header colours. Every way out of the page finishes onboarding and
 * opens mood selection.
 */
public abstract class GradientHeaderActivity extends SubscriptionOnboardingBaseActivity {

    protected abstract int getHeaderIconColor();

    /**
     * A dimension resource id.
     */
    protected abstract int getGradientImageHeight();

    protected abstract String getActivityName();

    protected abstract int getHeaderImageRes();

    @Override
    protected void onContentReady() {
        super.onContentReady();
        ImageView picture = findViewById(R.id.picture);
        if (picture != null) {
            picture.setImageResource(getHeaderImageRes());
            ViewGroup.LayoutParams params = picture.getLayoutParams();
            // getGradientImageHeight returns a dimension resource id, not pixels, so it is
            // resolved to a pixel size here; the picture's existing layout params are reused and
            // only their height changes.
            params.height = getResources().getDimensionPixelSize(getGradientImageHeight());
            picture.setLayoutParams(params);
        }
        View close = findViewById(R.id.btn_close);
        if (close != null) {
            ColorHelper.tintView(close, getHeaderIconColor());
            close.setOnClickListener(v -> finishOnboarding("close"));
        }
        View skip = findViewById(R.id.skip_bottom);
        if (skip != null) {
            skip.setOnClickListener(v -> finishOnboarding("by_user"));
        }
        View root = findViewById(R.id.root);
        if (root != null) {
            // getBackgroundColorRes returns a colour resource id, which is resolved through
            // ContextCompat before it is applied.
            root.setBackgroundColor(ContextCompat.getColor(this, getBackgroundColorRes()));
        }
        // The event name ends in the subclass's getActivityName, which gives one event per page
        // variant.
        AppLogger.logEvent("onboarding_screen_shown_" + getActivityName());
    }

    /**
     * The reason becomes the suffix of the logged event; for example, "back" logs
     * onboarding_ui_subs_skipped_back. The intent extra tells mood selection that it was opened
     * after onboarding.
     */
    private void finishOnboarding(String reason) {
        AppLogger.logEvent("onboarding_ui_subs_skipped_" + reason);
        finish();
        Intent intent = new Intent(this, SelectMoodActivity.class);
        intent.putExtra("IS_LAUNCHED_AFTER_ONBOARDING", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen here; it ends onboarding the same way skip
        // does.
        finishOnboarding("back");
    }

    @Override
    protected void hideLearnMore() {
        View learnMore = findViewById(R.id.learn_more_layout);
        if (learnMore != null) {
            learnMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBillingMissSkipped() {
        finishOnboarding("billing_missing");
    }

    @Override
    protected void onSkipped() {
        // The base class's onSkipped is logged with the reason "purchased".
        finishOnboarding("purchased");
    }

    @Override
    protected void onPremiumSkipped() {
        finishOnboarding("has_premium");
    }

    @Override
    protected void onOfflineSkipped() {
        finishOnboarding("offline");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscription_onboarding;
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
        // The picture is the header.
        return null;
    }

    @Override
    protected int getAccentColor() {
        return ColorPalette.getCurrent().getAccentColor();
    }

    @Override
    protected int getPrimaryColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getSecondaryColor() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getStatusBarColorRes() {
        // The status bar and the page background use the same colour resource.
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
     * Only the close button is offered; the system back still reaches onBackPressed above.
     */
    @Override
    protected boolean shouldShowCloseButton() {
        return true;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }
}
