/*
 * Deprecated RelativeLayout whose background is a ColorStateDrawable built from a mask shape,
 * tinted with separate enabled, disabled and pressed colors. The constructor reads the ShadowCard
 * attributes and passes them straight to onStyleApplied. That method resolves the colors, builds
 * the drawable and sets it while keeping the existing padding. Subclasses change the shape only by
 * overriding getMaskDrawable, which already runs during this constructor.
 */
package net.syravo.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ViewUtils;

@Deprecated
public class ShadowCardRelativeLayout extends RelativeLayout implements StyleListener {

    public ShadowCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @Override
    public void onStyleApplied(Context context, int normalColor, int highlightedColor, int disabledColorParam) {
        int enabledColor = ContextCompat.getColor(context, normalColor);
        // The color arguments are resource ids. A 0 for disabled or highlighted means that color
        // is derived from the enabled color through ViewUtils, and highlighted becomes the pressed
        // color.
        int disabledColor = disabledColorParam != 0 ? ContextCompat.getColor(context, disabledColorParam) : ViewUtils.getDisabledColor(context, enabledColor);
        int pressedColor = highlightedColor != 0 ? ContextCompat.getColor(context, highlightedColor) : ViewUtils.getPressedColor(context, enabledColor);

        // Padding is saved first because setting a background drawable can replace the view's
        // padding with the drawable's own; it is restored afterwards.
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);
        builder.setEnabledColor(getMaskDrawable(context), enabledColor);
        builder.setDisabledColor(getMaskDrawable(context), disabledColor);
        builder.setPressedColor(getMaskDrawable(context), pressedColor);
        Drawable drawable = builder.build();

        ViewUtils.setBackgroundCompat(this, drawable);

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    protected Drawable getMaskDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_shadow_card_mask, null);
    }

    protected void readAttributes(Context context, AttributeSet attributeSet) {
        int primaryColor;
        int primaryDevnoteColor;
        int primaryDisabledColor;

        TypedArray arr = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ShadowCard, 0, 0);
        try {
            // Index 0 is the base color, index 2 the highlighted (pressed) color and index 1 the
            // disabled color. A missing base falls back to the palette primary, or to the default
            // color in the layout editor; the others fall back to 0.
            primaryColor = arr.getResourceId(0, isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor());
            primaryDevnoteColor = arr.getResourceId(2, 0);
            primaryDisabledColor = arr.getResourceId(1, 0);
        } finally {
            arr.recycle();
        }

        onStyleApplied(context, primaryColor, primaryDevnoteColor, primaryDisabledColor);
    }
}
