/*
 * An image button with a circular mask background whose color changes for the enabled, disabled
 * and pressed states. Its icon is kept as a bitmap and rescaled to a fraction of the width
 * whenever the size changes. Attributes are read at construction, while later icon, tint or ratio
 * changes only take effect at the next onSizeChanged.
 */
package net.syravo.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;

@Deprecated
public class CircleButton extends androidx.appcompat.widget.AppCompatImageButton {

    /**
     * Unscaled source bitmap; the displayed image is a scaled copy made in onSizeChanged.
     */
    private Bitmap iconBitmap;
    private float iconSizeRatio;
    private int iconTintColor = -1;
    private boolean hasIconTint;

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    /**
     * Subclasses can override this to change the background shape; it is called once for each
     * state.
     */
    protected Drawable createMaskDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_circle_mask, null);
    }

    protected void initFromAttributes(Context context, AttributeSet attrs) {
        iconSizeRatio = getDefaultIconSizeRatio();

        // Removing the state list animator on API 21 and up turns off the default pressed
        // elevation animation.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setStateListAnimator(null);
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleButton,
                0, 0);

        int iconResource;
        int colorResource;

        try {
            // Styleable index 0 is the icon resource and index 1 the color resource, which
            // defaults to the palette's primary color. Recycling in finally releases the array
            // even if reading fails.
            iconResource = ta.getResourceId(0, 0);
            colorResource = ta.getResourceId(1,
                    ColorPalette.getCurrent().getPrimaryColor());
        } finally {
            ta.recycle();
        }

        int backgroundColor = ContextCompat.getColor(context, colorResource);

        applyBackgroundColor(context, backgroundColor);

        if (iconResource != 0) {
            setIconDrawable(ResourcesCompat.getDrawable(context.getResources(), iconResource, null));
        }
    }

    /**
     * Disabled and pressed colors are derived from the one base color, so a single call restyles
     * all three states.
     */
    public void applyBackgroundColor(Context context, int backgroundColor) {
        ColorStateDrawable.Builder sd = new ColorStateDrawable.Builder(context);

        sd.setEnabledColor(
                createMaskDrawable(context),
                backgroundColor);

        sd.setDisabledColor(
                createMaskDrawable(context),
                ViewUtils.getDisabledColor(context, backgroundColor));

        sd.setPressedColor(
                createMaskDrawable(context),
                ViewUtils.getPressedColor(context, backgroundColor));

        ViewUtils.setBackgroundCompat(this, sd.build());
    }

    /**
     * Stores the tint as a resolved color; a null icon leaves both the icon and the tint
     * unchanged.
     */
    public void setIconWithTint(Drawable icon, int tintColorResource) {
        if (icon != null) {
            iconBitmap = ViewUtils.drawableToBitmap(icon);
            iconTintColor = ContextCompat.getColor(getContext(), tintColorResource);
            hasIconTint = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (iconBitmap != null && w > 0) {
            // The icon is scaled to a square of ratio times width: a 100 px wide button with the
            // default 0.4 gets a 40 × 40 icon.
            int iconSize = Math.round(iconSizeRatio * w);

            Bitmap bitmap = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, true);
            setImageBitmap(bitmap);

            // Tint only when a tint was set.
            if (hasIconTint) {
                ColorHelper.tintDrawableWithColor(getDrawable(), iconTintColor);
            }
        }
    }

    /**
     * Unlike setIconWithTint, this leaves any earlier tint in effect.
     */
    public void setIconDrawable(Drawable icon) {
        if (icon != null) {
            iconBitmap = ViewUtils.drawableToBitmap(icon);
        }
    }

    public void setIconSizeRatio(float iconSizeRatio) {
        this.iconSizeRatio = iconSizeRatio;
    }

    /**
     * Subclasses can override this default, which is read once at construction.
     */
    protected float getDefaultIconSizeRatio() {
        return 0.4f;
    }
}
