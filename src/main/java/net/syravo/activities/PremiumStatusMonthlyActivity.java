/*
 * Shows the premium status screen for a monthly subscriber by reusing BaseSubscriptionActivity's
 * purchase screen with its own layout, colors and billing products. checkRequirements runs the
 * base view setup and fills the status section as type 1 with the free-trial flag. It then tints
 * the cards area, shifts the buy options by a margin that depends on screen size, and highlights
 * the four-months text. The free-trial flag is kept across recreation through onSaveInstanceState
 * and restoreState.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity;
import net.syravo.theme.ColorPalette;
import net.syravo.model.BillingProduct;
import net.syravo.q.premium.SubscriptionStatusPresenter;
import unnamed.ScreenUtils;
import unnamed.ThemeUtils;
import net.syravo.util.ViewUtils;

public class PremiumStatusMonthlyActivity extends BaseSubscriptionActivity {
    // Fields
    private boolean hasFreeTrial = false;

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_premium_status_monthly;
    }

    @Override
    protected int getThemeResource() {
        return -1;
    }

    @Override
    protected int getButtonColorRes() {
        int mainColor = ColorPalette.getCurrent().getPrimaryColorRes();
        return mainColor;
    }

    @Override
    protected int getLinkColor() {
        return ColorPalette.getCurrent().getPrimaryColorRes();
    }

    @Override
    protected int getMonthlyCardColor() {
        return ColorPalette.getCurrent().getPrimaryColorRes();
    }

    @Override
    protected int getButtonTextColorRes() {
        return R.color.always_white;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    protected boolean shouldShowConfetti() {
        return false;
    }

    @Override
    protected BillingProduct getPrimarySku() {
        return BillingProduct.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected BillingProduct getMonthlySku() {
        return BillingProduct.SUBSCRIPTION_YEARLY_TO_MONTHLY;
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return BillingProduct.SUBSCRIPTION_YEARLY;
    }

    @Override
    protected net.syravo.subscription.pager.InfinitePagerAdapter getPagerAdapter() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("HAS_FREE_TRIAL", hasFreeTrial);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // A fresh start has no bundle, so the flag keeps its default of false.
        if (savedInstanceState != null) {
            hasFreeTrial = savedInstanceState.getBoolean("HAS_FREE_TRIAL", false);
        }
    }

    /**
     * @return Section color, used for background and top gradient
     */
    private int resolveSectionColor() {
        // Same rule as the free screen: dark theme uses the fixed section color, and light theme
        // blends the primary color 90% toward white.
        if (ThemeUtils.isDarkTheme(this)) {
            return ContextCompat.getColor(this, R.color.premium_status_section_background);
        } else {
            return androidx.core.graphics.ColorUtils.blendARGB(ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColorRes()), ContextCompat.getColor(this, R.color.white), 0.9f);
        }
    }

    private void applyCardsBackground() {
        View root = findViewById(R.id.layout_cards);
        root.setBackgroundColor(resolveSectionColor());
    }

    private void applyBuyOptionsMargin() {
        View view = findViewById(R.id.layout_subscription_buy_options);
        // The cast requires the buy-options view to sit in a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Small screens get a negative top margin and other screens a positive one of the same
        // size. For example, if normal_margin resolves to 16 px, the margin is -16 on a small
        // screen and 16 otherwise.
        params.topMargin = (ScreenUtils.isSmallScreen(this) ? -1 : +1) * unnamed.ViewUtils.getPixelSize(R.dimen.normal_margin, this);
        // Setting the params again makes the view apply the new margin in the next layout pass.
        view.setLayoutParams(params);
    }

    @Override
    protected void checkRequirements() {
        super.initViews();

        // View
        SubscriptionStatusPresenter presenter = new SubscriptionStatusPresenter(this);
        // Type 1 here, where the free and special-offer screens pass 0.
        presenter.setSubscriptionType(1);
        presenter.setAccentColor(ColorPalette.getCurrent().getPrimaryColorRes());
        presenter.setFreeTrial(hasFreeTrial);
        presenter.populate();
        applyCardsBackground();
        applyBuyOptionsMargin();

        ViewUtils.highlight(findViewById(R.id.text_get_four_months));
    }
}
