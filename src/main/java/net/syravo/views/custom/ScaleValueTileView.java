/*
 * Paints one rounded, horizontally inset tile whose fill, outline and optional centered label
 * depend on a tile style. init loads the dimensions and a private copy of the background drawable
 * once. bind turns a style, a scale colour and an intensity into fill, stroke, label text and
 * label colour, then asks for a redraw. onDraw only reads that stored state to size the label to
 * the tile and center it. The setters change the shared drawable or label paint and request a
 * redraw.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.Objects;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.data.scales.Scale;
import net.syravo.helpers.ScalesReportHelper$ScaleTileStyle;

import unnamed.ScaleTileData;
import unnamed.UiHelper;

public class ScaleValueTileView extends View {

    /**
     * Filled again on each draw instead of allocating a new metrics object per frame.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public int strokeWidth;
    public int labelColor;
    public int horizontalInset;
    public int cornerRadius;
    public String label;
    public GradientDrawable backgroundDrawable;
    public Paint labelPaint;
    public boolean showLabel;
    /**
     * Zero or less means the label size is derived from the tile height in onDraw.
     */
    public float labelBaseTextSize;
    /**
     * Null keeps the paper_gray fill for EMPTY tiles; it is read only in bind, so a new value
     * shows after the next bind.
     */
    public Integer emptyTileColor;

    public ScaleValueTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleValueTileView(Context context) {
        super(context);
        init(context, null);
    }

    public final void init(Context context, AttributeSet attrs) {
        strokeWidth = UiHelper.getDimensionPx(R.dimen.scale_value_tile_stroke_width, context);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.scale_value_tile_corner_radius);
        horizontalInset = context.getResources().getDimensionPixelSize(R.dimen.scale_value_tile_spacing);

        // The code-only constructor passes null, which keeps the resource defaults.
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScaleValueTileView, 0, 0);
            try {
                // index 0: corner radius attribute
                cornerRadius = array.getDimensionPixelSize(0, cornerRadius);
            } finally {
                array.recycle();
            }
        }

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        Drawable bgDrawable = context.getDrawable(R.drawable.bg_scale_value_tile);
        // mutate gives this view its own drawable state, so colour, stroke and radius changes do
        // not spread to other users of the same resource; the cast needs the resource to be a
        // GradientDrawable.
        backgroundDrawable = (GradientDrawable) Objects.requireNonNull(bgDrawable).mutate();
        backgroundDrawable.setCornerRadius(cornerRadius);

        // Only the left and right sides are inset, so adjacent tiles show a gap of twice the
        // inset, while getWidth still includes it.
        setBackground(new InsetDrawable(backgroundDrawable, horizontalInset, 0, horizontalInset, 0));
    }

    public final void bind(Context context, Scale scale, ScaleTileData scaleTileLabel, String scaleName) {
        int tileColor;
        ScalesReportHelper$ScaleTileStyle style = (ScalesReportHelper$ScaleTileStyle) scaleTileLabel.style;
        if (ScalesReportHelper$ScaleTileStyle.EMPTY == style) {
            tileColor = context.getColor(R.color.paper_gray);
        } else if (ScalesReportHelper$ScaleTileStyle.ZERO == style) {
            tileColor = context.getColor(R.color.foreground_element);
        } else {
            int baseColor = scale.getColor() != null ? context.getColor(scale.getColor().colorResId) : UiHelper.getDefaultColor(context);
            int mixColor = context.getColor(R.color.foreground_element);
            // Intensity 0 gives foreground_element, 1 gives the scale colour, and 0.5 lands
            // halfway between them.
            tileColor = ColorUtils.blendARGB(mixColor, baseColor, scaleTileLabel.intensity);
        }
        // Checked after the style branch so the override replaces only the EMPTY default.
        if (ScalesReportHelper$ScaleTileStyle.EMPTY == style && emptyTileColor != null) {
            tileColor = emptyTileColor;
        }

        int strokeColor;
        // Only ZERO tiles get an outline in the scale colour; other styles keep the same stroke
        // width but make it transparent.
        if (ScalesReportHelper$ScaleTileStyle.ZERO == style) {
            strokeColor = scale.getColor() != null ? context.getColor(scale.getColor().colorResId)
                    : UiHelper.getDefaultColor(context);
        } else {
            strokeColor = android.graphics.Color.TRANSPARENT;
        }

        backgroundDrawable.setColor(tileColor);
        backgroundDrawable.setStroke(strokeWidth, strokeColor);

        showLabel = ScalesReportHelper$ScaleTileStyle.EMPTY != style && scaleName != null && !scaleName.isEmpty();
        label = showLabel ? scaleName : null;

        // White or black is chosen by whichever contrasts more with the fill; a tie picks black.
        labelColor = ColorUtils.calculateContrast(android.graphics.Color.WHITE, tileColor) > ColorUtils.calculateContrast(android.graphics.Color.BLACK, tileColor)
                ? android.graphics.Color.WHITE : android.graphics.Color.BLACK;

        invalidate();
    }

    public int getHorizontalInset() {
        return horizontalInset;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showLabel && label != null) {
            // Example: width 120 and inset 10 leave 100 px, so the text may span 84 px.
            float maxTextWidth = 0.84F * (getWidth() - (2 * horizontalInset));
            float maxTextHeight = 0.9F * getHeight();
            // Guards against drawing before layout, when the size can still be zero.
            if (maxTextWidth <= 0 || maxTextHeight <= 0) {
                return;
            }

            String text = label;

            // Example: height 40 gives maxTextHeight 36, so with no base size the text starts at
            // 0.56 × 36 = 20.16 px.
            float baseTextSize = labelBaseTextSize > 0 ? Math.min(labelBaseTextSize, maxTextHeight) : 0.56F * maxTextHeight;

            float textSize = baseTextSize;
            labelPaint.setTextSize(textSize);
            float measuredWidth = labelPaint.measureText(text);
            // Shrinks proportionally: text measuring 100 px against an 84 px limit is scaled by
            // 0.84.
            if (measuredWidth > maxTextWidth && measuredWidth > 0) {
                textSize *= maxTextWidth / measuredWidth;
            }
            // The floor of 1 px keeps the paint size positive.
            labelPaint.setTextSize(Math.max(textSize, 1F));
            labelPaint.setColor(labelColor);

            Paint p = labelPaint;
            p.getFontMetrics(fontMetrics);
            float x = (getWidth() / 2F);
            // ascent is negative and descent positive, so subtracting their mean puts the glyph
            // box's middle at the view's vertical center.
            float y = (getHeight() / 2F) - ((fontMetrics.ascent + fontMetrics.descent) / 2F);
            canvas.drawText(text, x, y, labelPaint);
        }
    }

    public void setEmptyTileColor(int color) {
        emptyTileColor = color;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        backgroundDrawable.setCornerRadius(cornerRadius);
        invalidate();
    }

    public void setHorizontalInset(int inset) {
        horizontalInset = inset;
        // A new InsetDrawable wraps the same mutated drawable, so colours already set by bind
        // carry over.
        setBackground(new InsetDrawable(backgroundDrawable, horizontalInset, 0, horizontalInset, 0));
        invalidate();
    }

    public void setLabelBaseTextSize(float labelTextSize) {
        labelBaseTextSize = labelTextSize;
        invalidate();
    }

    public void setLabelTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        invalidate();
    }
}
