/*
 * Shows a tag view whose background is a rounded rectangle filled with one colour and no outline.
 * init fills it with the palette's primary colour and centres its content; setColor can recolour
 * it later.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ResourceUtils;

/**
 * Tag that indicates to user that this functionality
 * or content is part of Premium.
 */
public class PremiumTag extends LinearLayout {

    public PremiumTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_premium_tag, this);
        setColor(ResourceUtils.getColor(context, isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor()));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    public void setColor(@ColorInt int color) {
        // mutate gives this view its own drawable state, so recolouring does not change other
        // users of the same resource. The resource must be a GradientDrawable for the casts. In
        // the preview the argument is ignored, and setStroke(0, 0) removes any outline.
        Drawable backgroundDrawable = ResourceUtils.getDrawable(getContext(), R.drawable.rectangle_with_large_corners).mutate();
        ((GradientDrawable) backgroundDrawable).setColor(isInEditMode() ? ResourceUtils.getColor(getContext(), R.color.default_color) : color);
        ((GradientDrawable) backgroundDrawable).setStroke(0, 0);

        setBackground(backgroundDrawable);
    }
}
