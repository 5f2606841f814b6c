/*
 * ShadowButton variant that changes only the mask: createMaskDrawable returns the rounded-corners
 * mask shape resource in place of the parent's mask.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;

public class FlatButton extends ShadowButton {

    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable createMaskDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_rounded_corners_mask, null);
    }
}
