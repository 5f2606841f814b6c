/*
 * Builds a round icon button from an inflated layout whose bound child views are a clickable
 * container, a background circle, an icon and a ripple. Colours, icon, size code, padding,
 * elevation and clickability live in fields. The constructors fill these fields from subclass
 * defaults and then from XML attributes. Every setter stores its value and calls refresh, which
 * rewrites all child views from the fields. Subclasses change the look only by overriding the
 * protected getDefault methods, which return resource ids that init resolves. Size codes 0 to 4
 * pick one dimension set, and a padding of -1 means the padding is derived from that set.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import net.syravo.R;
import net.syravo.binding.ClickableIconBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;

/**
 * Circle button which contains:
 * 1) circle background
 * 2) ripple effect
 * 3) icon
 * <p>
 * Custom padding can be applied, size can vary between few predefined sizes.
 */
public class CircleButton2 extends RelativeLayout {

    /**
     * Views of the inflated layout. This is null until init binds them, and the setClickable and
     * setElevation overrides check for that.
     */
    private ClickableIconBinding binding;

    /**
     * Resolved ARGB colours, not resource ids. A stroke colour of 0 draws no outline.
     */
    private int backgroundColor;
    private int strokeColor;

    private int iconColor;
    /**
     * Drawable resource id. A value of 0 leaves the icon view unchanged on refresh.
     */
    private int iconRes;

    /**
     * Size code 0 to 4 (small, medium, large, very large, huge). Other values log an error and are
     * drawn as medium.
     */
    private int size;
    /**
     * Pixels on each side of the clickable container, or -1 to derive the padding from size and
     * elevation.
     */
    private int padding;

    private float elevation;

    /**
     * Applied through the superclass setter by updateClickable; it also decides whether the ripple
     * is visible.
     */
    private boolean clickable;

    public CircleButton2(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_button_circle, this);
        binding = ClickableIconBinding.bind(this);

        // Defaults are set first, so each attribute that is absent below falls back to the
        // subclass value.
        iconColor = ResourceUtils.getColor(context, getDefaultIconColor());
        iconRes = getDefaultIconRes();
        size = getDefaultSize();
        // A default resource id of 0 is kept as colour 0 rather than looked up; for the stroke
        // this means no outline is drawn.
        backgroundColor = getDefaultBackgroundColor() == 0 ? 0 : ResourceUtils.getColor(context, getDefaultBackgroundColor());
        strokeColor = getDefaultStrokeColor() == 0 ? 0 : ResourceUtils.getColor(context, getDefaultStrokeColor());
        elevation = 0;
        padding = -1; // Not defined
        if (attrs != null) {
            // The indices below are positions in R.styleable.CircleButton2 and must stay in step
            // with that array's order.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleButton2, 0, 0);
            try {
                iconColor = ta.getColor(5, iconColor);
                iconRes = ta.getResourceId(4, getDefaultIconRes());
                size = ta.getInt(6, getDefaultSize());
                backgroundColor = ta.getColor(3, backgroundColor);
                strokeColor = ta.getColor(7, strokeColor);
                // Both values are pixel sizes. Elevation defaults to 0, and padding defaults to
                // -1, which keeps the derived padding.
                elevation = ta.getDimensionPixelSize(2, 0);
                padding = ta.getDimensionPixelSize(1, -1);

                // Without an id attribute the view's id becomes -1, which is View.NO_ID.
                setId(ta.getResourceId(0, -1));
            } finally {
                ta.recycle();
            }
        }

        // Applies every field to the child views once the binding exists.
        refresh();
    }

    /**
     * This method should be overridden by children with set icon color.
     */
    @ColorRes
    protected int getDefaultIconColor() {
        // getPrimaryColor is used here as a colour resource id. In the layout editor preview a
        // fixed colour replaces the palette.
        return isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor();
    }

    /**
     * This method should be overridden by children with set icon.
     */
    @DrawableRes
    protected int getDefaultIconRes() {
        return 0;
    }

    /**
     * This method should be overridden by children with default size.
     */
    protected int getDefaultSize() {
        return 0;
    }

    /**
     * This method should be overridden by children with set circle background color.
     */
    @ColorRes
    protected int getDefaultBackgroundColor() {
        return R.color.transparent;
    }

    /**
     * This method should be overridden by children with set circle stroke color.
     */
    @ColorRes
    protected int getDefaultStrokeColor() {
        return 0;
    }

    /**
     * Takes colour resource ids, and a 0 id leaves that colour as it was. Example: (0,
     * R.color.icon) keeps the fill and changes only the outline.
     */
    public void setBackgroundCircleColors(@ColorRes int backgroundColorRes, @ColorRes int strokeColorRes) {
        if (backgroundColorRes != 0) {
            this.backgroundColor = ResourceUtils.getColor(getContext(), backgroundColorRes);
        }

        if (strokeColorRes != 0) {
            this.strokeColor = ResourceUtils.getColor(getContext(), strokeColorRes);
        }

        refresh();
    }

    public void setIconAndColor(@DrawableRes int iconRes, @ColorRes int iconColorRes) {
        // Unlike setIconWithColorRes, the colour id is always resolved, so the caller must pass a
        // real colour resource.
        this.iconColor = ResourceUtils.getColor(getContext(), iconColorRes);
        this.iconRes = iconRes;

        refresh();
    }

    /** Resolved circle and stroke colours; a 0 keeps that colour. */
    public void setColors(int backgroundColor, int strokeColor) {
        // Takes ARGB values, so no resource lookup happens. A fully transparent 0 colour cannot be
        // set this way because 0 means keep.
        if (backgroundColor != 0) {
            this.backgroundColor = backgroundColor;
        }
        if (strokeColor != 0) {
            this.strokeColor = strokeColor;
        }
        refresh();
    }

    /** An icon and its colour resource; a 0 colour keeps the current colour, a 0 icon shows none. */
    public void setIconWithColorRes(@DrawableRes int iconRes, @ColorRes int iconColorRes) {
        if (iconColorRes != 0) {
            this.iconColor = ResourceUtils.getColor(getContext(), iconColorRes);
        }
        this.iconRes = iconRes;
        refresh();
    }

    public void setBackgroundCircleColor(@ColorRes int backgroundColorRes) {
        // The stroke argument is the default stroke resource id. Where a subclass returns 0 the
        // current outline stays; otherwise the outline is reset to the default colour.
        setBackgroundCircleColors(backgroundColorRes, getDefaultStrokeColor());
    }

    @Override
    public void setClickable(boolean isClickable) {
        // The field is always stored. If this runs before init has bound the views, only the field
        // changes, and init's refresh applies it later.
        this.clickable = isClickable;

        if (binding != null) {
            refresh();
        }
    }

    @Override
    public void setElevation(float elevation) {
        // Before init binds the views only the field is set, and init then overwrites it from its
        // own attribute.
        this.elevation = elevation;

        if (binding != null) {
            refresh();
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding set from code is logged as an error and dropped. Only the padding attribute
        // reaches the view, through updatePadding on the inner container.
        AppLogger.logRuntimeError(new RuntimeException("Settings padding programmatically is not supported!"));
    }

    public void setSize(int size) {
        // Codes outside 0 to 4 are accepted here and reported by refresh, which draws them as
        // medium.
        this.size = size;
        refresh();
    }


    /**
     * Each step reads only fields. All six steps run on every change, so the background drawable
     * and the layout params are rebuilt each time.
     */
    private void refresh() {
        updateIcon();
        updateBackground();
        updateElevation();
        updatePadding();
        updateSize();
        updateClickable();
    }

    private void updateBackground() {
        // A fresh oval drawable is made on each refresh. The stroke is added after the drawable is
        // attached, using the stroke_width dimension.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(backgroundColor);

        binding.background.setBackground(gradientDrawable);

        if (strokeColor != 0) {
            gradientDrawable.setStroke(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.stroke_width), strokeColor);
        }
    }

    private void updateClickable() {
        // Calls the superclass setter directly, since the override would call refresh and loop
        // back here.
        super.setClickable(clickable);
        // INVISIBLE rather than GONE keeps the ripple's space in the layout while the button is
        // not clickable.
        binding.ripple.setVisibility(clickable ? VISIBLE : INVISIBLE);
    }

    private void updateElevation() {
        // The same elevation goes on all four views, so none is raised above the others.
        binding.clickable.setElevation(elevation);
        binding.background.setElevation(elevation);
        binding.icon.setElevation(elevation);
        binding.ripple.setElevation(elevation);

        // Lets the elevation shadow draw into the padding area.
        binding.clickable.setClipToPadding(false);
    }

    private void updateIcon() {
        // With iconRes 0 nothing is set and the previous drawable stays. With an icon but a colour
        // of 0, the image is cleared.
        if (iconRes != 0) {
            if (iconColor != 0) {
                binding.icon.setImageDrawable(ResourceUtils.getColorTintedDrawable(getContext(), iconRes, iconColor));
            } else {
                binding.icon.setImageDrawable(null);
            }
        }
    }

    private void updatePadding() {
        // The outer view always has zero padding. Calling the superclass bypasses the override
        // that rejects padding.
        super.setPadding(0, 0, 0, 0);

        if (-1 != padding) { // user has set custom padding
            // Use custom padding without other calculations
            binding.clickable.setPadding(padding, padding, padding, padding);
        } else {
            // Finds padding that will always result with the same size ripple.
            int customPadding;
            Context context = getContext();
            int size = this.size;

            // Padding is half the gap between the full button size and the ripple, so the padding
            // plus the ripple fills the full size. Example: a full size of 48 px and a ripple of
            // 40 px give (48 - 40) / 2 = 4 px. An odd gap such as 49 - 40 rounds down to 4.
            if (size == 0) {
                customPadding = (ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_full_size_small) - ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_small)) / 2;
            } else if (1 == size) {
                customPadding = (ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_full_size_medium) - ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_medium)) / 2;
            } else if (2 == size) {
                customPadding = (ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_full_size_large) - ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_large)) / 2;
            } else if (3 == size) {
                customPadding = (ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_full_size_very_large) - ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_very_large)) / 2;
            } else if (4 == size) {
                customPadding = (ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_full_size_huge) - ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_huge)) / 2;
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Unknown size attribute!"));
                customPadding = (ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_full_size_medium) - ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_medium)) / 2;
            }

            // If elevation is set we must edit padding so all elements would fit in same box (counting drop shadow).
            if (elevation != 0) {
                // Padding becomes at least twice the elevation, truncated to an int. Example:
                // padding 4 and elevation 6 give max(4, 12) = 12, and elevation 2.7 gives 5.
                customPadding = (int) Math.max(customPadding, 2f * elevation);
            }

            binding.clickable.setPadding(customPadding, customPadding, customPadding, customPadding);
        }
    }

    /**
     * Uses the same size codes as updatePadding. The background circle gets the visible size and
     * the ripple gets its own size, and both are square.
     */
    private void updateSize() {
        Context context = getContext();
        int visibleCircleSizePx;
        int rippleSizePx;

        int size = this.size;

        if (size == 0) {
            visibleCircleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_visible_size_small);
            rippleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_small);
        } else if (1 == size) {
            visibleCircleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_visible_size_medium);
            rippleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_medium);
        } else if (2 == size) {
            visibleCircleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_visible_size_large);
            rippleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_large);
        } else if (3 == size) {
            visibleCircleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_visible_size_very_large);
            rippleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_very_large);
        } else if (4 == size) {
            visibleCircleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_visible_size_huge);
            rippleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_huge);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Unknown size attribute!"));

            visibleCircleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_visible_size_medium);
            rippleSizePx = ResourceUtils.getDimensionPixelSize2(context, R.dimen.button_circle_ripple_size_medium);
        }

        // Edits the layout params already set by the inflated layout, so those params must exist.
        ViewGroup.LayoutParams backgroundLayoutParams = binding.background.getLayoutParams();
        backgroundLayoutParams.height = visibleCircleSizePx;
        backgroundLayoutParams.width = visibleCircleSizePx;
        binding.background.setLayoutParams(backgroundLayoutParams);

        ViewGroup.LayoutParams rippleLayoutParams = binding.ripple.getLayoutParams();
        rippleLayoutParams.height = rippleSizePx;
        rippleLayoutParams.width = rippleSizePx;
        binding.ripple.setLayoutParams(rippleLayoutParams);
    }
}
