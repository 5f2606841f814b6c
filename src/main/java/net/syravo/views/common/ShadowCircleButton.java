/*
 * CircleButton variant that overrides two hooks: createMaskDrawable returns the shadow circle mask
 * resource, and getDefaultIconSizeRatio returns 0.30 in place of the parent's default.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;

public class ShadowCircleButton extends CircleButton {

    public ShadowCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable createMaskDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_shadow_circle_mask, null);
    }

    @Override
    protected float getDefaultIconSizeRatio() {
        return 0.30f;
    }
}
