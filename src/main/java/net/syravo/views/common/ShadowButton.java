/*
 * A button whose background is a ColorStateDrawable built from three fresh copies of a mask
 * drawable, tinted for the enabled, disabled and pressed states. ViewUtils derives the pressed and
 * disabled colours from the base colour unless explicit resources are given. The constructor
 * applies the default colours. applyColors can be called again to restyle, which rebuilds the
 * background and restores the padding each time.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ViewUtils;

public class ShadowButton extends androidx.appcompat.widget.AppCompatButton {

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set default colors
        applyDefaultColors(context);
    }

    /**
     * Returns a new drawable on each call, so each state gets its own instance to mutate and tint.
     */
    protected Drawable createMaskDrawable(Context context) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_shadow_button_mask, null);
    }

    public void applyDefaultColors(Context context) {
        // The editor preview uses a fixed colour resource instead of the runtime palette. A zero
        // for pressed or disabled means derive that colour.
        int colorRes = isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor();
        int pressedColorRes = 0;
        int disabledColorRes = 0;
        applyColors(context, colorRes, pressedColorRes, disabledColorRes);
    }

    public void applyColors(Context context, int colorRes, int pressedColorRes, int disabledColorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStateListAnimator(null);
        }

        int c = ContextCompat.getColor(context, colorRes);
        // Example: with disabledColorRes 0 and base colour c, dc becomes
        // ViewUtils.getDisabledColor(context, c).
        int dc = disabledColorRes != 0 ?
                ContextCompat.getColor(context, disabledColorRes) : ViewUtils.getDisabledColor(context, c);
        int pc = pressedColorRes != 0 ?
                ContextCompat.getColor(context, pressedColorRes) : ViewUtils.getPressedColor(context, c);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);

        builder.setEnabledColor(createMaskDrawable(context), c);
        builder.setDisabledColor(createMaskDrawable(context), dc);
        builder.setPressedColor(createMaskDrawable(context), pc);

        ViewUtils.setBackgroundCompat(this, builder.build());

        // We need to re-set paddings after this so they are not overwritten.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
