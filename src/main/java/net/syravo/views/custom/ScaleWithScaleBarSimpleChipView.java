/*
 * Builds a compound chip that shows a scale value as text inside a rounded, stroked chip, with a
 * ScaleBarView under it and an overlay that can cover the bar. The constructor inflates the
 * layout, checks that each required child exists and wires click listeners on the chip and the
 * overlay. bindValue pushes one ScaleValue into the bar, the text, the colours and the cross icon.
 * selectValue does the same and then reports the value after a short debounce on the main thread.
 * setChipStrokeColor keeps one ripple background per colour, so binding the same colour again
 * reuses it.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;

import unnamed.ScaleBarListener;
import unnamed.DelayedValueRunnable;
import unnamed.ViewUtils;
import unnamed.ScaleChipClickListener;
import unnamed.ErrorReporter;
import unnamed.ChipClickListener;
import unnamed.ValueChangeListener;
import unnamed.ScaleChipViewHolder;
import unnamed.ViewFinder;
import unnamed.ItemClickListener2;
import unnamed.DrawableFactory;

public class ScaleWithScaleBarSimpleChipView extends LinearLayout {

    /**
     * Used as the bar's empty value and as the unset width when onMeasure checks the text's min
     * and max widths.
     */
    public static final int ZERO = 0;

    public final ScaleChipViewHolder binding;

    /**
     * Scale last applied to the bar; bindValue compares against it so that applyScale runs only
     * when a value from a different scale arrives.
     */
    public Scale scale;
    /**
     * Optional; while it is null, bindValue attaches no bar listener and selectValue posts
     * nothing.
     */
    public ValueChangeListener valueChangeListener;
    public ChipClickListener chipClickListener;
    /**
     * Bound to the main looper and created by this view, so clearing all of its callbacks in
     * selectValue cancels only this view's pending reports.
     */
    public final Handler handler;
    /**
     * Ripple backgrounds keyed by the ARGB stroke colour; nothing here removes entries, so it
     * holds one drawable per distinct colour passed to setChipStrokeColor.
     */
    public final HashMap<Integer, Drawable> strokeDrawableCache;

    public ScaleWithScaleBarSimpleChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_scale_with_scale_bar_simple_chip, this);
        // Each lookup first records its id here, so when a lookup returns null, the id of that
        // first missing view is left for the error message.
        int missingId = R.id.chip;
        LinearLayout chip = (LinearLayout) ViewFinder.findChildViewById(this, R.id.chip);
        if (chip != null) {
            missingId = R.id.icon_cross;
            ImageView iconCross = (ImageView) ViewFinder.findChildViewById(this, R.id.icon_cross);
            if (iconCross != null) {
                missingId = R.id.layout_chip;
                LinearLayout layoutChip = (LinearLayout) ViewFinder.findChildViewById(this, R.id.layout_chip);
                if (layoutChip != null) {
                    missingId = R.id.layout_scale_bar_overlay;
                    View scaleBarOverlay = ViewFinder.findChildViewById(this, R.id.layout_scale_bar_overlay);
                    if (scaleBarOverlay != null) {
                        missingId = R.id.scale_bar;
                        ScaleBarView scaleBar = (ScaleBarView) ViewFinder.findChildViewById(this, R.id.scale_bar);
                        if (scaleBar != null) {
                            missingId = R.id.space;
                            View space = ViewFinder.findChildViewById(this, R.id.space);
                            if (space != null) {
                                missingId = R.id.text;
                                TextView text = (TextView) ViewFinder.findChildViewById(this, R.id.text);
                                if (text != null) {
                                    binding = new ScaleChipViewHolder(this, chip, iconCross, layoutChip, scaleBarOverlay,
                                            scaleBar, this, space, text, 9);
                                    handler = new Handler(Looper.getMainLooper());
                                    strokeDrawableCache = new HashMap<>();

                                    ((LinearLayout) binding.chip).setOnClickListener(new ScaleChipClickListener(this, 0));
                                    // The overlay starts hidden; callers reveal it with
                                    // setScaleBarOverlayVisible.
                                    setScaleBarOverlayVisible(false);
                                    ((View) binding.scaleBarOverlay).setOnClickListener(new ScaleChipClickListener(this, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups fails; the constructor then ends by throwing
        // instead of returning with its final fields unset.
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Binds the value as if the bar were already shown, then reports it 16 ms later through a
     * DelayedValueRunnable built with this view and the value.
     */
    public final void selectValue(ScaleValue scaleValue) {
        bindValue(scaleValue, true);
        if (valueChangeListener != null) {
            // Dropping every pending callback first means a burst of selections within 16 ms
            // reports only the last one: values A and then B, 5 ms apart, post B alone at about 21
            // ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DelayedValueRunnable(16, this, scaleValue), 16L);
        }
    }


    /**
     * Refreshes the bar, colours, text and cross icon from one value. The bar listener is detached
     * at the start and reattached only at the end, so the setValue and setEmptyValue calls below
     * run with no listener on the bar. isAlreadyVisible is only forwarded to applyScale.
     */
    public final void bindValue(ScaleValue scaleValue, boolean isAlreadyVisible) {
        ((ScaleBarView) binding.scaleBar).setListener(null);

        // Only a scale that is not equal to the stored one is applied to the bar and stored.
        if (!scaleValue.getScale().equals(scale)) {
            scale = scaleValue.getScale();
            ((ScaleBarView) binding.scaleBar).applyScale(scaleValue.getScale(), isAlreadyVisible);
        }

        boolean isEmptyValue = scaleValue.isEmpty();
        Color color = scaleValue.getScale().getColor();
        int colorResId;
        // A scale with no colour falls back to the default colour resource.
        if (color == null) {
            colorResId = ViewUtils.getDefaultColor().colorResId;
        } else {
            colorResId = color.colorResId;
        }
        // An empty value draws gray text and a light gray stroke; any other value uses the scale
        // colour for both.
        int valueColorResId = isEmptyValue ? R.color.gray_new : colorResId;
        setValueColor(getContext().getColor(valueColorResId));

        int chipStrokeResId = isEmptyValue ? R.color.light_gray : colorResId;
        setChipStrokeColor(getContext().getColor(chipStrokeResId));

        ((ImageView) binding.iconCross).setVisibility(isEmptyValue ? GONE : VISIBLE);
        ((View) binding.space).setVisibility(isEmptyValue ? GONE : VISIBLE);
        // The cross listener and the formatted text are set only for a non-empty value; an empty
        // value shows the select-point prompt, with the cross and the space gone.
        if (!isEmptyValue) {
            ((ImageView) binding.iconCross).setOnClickListener(new ItemClickListener2(17, this, scaleValue));
            ((TextView) binding.text).setText(scaleValue.getValueFormatted(getContext()));
        } else {
            ((TextView) binding.text).setText(getContext().getString(R.string.select_point));
        }

        if (scaleValue.isEmpty()) {
            ((ScaleBarView) binding.scaleBar).setEmptyValue(ZERO);
        } else {
            Integer indexToDisplay = scaleValue.getValueInt();
            if (indexToDisplay != null) {
                // Text scales store 1-based values while the bar takes a 0-based index, so a
                // stored value of 3 selects bar position 2. A null int value, on any scale type,
                // falls through to the empty bar.
                if (scaleValue.getScale().isTextScaleType()) {
                    indexToDisplay--;
                }
            }
            if (indexToDisplay != null) {
                ((ScaleBarView) binding.scaleBar).setValue(indexToDisplay);
            } else {
                ((ScaleBarView) binding.scaleBar).setEmptyValue(ZERO);
            }
        }

        // A new ScaleBarListener is made on every bind, so it carries the value just bound.
        if (valueChangeListener != null) {
            ((ScaleBarView) binding.scaleBar).setListener(new ScaleBarListener(3, this, scaleValue));
        }
    }

    /**
     * While the view is disabled, every touch is taken here and never reaches the chip, the cross
     * icon or the bar; while it is enabled, touches pass through.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isEnabled();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The text's max width is derived only when the min or max width is still zero, so a fixed
        // pair keeps its values. Otherwise it becomes the measured root width minus the cross icon
        // and the space: a 300 px root, a 24 px icon and an 8 px space give 268 px.
        if (((TextView) binding.text).getMinWidth() != ZERO && ((TextView) binding.text).getMaxWidth() != ZERO) {
            return;
        }
        // Leave room for the cross icon and the space beside the text
        int availableSpace = ((ScaleWithScaleBarSimpleChipView) binding.root).getMeasuredWidth()
                - ((ImageView) binding.iconCross).getMeasuredWidth() - ((View) binding.space).getMeasuredWidth();
        ((TextView) binding.text).setMaxWidth(availableSpace);
    }

    public void setValueName(String string) {
        ((TextView) binding.text).setText(string);
    }

    /**
     * Uses GONE, so the chip area's space is released; setChipVisible below uses INVISIBLE and
     * keeps it.
     */
    public void setChipVisibility(boolean visibility) {
        ((LinearLayout) binding.layoutChip).setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setChipVisible(boolean visibility) {
        ((LinearLayout) binding.layoutChip).setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public void setScaleBarVisible(boolean visibility) {
        ((ScaleBarView) binding.scaleBar).setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setScaleBarOverlayVisible(boolean visibility) {
        ((View) binding.scaleBarOverlay).setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setScaleBarDisabledOverlayVisible(boolean visibility) {
        ((ScaleBarView) binding.scaleBar).setDisabledOverlayVisible(visibility);
    }

    public void setScaleEmptyColor(int color) {
        ((ScaleBarView) binding.scaleBar).setEmptyColor(color);
    }

    public void setScaleEmptyThumbColor(int color) {
        ((ScaleBarView) binding.scaleBar).setEmptyThumbColor(color);
    }

    public void setScaleVarDisabledOverlayColor(int color) {
        ((ScaleBarView) binding.scaleBar).setDisabledOverlayColor(color);
    }

    /**
     * Gives the chip a ripple whose content is a transparent pill with a stroke of this colour and
     * whose mask is a rounded rect, building it once per colour.
     */
    public void setChipStrokeColor(int colorInt) {
        Drawable background = ((LinearLayout) binding.chip).getBackground();

        Drawable strokeDrawable = strokeDrawableCache.get(colorInt);
        if (strokeDrawable == null) {
            // Eight radii of 100 px, an x and a y for each corner, round every corner of the
            // ripple mask to match the pill shape of the content.
            float[] radii = new float[8];
            Arrays.fill(radii, 100F);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));

            GradientDrawable gradientDrawable = DrawableFactory.createGradient(0);
            gradientDrawable.setColor(getContext().getColor(R.color.transparent));
            gradientDrawable.setCornerRadius(100);
            gradientDrawable.setStroke(ViewUtils.getDimensionPx(R.dimen.stroke_width, getContext()), colorInt);

            strokeDrawable = new RippleDrawable(
                    ColorStateList.valueOf(getContext().getColor(R.color.ripple)),
                    gradientDrawable,
                    shapeDrawable);

            strokeDrawableCache.put(colorInt, strokeDrawable);
        }
        // Cached drawables are compared by identity, so when the same colour comes again the
        // background is left as it is instead of being set again.
        if (!strokeDrawable.equals(background)) {
            ((LinearLayout) binding.chip).setBackground(strokeDrawable);
        }
    }

    public void setValueColor(int colorInt) {
        ((TextView) binding.text).setTextColor(colorInt);
    }

    public void setChipClickListener(ChipClickListener listener) {
        this.chipClickListener = listener;
    }

    /**
     * Must be set before bindValue or selectValue for those calls to attach the bar listener or
     * post reports.
     */
    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}
