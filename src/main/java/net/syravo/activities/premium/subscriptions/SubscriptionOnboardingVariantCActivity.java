/*
 * Same gradient-header paywall as variant B, but it takes its header text and icon colors from the
 * app's foreground_element and icon colors, and supplies its own picture and gradient height.
 */
package net.syravo.activities.premium.subscriptions;

import net.syravo.R;

import ra.GradientHeaderActivity;

public class SubscriptionOnboardingVariantCActivity extends GradientHeaderActivity {
    @Override
    protected int getHeaderTextColor() {
        return R.color.foreground_element;
    }

    @Override
    protected int getHeaderIconColor() {
        return R.color.icon;
    }

    @Override
    protected int getGradientImageHeight() {
        return R.dimen.subscription_onboarding_variant_c_gradient_image_height;
    }

    @Override
    protected String getActivityName() {
        return "SubscriptionOnboardingVariantCActivity";
    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.pic_subscription_onboarding_variant_c;
    }
}
