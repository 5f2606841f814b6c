/*
 * Gives a LinearLayout a background that changes with its state. Every constructor reads two
 * colour resources from the ShadowCardLayout attributes and passes them to applyShadow.
 * applyShadow tints a freshly loaded mask for each state: the base colour when enabled, a lighter
 * colour when pressed and a faded one when disabled. It sets the result as the background while
 * keeping the padding the view already had. applyShadow is public, so it can be called again later
 * with other colour resources.
 */
package net.syravo.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ViewUtils;

public class ShadowCardLayout extends LinearLayout {

    public ShadowCardLayout(Context context) {
        super(context);
        // With no attribute set, the styled attributes fall back to their defaults, so a card
        // built in code uses the palette's primary colour and white.
        initAttributes(context, null);
    }

    public ShadowCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ShadowCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ShadowCardLayout,
                0, 0);

        int backgroundColorId, offsetYColorId;
        try {
            // Both values are resource ids, not colours, so the palette default must also be a
            // colour resource id, because applyShadow resolves it with ContextCompat.getColor.
            offsetYColorId = a.getResourceId(0, ColorPalette.getCurrent().getPrimaryColor());
            backgroundColorId = a.getResourceId(1, R.color.white);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading throws.
            a.recycle();
        }

        applyShadow(context, offsetYColorId, backgroundColorId);
    }

    public void applyShadow(Context context, int offsetYColor, int backgroundColor) {
        int color = ContextCompat.getColor(context, offsetYColor);
        int lightColor = ContextCompat.getColor(context, R.color.gray_very_light);
        int greyColor = ContextCompat.getColor(context, backgroundColor);

        // Save padding
        int padLeft = getPaddingLeft();
        int padRight = getPaddingRight();
        int padTop = getPaddingTop();
        int padBottom = getPaddingBottom();

        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);
        {
            // loadMask is called once per state, so each state gets its own freshly loaded mask to
            // tint.
            builder.setEnabledColor(loadMask(context), color);
            // The pressed (light) colour is 60% of the way from the base color to gray_very_light.
            // The disabled (faded) colour is 30% of the way toward the background color.
            builder.setPressedColor(loadMask(context), ColorUtils.blendARGB(color, lightColor, 0.6f));
            builder.setDisabledColor(loadMask(context), ColorUtils.blendARGB(color, greyColor, 0.3f));
        }
        ViewUtils.setBackgroundCompat(this, builder.build());

        // Restore padding
        setPadding(padLeft, padTop, padRight, padBottom);
    }

    protected Drawable loadMask(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_shadow_card_mask, null);
    }
}
