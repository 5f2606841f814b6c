/*
 * Shows the premium status screen for a user without a subscription by reusing the purchase screen
 * from BaseSubscriptionActivity and supplying its layout, colors and billing products through
 * overrides. checkRequirements runs the base view setup, has a SubscriptionStatusPresenter fill
 * the status section as type 0 with the palette's primary color, and then tints the cards area.
 * resolveSectionColor gives one color to the root background, the top gradient and the cards area,
 * so the three match.
 */
package net.syravo.activities;

import android.view.View;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity;
import net.syravo.theme.ColorPalette;
import net.syravo.model.BillingProduct;
import net.syravo.q.premium.SubscriptionStatusPresenter;
import unnamed.ThemeUtils;

public class PremiumStatusFreeActivity extends BaseSubscriptionActivity {

    /**
     * @return Section color, used for background and top gradient
     */
    private int resolveSectionColor() {
        // Dark theme uses a fixed resource color; light theme derives a pale tint of the current
        // palette's primary color.
        if (ThemeUtils.isDarkTheme(this)) {
            return ContextCompat.getColor(this, R.color.premium_status_section_background);
        } else {
            // blendARGB mixes each channel as first*(1-0.9) + second*0.9, so the result is 90%
            // white. For example, a channel of 0 in the primary color becomes 0.1*0 + 0.9*255 =
            // 229.5, stored as 229.
            return androidx.core.graphics.ColorUtils.blendARGB(ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColorRes()), ContextCompat.getColor(this, R.color.white), 0.9f);
        }
    }

    private void applyCardsBackground() {
        View root = findViewById(R.id.layout_cards);
        root.setBackgroundColor(resolveSectionColor());
    }

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_premium_status_free;
    }

    @Override
    protected int getButtonColorRes() {
        return ColorPalette.getCurrent().getPrimaryColorRes();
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
    protected void applyBackgroundColor() {
        View root = findViewById(R.id.root);
        root.setBackgroundColor(resolveSectionColor());
    }

    @Override
    protected int getPrimaryGradientColor() {
        return resolveSectionColor();
    }

    @Override
    protected boolean shouldShowConfetti() {
        return false;
    }

    @Override
    protected int getThemeResource() {
        return -1;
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
    protected void checkRequirements() {
        // The base views are set up before the status section and the cards background are filled
        // in.
        super.initViews();

        // Status
        SubscriptionStatusPresenter presenter = new SubscriptionStatusPresenter(this);
        // This screen passes type 0, as the special-offer screen does; the monthly screen passes
        // 1.
        presenter.setSubscriptionType(0);
        presenter.setAccentColor(ColorPalette.getCurrent().getPrimaryColorRes());
        presenter.populate();

        applyCardsBackground();
    }
}
