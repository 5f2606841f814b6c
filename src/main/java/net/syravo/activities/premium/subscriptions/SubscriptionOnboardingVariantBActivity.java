/*
 * Variant of the gradient-header onboarding paywall that supplies only its look: white header
 * text, gray header icon, its own header picture and gradient height, plus the name it reports as
 * the activity name.
 */
package net.syravo.activities.premium.subscriptions;

import net.syravo.R;

import ra.GradientHeaderActivity;

public class SubscriptionOnboardingVariantBActivity extends GradientHeaderActivity {
    @Override
    protected int getHeaderTextColor() {
        return R.color.always_white;
    }

    @Override
    protected int getHeaderIconColor() {
        return R.color.always_gray_new;
    }

    @Override
    protected int getGradientImageHeight() {
        // Returns the dimension resource id, not a pixel size, so the base class has to resolve
        // it.
        return R.dimen.subscription_onboarding_variant_b_gradient_image_height;
    }

    @Override
    protected String getActivityName() {
        return "SubscriptionOnboardingVariantBActivity";
    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.pic_subscription_onboarding_variant_b;
    }
}
