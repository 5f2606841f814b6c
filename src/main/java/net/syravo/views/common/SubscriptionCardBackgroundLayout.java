/*
 * Card layout that differs from ShadowCardLayout only in the mask drawable it returns from
 * loadMask; all three constructors pass straight through to the parent.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import net.syravo.R;

public class SubscriptionCardBackgroundLayout extends ShadowCardLayout {

    public SubscriptionCardBackgroundLayout(Context context) {
        super(context);
    }

    @Override
    protected Drawable loadMask(Context context) {
        // A null theme means any theme attributes inside the mask drawable are not resolved; the
        // returned drawable comes from the app's own resources.
        return androidx.core.content.res.ResourcesCompat.getDrawable(
                context.getResources(),
                R.drawable.background_onboarding_shadow_card_mask,
                null);
    }

    public SubscriptionCardBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionCardBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
