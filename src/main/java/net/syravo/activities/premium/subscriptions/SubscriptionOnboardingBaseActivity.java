/*
 * Adapts the generic subscription screen of BaseSubscriptionActivity to the onboarding. Each hook
 * the base asks for is answered from a smaller set of abstract getters for plans, colours, button
 * texts and a header view. Each exit the base would open as a screen (billing unavailable,
 * offline, thank-you) becomes an abstract callback instead. checkRequirements sends premium owners
 * to onPremiumSkipped before the base's own checks run. After the base builds its views, initViews
 * hides the learn-more part and then calls onContentReady, which swaps in the subclass header and
 * may hide the price line.
 */
package net.syravo.activities.premium.subscriptions;

import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.model.BillingProduct;
import net.syravo.presenter.Modules;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.views.subscriptions.SubscriptionHeader;

/**
 * Base of the onboarding subscription experiments (V1 to V3): the subscription screen of
 * {@link BaseSubscriptionActivity}, told in terms of plans and colours, where every way out of the
 * screen (skip, billing missing, offline, premium already owned, purchase done) is a callback so
 * the onboarding can move on.
 */
public abstract class SubscriptionOnboardingBaseActivity extends BaseSubscriptionActivity {

    protected abstract int getLayoutResId();

    protected abstract BillingProduct getMonthlyPlan();

    protected abstract BillingProduct getYearlyPlan();

    protected abstract BillingProduct getYearlyToMonthlyPlan();

    protected abstract SubscriptionHeader getHeader();

    protected abstract int getAccentColor();

    protected abstract int getPrimaryColor();

    protected abstract int getSecondaryColor();

    protected abstract int getStatusBarColorRes();

    protected abstract int getRedColorRes();

    protected abstract int getFreeTrialButtonTextRes();

    protected abstract int getSubscribeButtonTextRes();

    protected abstract boolean shouldShowCloseButton();

    protected abstract boolean shouldShowBackButton();

    protected abstract void hideLearnMore();

    protected abstract void onBillingMissSkipped();

    protected abstract void onSkipped();

    protected abstract void onPremiumSkipped();

    protected abstract void onOfflineSkipped();

    /**
     * Runs once the page's views exist; subclasses add their own views after calling super.
     */
    protected void onContentReady() {
        // The subclass header takes the place of the text_header view: it is added at that view's
        // index in the same parent, and the old view is set GONE rather than removed. Nothing
        // changes when there is no header, no slot, or a slot whose parent is not a ViewGroup.
        SubscriptionHeader header = getHeader();
        View headerSlot = findViewById(R.id.text_header);
        if (header != null && headerSlot != null && headerSlot.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) headerSlot.getParent();
            parent.addView(header.getView(), parent.indexOfChild(headerSlot));
            headerSlot.setVisibility(View.GONE);
        }
        // Subclasses turn off the price line by returning false from shouldShowPriceHeader; only
        // subscription_billing_info_1 is hidden.
        if (!shouldShowPriceHeader()) {
            View billingInfo = findViewById(R.id.subscription_billing_info_1);
            if (billingInfo != null) {
                billingInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Default null; it is what getHeaderSpannable hands the base screen.
     */
    protected Spannable getHeaderText() {
        return null;
    }

    protected boolean shouldShowPriceHeader() {
        return true;
    }

    protected int getPageMargin() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    protected int getPageMarginSize() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_page_margin);
    }

    protected int getDarkTextColorRes() {
        return R.color.black;
    }

    /**
     * Shows the billing line under the plans: the price and what it is billed for.
     */
    protected void showBillingInfo(String price, String period) {
        // Calls the base implementation directly; calling bindBillingInfo here would come back to
        // this method through the override below and never end.
        super.bindBillingInfo(price, period);
    }

    @Override
    protected void checkRequirements() {
        // An owner of premium has nothing to buy here, so onboarding just moves on.
        if (Modules.getInstance().getLocationModule().isPremium()) {
            onPremiumSkipped();
        } else {
            super.checkRequirements();
        }
    }

    @Override
    protected void initViews() {
        // Order matters: the base must create the views before hideLearnMore and onContentReady
        // look them up.
        super.initViews();
        hideLearnMore();
        onContentReady();
    }

    @Override
    protected void bindBillingInfo(String price, String period) {
        // Routes the base's billing line through showBillingInfo, so subclasses can change it by
        // overriding that one method.
        showBillingInfo(price, period);
    }

    @Override
    protected void openUnavailableScreen() {
        onBillingMissSkipped();
    }

    @Override
    protected void openOfflineScreen() {
        onOfflineSkipped();
    }

    @Override
    protected void openThankYouScreen() {
        onSkipped();
    }

    @Override
    protected Spannable getHeaderSpannable() {
        return getHeaderText();
    }

    @Override
    protected String getFreeTrialButtonText() {
        return getString(getFreeTrialButtonTextRes());
    }

    @Override
    protected String getSubscribeButtonText() {
        return getString(getSubscribeButtonTextRes());
    }

    @Override
    protected int getHeaderMarginLeft() {
        return getPageMargin();
    }

    @Override
    protected int getHeaderMarginTop() {
        return getPageMarginSize();
    }

    @Override
    protected int getHeaderTextColor() {
        return getDarkTextColorRes();
    }

    @Override
    protected BillingProduct getPrimarySku() {
        // The base's primary product is the monthly plan, while its monthly product is the
        // yearly-to-monthly plan.
        return getMonthlyPlan();
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return getYearlyPlan();
    }

    @Override
    protected BillingProduct getMonthlySku() {
        return getYearlyToMonthlyPlan();
    }

    @Override
    protected boolean shouldShowConfetti() {
        return false;
    }

    @Override
    protected int getLinkColor() {
        return getAccentColor();
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        return null;
    }

    @Override
    protected int getThemeResource() {
        // The base's theme resource comes from the status bar colour resource getter.
        return getStatusBarColorRes();
    }

    @Override
    protected int getLayoutResId2() {
        return getLayoutResId();
    }

    @Override
    protected int getMonthlyCardColor() {
        return getSecondaryColor();
    }

    @Override
    protected int getCardColor() {
        return getRedColorRes();
    }

    @Override
    protected int getButtonColorRes() {
        return getPrimaryColor();
    }
}
