/*
 * Adapts the general subscription activity to a set of abstract hooks. Each overridden base method
 * forwards to one abstract method, for example getPrimarySku to getSubscriptionType and
 * openThankYouScreen to onSkipRequested, so a subclass supplies values without using the base
 * class's names. initViews adds the navigation bar colour, the root's relative padding and a visit
 * event after the base setup. Confetti is always on, and the monthly card and the button use the
 * palette's primary colour with white button text.
 */
package ta;

import android.text.Spannable;
import android.view.View;

import net.syravo.model.BillingProduct;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;

/**
 * The onboarding paywall: the subscription screen of
 * {@link net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity} told in terms of
 * subscription types, colours and paddings, where leaving (skip, purchase done, billing missing,
 * offline) is a callback so the onboarding can move on.
 */
public abstract class BaseSubscriptionActivity extends net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity {

    protected abstract int getBackgroundColor();

    protected abstract int getExperimentBackgroundColor();

    protected abstract int getNavigationBarColor();

    protected abstract String getActivityName();

    protected abstract int getTitleTextColor();

    protected abstract int getTopPadding();

    protected abstract int getBottomPadding();

    protected abstract int getStartPadding();

    protected abstract int getHorizontalMargin();

    protected abstract int getVerticalMargin();

    protected abstract Spannable getHeaderText();

    protected abstract boolean shouldShowHeader();

    protected abstract BillingProduct getSubscriptionType();

    protected abstract BillingProduct getYearlySubscriptionType();

    protected abstract BillingProduct getYearlyToMonthlySubscriptionType();

    protected abstract PaywallAdapter createAdapter();

    protected abstract void onBillingMissing();

    protected abstract void onOfflineError();

    protected abstract void onSkipRequested();

    protected abstract void hideLearnMore();

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after the base setup, so the colour and padding set here are the last ones applied.
        ViewUtils.setNavigationBarColor(this, getNavigationBarColor());
        View root = findViewById(net.syravo.R.id.root);
        if (root != null) {
            // The start padding is used for both start and end, which gives equal side padding;
            // relative padding mirrors itself in right-to-left layouts.
            root.setPaddingRelative(getStartPadding(), getTopPadding(), getStartPadding(), getBottomPadding());
        }
        AppLogger.logEvent("screen_visited_" + getActivityName());
    }

    @Override
    protected void setupLearnMore() {
        // The learn-more block gets no setup here; the subclass's hideLearnMore decides what
        // happens to it.
        hideLearnMore();
    }

    @Override
    protected void openUnavailableScreen() {
        onBillingMissing();
    }

    @Override
    protected void openOfflineScreen() {
        onOfflineError();
    }

    @Override
    protected void openThankYouScreen() {
        // A finished purchase leaves through the same callback as a skip, so the onboarding moves
        // on instead of showing a thank-you screen.
        onSkipRequested();
    }

    @Override
    protected Spannable getHeaderSpannable() {
        // When shouldShowHeader is false this returns null, and getHeaderText is not called at
        // all.
        return shouldShowHeader() ? getHeaderText() : null;
    }

    @Override
    protected int getHeaderTextColor() {
        return getTitleTextColor();
    }

    @Override
    protected int getHeaderMarginLeft() {
        return getHorizontalMargin();
    }

    @Override
    protected int getHeaderMarginTop() {
        return getVerticalMargin();
    }

    @Override
    protected BillingProduct getPrimarySku() {
        return getSubscriptionType();
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return getYearlySubscriptionType();
    }

    @Override
    protected BillingProduct getMonthlySku() {
        // The base class's monthly product is filled with the yearly-to-monthly type, not with
        // getSubscriptionType.
        return getYearlyToMonthlySubscriptionType();
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        return createAdapter();
    }

    @Override
    protected boolean shouldShowConfetti() {
        return true;
    }

    @Override
    protected int getLinkColor() {
        // Links use the same colour as the title text.
        return getTitleTextColor();
    }

    @Override
    protected int getThemeResource() {
        return getExperimentBackgroundColor();
    }

    @Override
    protected int getBackgroundColorRes() {
        return getBackgroundColor();
    }

    @Override
    protected int getMonthlyCardColor() {
        return net.syravo.theme.ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getButtonColorRes() {
        return net.syravo.theme.ColorPalette.getCurrent().getPrimaryColor();
    }

    @Override
    protected int getButtonTextColorRes() {
        return net.syravo.R.color.always_white;
    }
}
