/*
 * Draws a ring of coloured arcs, one per colour in a ColorBalanceModel, over a rounded background.
 * prepareChart sizes the background and arc rectangles and picks the gap between slices and the
 * stroke cap from the smallest fraction. drawChart then walks the colours clockwise from the top,
 * sizing each arc by its fraction. colors and fractions are read by the same index, so each colour
 * needs a fraction.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import net.syravo.R;

import unnamed.BaseChartView;
import unnamed.ColorBalanceModel;
import unnamed.ScreenUtils;

public class ColorBalancePieChart extends BaseChartView {

    private static final float MAX_ANGLE = 360F;
    /**
     * Android measures angles clockwise from 3 o'clock, so -90 starts the first slice at 12
     * o'clock.
     */
    private static final float START_ANGLE = -90;
    public float margin;
    public float strokeWidth;
    public float cornerRadius;

    /**
     * The gap between slices, in degrees; prepareChart sets it to 0, 3, 13 or 15.
     */
    public int sliceGap;

    public RectF backgroundRect;
    public RectF arcRect;

    public Paint backgroundPaint;
    public Paint strokePaint;


    public ColorBalancePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        boolean darkMode = ScreenUtils.isDarkMode(context);

        // Initialize background paint.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getContext().getColor(R.color.paper_gray));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAlpha(darkMode ? 127 : 255);
        backgroundRect = new RectF();
        arcRect = new RectF();
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_normal);

        // Dimensions
        strokeWidth = ScreenUtils.dpToPx(12, context);
        margin = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);

        // Initialize stroke paint.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Draw background.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        float startAngle = START_ANGLE + sliceGap / 2f;
        float sweepAngle;
        for (int i = 0; i < ((ColorBalanceModel) data).colors.size(); i++) {
            // Each slice gives up sliceGap degrees but the start still advances by its full share.
            // With two halves and a gap of 15, the first arc starts at -82.5 and sweeps 165, and
            // the second starts at 97.5, leaving 15 degrees centred on each boundary.
            sweepAngle = Math.max(0, (((ColorBalanceModel) data).fractions.get(i) * MAX_ANGLE) - sliceGap);

            strokePaint.setColor(((ColorBalanceModel) data).colors.get(i));

            canvas.drawArc(arcRect, startAngle, sweepAngle, false, strokePaint);
            startAngle += MAX_ANGLE * ((ColorBalanceModel) data).fractions.get(i);
        }
    }

    @Override
    public final void prepareChart() {
        backgroundRect.set(0, 0, getWidth(), getHeight());

        // A single colour (or none) needs no gap, so a fraction of 1 draws a closed ring.
        if (((ColorBalanceModel) data).colors.size() < 2) {
            sliceGap = 0;
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
        } else {
            float minPart = 1f;
            for (int i = 0; i < ((ColorBalanceModel) data).fractions.size(); i++) {
                minPart = Math.min(minPart, ((ColorBalanceModel) data).fractions.get(i));
            }

            // If any slice is under 5 percent, a small 3 degree gap with flat ends keeps the thin
            // slice visible; otherwise larger gaps are used.
            if (minPart < 0.05f) {
                sliceGap = 3;
                strokePaint.setStrokeCap(Paint.Cap.BUTT);
            } else {
                sliceGap = minPart < 0.2f ? 13 : 15;
                // Round caps reach past each arc end by half the stroke width, and the wider 13 or
                // 15 degree gaps keep neighbouring slices apart.
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
            }
        }

        float radiusOffset = Math.max(strokeWidth / 2f, margin);
        // For a 200 x 100 view with a 12 px stroke and a 16 px margin, radiusOffset is 16 and
        // diameter is 84. The arc box then spans x 74 to 126 and y 24 to 76, a 52 px square
        // centred in the view.
        float diameter = Math.min(getWidth(), getHeight()) - radiusOffset;

        arcRect.set(
                (getWidth() - diameter) / 2f + radiusOffset,
                (getHeight() - diameter) / 2f + radiusOffset,
                getWidth() - (getWidth() - diameter) / 2f - radiusOffset,
                getHeight() - (getHeight() - diameter) / 2f - radiusOffset
        );
    }
}
