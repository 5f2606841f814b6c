/*
 * Deprecated ShadowCardLinearLayout whose only difference is the shadow-button mask returned from
 * getMaskDrawable, which the parent uses for each background state.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;

@Deprecated
public class ShadowButtonLayout extends ShadowCardLinearLayout {

    public ShadowButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getMaskDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_shadow_button_mask, null);
    }
}
