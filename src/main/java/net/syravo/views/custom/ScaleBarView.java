/*
 * Combines a SeekBar, a circles view, a line view and a disabled overlay into one scale control.
 * applyScale stores the range in hundredths of a scale unit, which gives the seek bar 100 steps
 * per unit. setValue and setEmptyValue move the seek bar, the line and the circles (when visible)
 * together, and choose the colored or the empty thumb. User moves come back through the listeners
 * installed by setListener and reach notifyProgress, which snaps them to whole units. applyScale
 * must run before values are set or reported, because it sets minValue and progressScale.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.data.scales.Scale;

import net.syravo.util.AppLogger;
import unnamed.DimensionUtils;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.SeekBarChangeListener;
import unnamed.SeekBarTouchListener;
import unnamed.ScaleBarViewHolder;
import unnamed.ValueChangeListener;
import unnamed.ViewFinder;

public class ScaleBarView extends RelativeLayout {

    /**
     * Thumb for a set value; each setColor builds a new one.
     */
    public LayerDrawable thumbDrawable;
    /**
     * Thumb shown by setEmptyValue; built in the constructor through setEmptyThumbColor.
     */
    public LayerDrawable emptyThumbDrawable;
    /**
     * Thumb currently on the seek bar, compared by reference so setThumb runs only when the thumb
     * changes.
     */
    public LayerDrawable currentThumbDrawable;

    /**
     * Range bounds in hundredths of a scale unit, so a minimum of 1 is stored as 100.
     */
    public int minValue;
    public int maxValue;
    /**
     * Hundredths per whole unit: 100 after applyScale, 0 before it.
     */
    public int progressScale;

    public ValueChangeListener listener;

    public static final int ZERO_VALUE = 0;

    public final ScaleBarViewHolder viewHolder;

    public ScaleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_scale_bar, this);

        // missingId moves ahead before each lookup, so the error names the first child that was
        // not found.
        int missingId = R.id.circles;
        ScaleBarCirclesView circles = (ScaleBarCirclesView) ViewFinder.findView(this, R.id.circles);
        if (circles != null) {
            missingId = R.id.line;
            ScaleBarLineView line = (ScaleBarLineView) ViewFinder.findView(this, R.id.line);
            if (line != null) {
                missingId = R.id.overlay_disabled;
                ImageView overlay = (ImageView) ViewFinder.findView(this, R.id.overlay_disabled);
                if (overlay != null) {
                    missingId = R.id.seek_bar;
                    SeekBar seekBar = (SeekBar) ViewFinder.findView(this, R.id.seek_bar);
                    if (seekBar != null) {
                        viewHolder = new ScaleBarViewHolder(this, circles, line, overlay, seekBar, 23);

                        // The seek bar's own progress track is drawn transparent, leaving its
                        // thumb and touch handling; the line and circles views show the progress.
                        seekBar.setIndeterminate(false);
                        ((SeekBar) viewHolder.seekBar).setProgress(0);
                        ((SeekBar) viewHolder.seekBar).setProgressDrawable(new ColorDrawable(context.getColor(R.color.transparent)));

                        setEmptyThumbColor(context.getColor(R.color.medium_gray));

                        setDisabledOverlayVisible(false);
                        setDisabledOverlayColor(getContext().getColor(R.color.foreground_element));
                        return;
                    }
                }
            }
        }
        // If fail returns, throw null raises a NullPointerException, so construction never
        // completes with viewHolder unassigned.
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    public final void notifyProgress(int currentProgress) {
        if (listener != null) {
            // Snaps to the nearest whole unit and adds the minimum back: with min 100, progress
            // 149 rounds to 1, giving 200 and a report of 2.0.
            int roundProgress = Math.round((float) currentProgress / progressScale);
            int percentageProgress = minValue + roundProgress * progressScale;

            float relativeProgress = percentageProgress / 100f;
            listener.onValueChanged(relativeProgress);
        }
    }

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;

        // A non-null listener gets SeekBarTouchListener(0) plus a change listener that calls back
        // into this view; null replaces only the touch listener, with SeekBarTouchListener(1).
        if (listener != null) {
            ((SeekBar) viewHolder.seekBar).setOnTouchListener(new SeekBarTouchListener(0));
            ((SeekBar) viewHolder.seekBar).setOnSeekBarChangeListener(new SeekBarChangeListener(0, this));
            return;
        }
        ((SeekBar) viewHolder.seekBar).setOnTouchListener(new SeekBarTouchListener(1));
    }

    public final void applyScale(Scale scale, boolean circlesVisible) {
        int minValue;
        int maxValue;

        // Text scales run 0..size-1 by index, number and time scales use their own bounds, and any
        // other type logs a warning and collapses to 0..0.
        if (scale.isTextScaleType()) {
            maxValue = scale.getSize() - 1;
            minValue = 0;
        } else if (scale.isNumberScaleType()) {
            minValue = scale.getNumberScale().getMin();
            maxValue = scale.getNumberScale().getMax();
        } else if (scale.isTimeScaleType()) {
            minValue = scale.getTimeScale().getMin();
            maxValue = scale.getTimeScale().getMax();
        } else {
            AppLogger.logWarning("Unknown type detected. Should not happen!");
            minValue = 0;
            maxValue = 0;
        }

        // Stored in hundredths, so min 1 and max 5 become 100 and 500, for a range of 400.
        this.minValue = minValue * 100;
        this.maxValue = maxValue * 100;
        this.progressScale = 100;

        // Circles count whole units, 5 for a 1..5 scale.
        if (circlesVisible) {
            ((ScaleBarCirclesView) viewHolder.circles).setVisibility(VISIBLE);
            ((ScaleBarCirclesView) viewHolder.circles).setScaleSize(maxValue - minValue + 1);
        } else {
            ((ScaleBarCirclesView) viewHolder.circles).setVisibility(GONE);
        }

        // The line gets range+1 (401) positions, so progress 400 reaches its full width.
        int range = this.maxValue - this.minValue;
        ((SeekBar) viewHolder.seekBar).setMax(range);
        ((ScaleBarLineView) viewHolder.line).setScaleSize(range + 1);

        Color scaleColor = scale.getColor();
        // Falls back to the default color when the scale has none.
        setColor(scaleColor == null
                ? DimensionUtils.getDefaultColor(getContext())
                : getContext().getColor(scaleColor.colorId));
    }

    private void setValueInternal(float value) {
        // Converts scale units into progress relative to the minimum, clamped at 0: value 3 with
        // min 100 gives 200.
        int absoluteProgress = Math.max(0, Math.round(value * 100 - minValue));

        ((SeekBar) viewHolder.seekBar).setProgress(absoluteProgress);
        ((ScaleBarLineView) viewHolder.line).setCurrentValue(absoluteProgress);

        // Hidden circles are not updated; visible ones get whole units by integer division, so 250
        // shows 2.
        if (((ScaleBarCirclesView) viewHolder.circles).getVisibility() == VISIBLE) {
            ((ScaleBarCirclesView) viewHolder.circles).setCurrentValue(absoluteProgress / 100);
        }
    }

    public void setValue(float value) {
        setValueInternal(value);

        // After setColor builds a new thumbDrawable, the reference check lets the next setValue
        // install it.
        if (currentThumbDrawable != thumbDrawable) {
            currentThumbDrawable = thumbDrawable;
            ((SeekBar) viewHolder.seekBar).setThumb(currentThumbDrawable);
        }
    }

    public void setColor(int color) {
        ((ScaleBarCirclesView) viewHolder.circles).setColor(color);

        // mutate gives this thumb its own state, so coloring it leaves other drawables loaded from
        // the same resource unchanged.
        thumbDrawable = (LayerDrawable) DrawableUtils.getDrawable(R.drawable.scale_bar_thumb, getContext()).mutate();
        GradientDrawable backDrawable = (GradientDrawable) thumbDrawable.findDrawableByLayerId(R.id.background);
        backDrawable.setColor(color);

        ((ScaleBarLineView) viewHolder.line).setColor(color);
    }

    /**
     * The same empty color goes to the unfilled circles and to the line track.
     */
    public void setEmptyColor(int emptyColor) {
        ((ScaleBarCirclesView) viewHolder.circles).setEmptyColor(emptyColor);
        ((ScaleBarLineView) viewHolder.line).setBackgroundColor(emptyColor);
    }

    public void setEmptyThumbColor(int emptyThumbColor) {
        emptyThumbDrawable = (LayerDrawable) DrawableUtils.getDrawable(R.drawable.scale_bar_thumb, getContext()).mutate();
        GradientDrawable backDrawable = (GradientDrawable) emptyThumbDrawable.findDrawableByLayerId(R.id.background);
        backDrawable.setColor(emptyThumbColor);
    }

    public void setEmptyValue(float value) {
        setValueInternal(value);

        // Positions exactly like setValue but shows the empty-color thumb.
        if (currentThumbDrawable != emptyThumbDrawable) {
            currentThumbDrawable = emptyThumbDrawable;
            ((SeekBar) viewHolder.seekBar).setThumb(currentThumbDrawable);
        }
    }

    public void setDisabledOverlayVisible(boolean visible) {
        ((ImageView) viewHolder.overlay).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDisabledOverlayColor(int color) {
        // The overlay image is the bars drawable tinted with color; visibility is set separately.
        Drawable overlayImage = DimensionUtils.getTintedDrawable(
                R.drawable.scale_bar_disabled_bars,
                color,
                getContext()
        );
        ((ImageView) viewHolder.overlay).setImageDrawable(overlayImage);
    }
}
