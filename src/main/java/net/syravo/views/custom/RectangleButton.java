/*
 * Draws a card button with text, an optional description, an icon, a bottom gradient, a premium
 * tag and a disabled overlay. Appearance lives in fields: init reads them from XML attributes, and
 * each setter stores one and calls updateViews. updateViews rebuilds every child view from all
 * fields. The type code picks one of four styles and decides how color is used. A tap on the card
 * goes to the premium listener while the premium tag is visible, and to the ordinary listener
 * otherwise.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import net.syravo.R;
import net.syravo.binding.CardContentBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;

public class RectangleButton extends RelativeLayout {

    private CardContentBinding binding;

    /**
     * Style code: 0 is filled with color, 1 is white with a color outline, 2 is light gray and 3
     * is transparent with no elevation. Any other value logs an error and hides the icon.
     */
    private int type;
    /**
     * Fill colour for type 0; for the other styles it is the text, description and outline colour.
     */
    private int color;
    private String text;
    private String description;
    private int textColor;
    /**
     * Bottom colour of the gradient; 0 hides all three gradient views.
     */
    private int gradientColor;
    private int iconRes;
    /**
     * Card margins in pixels; 0 means use the tiny_margin dimension instead.
     */
    private int leftMargin;
    private int rightMargin;
    /** Outline colour set by setStrokeColor; 0 leaves the style's outline. */
    private int strokeColor;

    /**
     * Stored here instead of on the view; onButtonClick picks which one to call.
     */
    private View.OnClickListener clickListener;
    private View.OnClickListener premiumClickListener;

    public RectangleButton(Context context, AttributeSet attrs) {
        super(context);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_button_rectangle, this);
        binding = CardContentBinding.bind(this);

        // Without attributes the fields keep their Java defaults: type 0, colour and text colour
        // 0, and no text.
        iconRes = 0;
        if (attrs != null) {
            // The indices are positions in R.styleable.RectangleButton and must match that
            // array's order.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RectangleButton, 0, 0);
            try {
                type = ta.getInt(8, 0);
                // The default fill is the palette's primary colour, resolved from its resource id.
                // The preview uses a fixed colour instead.
                color = ta.getColor(5, ResourceUtils.getColor(context, isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor()));
                textColor = ta.getColor(0, ResourceUtils.getColor(context, R.color.always_white));
                text = (String) ta.getText(4);
                iconRes = ta.getResourceId(7, 0);
                gradientColor = ta.getColor(6, 0);

                leftMargin = ta.getDimensionPixelSize(2, 0);
                rightMargin = ta.getDimensionPixelSize(3, 0);

                setId(ta.getResourceId(1, -1));
            } finally {
                ta.recycle();
            }
        }

        // The tag starts hidden, so taps go to the ordinary listener until
        // setPremiumTagVisible(true) is called.
        setPremiumTagVisible(false);

        updateViews(context);

        // Taps are taken on the card, not on this outer layout.
        binding.card.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v) {
        // Routing depends on the tag's visibility at tap time. If the chosen route has no
        // listener, the tap is ignored.
        if (binding.premiumTag.getVisibility() == VISIBLE) {
            if (premiumClickListener != null) {
                premiumClickListener.onClick(v);
            }
        } else {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    private void updateViews(Context context) {
        // One low elevation value is shared by styles 0 to 2.
        int dimensionPixelSize = ResourceUtils.getDimensionPixelSize2(context, R.dimen.low_elevation);
        binding.text.setText(text);
        binding.text.setTextColor(textColor);
        binding.description.setTextColor(textColor);
        // The overlay follows the enabled state on every update.
        binding.overlayDisabled.setVisibility(isEnabled() ? View.GONE : View.VISIBLE);

        // Gradient
        if (0 != gradientColor) {
            binding.gradientBackground.setVisibility(VISIBLE);
            binding.gradientBackground2.setVisibility(VISIBLE);
            binding.gradientExpander.setVisibility(VISIBLE);
            // A vertical fade from transparent at the top to gradientColor at the bottom, while
            // gradientBackground2 carries the solid colour.
            binding.gradientBackground.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ResourceUtils.getColor(context, R.color.transparent), gradientColor}));
            binding.gradientBackground2.setBackgroundColor(gradientColor);
        } else {
            binding.gradientBackground.setVisibility(GONE);
            binding.gradientBackground2.setVisibility(GONE);
            binding.gradientExpander.setVisibility(GONE);
        }

        // Description
        if (TextUtils.isEmpty(description)) {
            binding.description.setVisibility(GONE);
        } else {
            binding.description.setVisibility(VISIBLE);
            binding.description.setText(description);
        }

        // Holds a colour resource id, not a resolved colour, since getTintedDrawable takes an id.
        // Style 0 keeps always_white.
        int iconColor = R.color.always_white;

        // Style
        if (0 == type) {
            binding.card.setCardBackgroundColor(color);
            binding.text.setTextColor(ResourceUtils.getColor(context, R.color.always_white));
            binding.description.setTextColor(ResourceUtils.getColor(context, R.color.always_white));
            binding.card.setStrokeWidth(0);
            binding.card.setElevation(dimensionPixelSize);
            binding.premiumTag.setElevation(dimensionPixelSize);
        } else if (1 == type) {
            iconColor = R.color.default_color;
            binding.card.setCardBackgroundColor(ResourceUtils.getColor(context, R.color.white));
            binding.text.setTextColor(color);
            binding.description.setTextColor(color);
            binding.card.setStrokeWidth(ResourceUtils.getDimensionPixelSize2(context, R.dimen.stroke_width_double));
            binding.card.setStrokeColor(color);
            binding.card.setElevation(dimensionPixelSize);
            binding.premiumTag.setElevation(dimensionPixelSize);
            // Styles 1 to 3 end with the palette's primary colour for the icon.
            iconColor = isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor();
        } else if (2 == type) {
            iconColor = R.color.default_color;
            binding.card.setCardBackgroundColor(ResourceUtils.getColor(context, R.color.light_gray));
            binding.text.setTextColor(color);
            binding.description.setTextColor(color);
            binding.card.setStrokeWidth(0);
            binding.card.setElevation(dimensionPixelSize);
            binding.premiumTag.setElevation(dimensionPixelSize);
            iconColor = isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor();
        } else if (3 == type) {
            iconColor = R.color.default_color;
            binding.card.setCardBackgroundColor(ResourceUtils.getColor(context, R.color.transparent));
            binding.card.setElevation(0);
            binding.text.setTextColor(color);
            binding.description.setTextColor(color);
            binding.card.setStrokeWidth(0);
            binding.card.setElevation(0);
            binding.premiumTag.setElevation(0);
            iconColor = isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor();
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Unknown type attribute!"));
            iconColor = 0; // Will prevent us from drawing icon.
        }

        // A set strokeColor overrides every style's outline, including styles 0 and 2 that
        // otherwise draw none, and it uses the double stroke width.
        if (0 != strokeColor) {
            binding.card.setStrokeWidth(ResourceUtils.getDimensionPixelSize2(context, R.dimen.stroke_width_double));
            binding.card.setStrokeColor(strokeColor);
        }

        // Icon
        if (iconColor != 0 && iconRes != 0) {
            // The icon is shown only when the style gives a colour and an icon id is set.
            binding.icon.setVisibility(VISIBLE);
            binding.icon.setImageDrawable(ResourceUtils.getTintedDrawable(context, iconRes, iconColor));
        } else {
            binding.icon.setVisibility(GONE);
        }

        // Margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.card.getLayoutParams();
        // Example: leftMargin 0 gives the tiny_margin size, and leftMargin 12 gives 12 px. The
        // cast above needs the card to sit in a parent that uses margin layout params.
        layoutParams.leftMargin = 0 != leftMargin ? leftMargin : ResourceUtils.getDimensionPixelSize2(context, R.dimen.tiny_margin);
        layoutParams.rightMargin = 0 != rightMargin ? rightMargin : ResourceUtils.getDimensionPixelSize2(context, R.dimen.tiny_margin);
        binding.card.setLayoutParams(layoutParams);
    }

    /**
     * Takes a resolved ARGB colour, while setColorRes takes a resource id.
     */
    public void setColor(int color) {
        this.color = color;
        updateViews(getContext());
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        updateViews(getContext());
    }

    public void setColorRes(@ColorRes int colorRes) {
        setColor(ResourceUtils.getColor(getContext(), colorRes));
    }

    public void setDescription(String description) {
        this.description = description;
        updateViews(getContext());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The card gets the same state, so a disabled button also stops passing taps on the card
        // to its listener.
        binding.card.setEnabled(isEnabled());
        updateViews(getContext());
    }

    /**
     * Shows or hides the disabled overlay without changing the enabled state; the next
     * setEnabled or update sets it from the enabled state again.
     */
    public void setDisabledOverlayVisible(boolean visible) {
        binding.overlayDisabled.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGradientColor(int color) {
        this.gradientColor = color;
        updateViews(getContext());
    }

    public void setGradientColorRes(@ColorRes int colorRes) {
        setGradientColor(ResourceUtils.getColor(getContext(), colorRes));
    }

    public void setIcon(@DrawableRes int icon) {
        this.iconRes = icon;
        updateViews(getContext());
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Replaces View's behaviour: the listener is only stored, and taps reach it through the
        // card's own listener.
        this.clickListener = listener;
    }

    public void setOnPremiumClickListener(OnClickListener listener) {
        this.premiumClickListener = listener;
    }

    public void setPremiumTagVisible(boolean isVisible) {
        // Also switches which listener a tap reaches; no redraw through updateViews is needed.
        binding.premiumTag.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setText(String text) {
        this.text = text;
        updateViews(getContext());
    }

    /** The text size in pixels. */
    public void setTextSize(int sizePx) {
        // COMPLEX_UNIT_PX means the value is not scaled by density or font scale. Text size and
        // text padding bypass updateViews, which never resets them.
        binding.text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    /** Padding in pixels on both sides of the text. */
    public void setTextPadding(int paddingPx) {
        binding.text.setPadding(paddingPx, binding.text.getPaddingTop(), paddingPx, binding.text.getPaddingBottom());
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateViews(getContext());
    }

    public void setTextColorRes(@ColorRes int colorRes) {
        setTextColor(ResourceUtils.getColor(getContext(), colorRes));
    }

    public void setType(int type) {
        // Values outside 0 to 3 are accepted here and reported as errors by updateViews.
        this.type = type;
        updateViews(getContext());
    }

    public void setText(int id) {
        // Needs a valid string resource id.
        setText(getContext().getString(id));
    }
}
