/*
 * Draws a rounded bar filled with a horizontal gradient from a faded barColor to barColor, with
 * optional labels at its left and right ends; the bar shrinks to fit between them. updateColors
 * runs in the constructor, on attach and on configuration change, and clears the cached gradient;
 * a size change clears it as well. onDraw then rebuilds the gradient from the current bar ends and
 * colors. barColor is not assigned in this class, so a new value takes effect only after
 * updateColors, because fadedBarColor and gradient derive from it.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import net.syravo.R;

import unnamed.ColorUtils;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class ScaleLegendBarView extends View {

    public final int barHeight;
    public final int textGap;

    public final Paint barPaint;
    public final Paint textPaint;
    /**
     * A single instance reused by onMeasure and onDraw instead of allocating new metrics on each
     * pass.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final RectF barRect;

    public int barColor;
    public int fadedBarColor;
    public int labelColor;
    public String leftLabel;
    public String rightLabel;

    /**
     * Cached shader; null means onDraw builds it again.
     */
    public LinearGradient gradient;

    public ScaleLegendBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = ViewUtils.dimenToPx(R.dimen.scale_legend_bar_height, context);
        textGap = context.getResources().getDimensionPixelSize(R.dimen.scale_legend_bar_label_gap);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_footnote_size));

        barRect = new RectF();

        updateColors();
    }

    public final void updateColors() {
        int backgroundColor = getContext().getColor(R.color.foreground_element);
        // The faded start color depends on barColor and the theme background, so it is recomputed
        // whenever the theme may have changed.
        fadedBarColor = ColorUtils.blendColors(barColor, 0.85f, backgroundColor);
        labelColor = getContext().getColor(R.color.text_gray);

        // The old shader holds the previous colors and must not be reused.
        gradient = null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateColors();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColors();
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width constraint from the parent the bar defaults to 100dp.
        int width = widthMode == MeasureSpec.UNSPECIFIED ? ScreenUtils.dpToPx(100, getContext()) : MeasureSpec.getSize(widthMeasureSpec);

        textPaint.getFontMetrics(fontMetrics);
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Tall enough for the bar or one line of text, whichever is taller; resolveSize then
        // applies the parent's height limits.
        int height = Math.max(barHeight, textHeight);
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float centerY = getHeight() / 2f;

        textPaint.setColor(labelColor);
        textPaint.getFontMetrics(fontMetrics);
        // Centres the text vertically on the bar; ascent plus descent over two is negative half
        // the glyph height, so the baseline sits below centerY.
        float textBaseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f;

        float barLeft = 0f;

        if (leftLabel != null && !leftLabel.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(leftLabel, 0f, textBaseline, textPaint);
            // The bar starts after the left label's width plus textGap.
            barLeft = textPaint.measureText(leftLabel) + textGap;
        }

        float barRight = width;
        if (rightLabel != null && !rightLabel.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightLabel, width, textBaseline, textPaint);
            barRight = width - textPaint.measureText(rightLabel) - textGap;
        }

        // Labels that take up the whole width leave no room, so the bar is skipped.
        if (barRight > barLeft) {
            float top = centerY - barHeight / 2f;
            barRect.set(barLeft, top, barRight, top + barHeight);
            // A radius of half the height makes both ends fully rounded.
            float radius = barHeight / 2f;

            if (gradient == null) {
                // The gradient is built from the current bar ends and reused until something
                // clears it.
                gradient = new LinearGradient(barLeft, 0f, barRight, 0f, fadedBarColor, barColor, Shader.TileMode.CLAMP);
            }
            barPaint.setShader(gradient);
            canvas.drawRoundRect(barRect, radius, radius, barPaint);
        }
    }
}
