/*
 * Shows a premium status screen built on SubscriptionSpecialOfferV1Activity, replacing its layout,
 * button text color and background colors and turning off confetti. checkRequirements runs the
 * base view setup, fills the status section as type 0 using the inherited link color as accent,
 * and tints the offer area. resolveSectionColor gives one color to the root background, the top
 * gradient and the offer area.
 */
package net.syravo.activities;

import android.view.View;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.activities.premium.subscriptions.SubscriptionSpecialOfferV1Activity;
import net.syravo.q.premium.SubscriptionStatusPresenter;
import unnamed.ThemeUtils;

public class PremiumStatusSpecialOfferActivity extends SubscriptionSpecialOfferV1Activity {

    /**
     * @return Section color, used for background and top gradient
     */
    private int resolveSectionColor() {
        if (ThemeUtils.isDarkTheme(this)) {
            return ContextCompat.getColor(this, R.color.premium_status_section_background);
        } else {
            // Unlike the free and monthly screens, light theme uses the inherited background color
            // resource as it is, with no blend toward the primary color.
            return ContextCompat.getColor(this, getBackgroundColorRes());
        }
    }

    private void applyOfferBackground() {
        View root = findViewById(R.id.layout_offer);
        root.setBackgroundColor(resolveSectionColor());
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
    protected int getLayoutResId2() {
        return R.layout.activity_premium_status_special_offer;
    }

    @Override
    protected int getButtonTextColorRes() {
        return R.color.always_white;
    }

    @Override
    protected void checkRequirements() {
        super.initViews();

        // Status
        SubscriptionStatusPresenter presenter = new SubscriptionStatusPresenter(this);
        presenter.setSubscriptionType(0);
        // The accent follows the link color defined by the offer screen, not the palette's primary
        // color used by the other status screens.
        presenter.setAccentColor(getLinkColor());
        presenter.populate();

        applyOfferBackground();
    }
}
