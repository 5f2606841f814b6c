/*
 * Vertical group styled as a rounded card that clips its children to the corners, with dividers
 * between children. The divider's start inset comes from XML: an explicit dimension, or else a
 * value chosen by the leading-icon flag. onRtlPropertiesChanged keeps that inset on the start
 * side.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.syravo.R;


public class MenuGroupLayout extends LinearLayout {

    public MenuGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();

        // Parse styleable attributes.
        int defaultDimensionResId = R.dimen.menu_group_divider_inset_with_icon;
        // Used when there are no XML attributes.
        int defaultInset = resources.getDimensionPixelSize(defaultDimensionResId);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MenuGroupLayout, 0, 0);
            try {
                // Index 1 of R.styleable.MenuGroupLayout is the leading-icon flag and defaults to true. An explicit
                // dimension at index 0 overrides the inset it implies.
                boolean hasLeadingIcon = typedArray.getBoolean(1, true);
                int dimensionResId = hasLeadingIcon ? R.dimen.menu_group_divider_inset_with_icon : R.dimen.menu_group_divider_inset_without_icon;
                defaultInset = typedArray.getDimensionPixelSize(
                        0,
                        context.getResources().getDimensionPixelSize(dimensionResId));
            } finally {
                // Recycled in finally so the TypedArray is released even if reading fails.
                typedArray.recycle();
            }
        }

        setOrientation(VERTICAL);

        // Set background.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(context.getColor(R.color.foreground_element));
        shapeDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.menu_group_corner_radius));
        setBackground(shapeDrawable);

        // Clips children to the background's rounded outline so they don't draw over the corners.
        setClipToOutline(true);

        // Set dividers.
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(context.getColor(R.color.stroke_light));
        // Width 0 with a fixed height; the vertical LinearLayout takes the divider thickness from
        // this intrinsic height.
        dividerDrawable.setSize(0, context.getResources().getDimensionPixelSize(R.dimen.divider_default_height));

        // Create inset divider that avoids overlap with icons.
        LayerDrawable insetDrawable = new LayerDrawable(new Drawable[] { dividerDrawable });
        // The start inset is never below normal_margin; e.g. an inset of 16px with a 24px margin
        // gives 24px. The end inset is normal_margin.
        insetDrawable.setLayerInsetRelative(
                0,
                Math.max(defaultInset, context.getResources().getDimensionPixelSize(R.dimen.normal_margin)),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.normal_margin),
                0);

        setDividerDrawable(insetDrawable);
        // Dividers appear only between children, none above the first or below the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Relative insets resolve against the drawable's own layout direction, so it is updated
        // here for the start inset to flip sides in RTL.
        if (getDividerDrawable() != null) {
            getDividerDrawable().setLayoutDirection(layoutDirection);
        }
    }
}
