/*
 * Deprecated ShadowCardRelativeLayout that swaps only the mask: getMaskDrawable returns the
 * onboarding card mask, which the parent tints for its enabled, disabled and pressed states. The
 * parent constructor already calls this override, so it must not depend on state set by this
 * subclass.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;

@Deprecated
public class OnboardingShadowCardRelativeLayout extends ShadowCardRelativeLayout {

    public OnboardingShadowCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getMaskDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_onboarding_shadow_card_mask, null);
    }
}
