/*
 * Shows the same tag layout as an outlined badge: a white rounded rectangle whose outline, at
 * twice the stroke width, takes the given colour. init binds the icon and text, tints a crown
 * icon, sets black bold medium text and outlines the tag with the palette's primary colour.
 * setColor later changes only the outline.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import net.syravo.R;
import net.syravo.binding.IconTextBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ResourceUtils;

public class PremiumTag2 extends LinearLayout {

    public PremiumTag2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_premium_tag, this);
        // The binding is used only inside init and is not kept.
        IconTextBinding binding = IconTextBinding.bind(this);

        setColor(ResourceUtils.getColor(context, isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor()));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // getTintedDrawable takes a colour resource id, not a resolved colour.
        binding.icon.setImageDrawable(ResourceUtils.getTintedDrawable(context, R.drawable.ic_crown_small, R.color.premium_tag_crown));
        binding.text.setTextColor(ResourceUtils.getColor(context, R.color.black));
        // Requests the medium sans-serif family in bold style.
        binding.text.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
    }

    public void setColor(@ColorInt int color) {
        // mutate keeps the fill and stroke changes from reaching other users of this resource, and
        // the casts need a GradientDrawable. The fill is always white whatever the argument.
        Drawable backgroundDrawable = ResourceUtils.getDrawable(getContext(), R.drawable.rectangle_with_large_corners).mutate();
        ((GradientDrawable) backgroundDrawable).setColor(ResourceUtils.getColor(getContext(), R.color.white));
        ((GradientDrawable) backgroundDrawable).setStroke(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.stroke_width_double), color);

        setBackground(backgroundDrawable);
    }
}
