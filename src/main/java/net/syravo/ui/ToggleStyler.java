package net.syravo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ToggleButton;

import net.syravo.R;
import net.syravo.icons.CachedIcon;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ResourceUtils;

public class ToggleStyler {

    /**
     * Builds a circular toggle: a filled primary circle with a plain icon when checked, and a
     * stroked transparent circle with a primary-tinted icon when unchecked.
     */
    public static void applyStyle(Context context, ToggleButton viewHolder, CachedIcon icon) {

        int primaryColor = ResourceUtils.getColor(
                context, ColorPalette.getCurrent().getPrimaryColor());

        // White circle used as ripple mask
        GradientDrawable whiteCircle = new GradientDrawable();
        whiteCircle.setShape(GradientDrawable.OVAL);
        whiteCircle.setColor(ResourceUtils.getColor(context, R.color.white));

        // Circle background when toggle is checked - full color
        GradientDrawable selectedCircle = new GradientDrawable();
        selectedCircle.setShape(GradientDrawable.OVAL);
        selectedCircle.setColor(primaryColor);
        selectedCircle.setStroke(ResourceUtils.getDimensionPixelSize2(context, R.dimen.stroke_width), primaryColor);

        // Circle background when toggle is not checked - transparent with stroke
        GradientDrawable unselectedCircle = new GradientDrawable();
        unselectedCircle.setShape(GradientDrawable.OVAL);
        unselectedCircle.setColor(ResourceUtils.getColor(context, R.color.transparent));
        unselectedCircle.setStroke(ResourceUtils.getDimensionPixelSize2(context, R.dimen.stroke_width), ResourceUtils.getColor(context, R.color.stroke));

        // Multiple background state list (for states: checked, not checked)
        StateListDrawable backgroundCircleStates = new StateListDrawable();
        backgroundCircleStates.addState(
                new int[] { android.R.attr.state_checked },
                new RippleDrawable(new ColorStateList(new int[][]{new int[0]},
                        new int[]{ResourceUtils.getColor(context, R.color.ripple)}),
                        selectedCircle, whiteCircle));
        backgroundCircleStates.addState(
                new int[] { },
                new RippleDrawable(new ColorStateList(new int[][]{new int[0]},
                        new int[]{ResourceUtils.getColor(context, R.color.ripple)}),
                        unselectedCircle, whiteCircle));

        // Icon when toggle is not checked - tinted with primary color
        BitmapDrawable uncheckedIcon = (BitmapDrawable) ResourceUtils.getColorTintedDrawable(
                context, icon.getIconRes(), primaryColor);
        // Centering keeps the bitmap at its natural size instead of stretching it across the
        // layer.
        uncheckedIcon.setGravity(Gravity.CENTER);

        // Icon when toggle is checked - untinted icon
        BitmapDrawable checkedIcon = (BitmapDrawable) ResourceUtils.getDrawable(
                context, icon.getIconRes());
        checkedIcon.setGravity(Gravity.CENTER);

        // Icon state list (for states: checked, not checked)
        StateListDrawable iconStates = new StateListDrawable();
        iconStates.addState(new int[] { android.R.attr.state_checked }, checkedIcon);
        iconStates.addState(new int[] { }, uncheckedIcon);

        // Layered drawable for cells (for background circle and icon)
        LayerDrawable layeredDrawable = new LayerDrawable(
                new Drawable[] { backgroundCircleStates, iconStates });

        viewHolder.setBackgroundDrawable(layeredDrawable);
    }
}
