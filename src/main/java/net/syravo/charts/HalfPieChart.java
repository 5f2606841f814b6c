/*
 * Draws a semicircular ring chart. setData and size changes both lead to updateLayout, which
 * computes the circle bounds, the inner cut-out and the alternating slice and gap angles. onDraw
 * then paints those wedges across the top half and covers their centres with a background-colored
 * half disc. Layout fields and the angle arrays stay null until data and a nonzero size are both
 * present, so nothing is drawn before then.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.charts.data.PieChartData;
import net.syravo.util.ViewUtils;

public class HalfPieChart extends View {

    private RectF pieBounds;
    private Paint slicePaint;
    private PieChartData data;
    private float[] sweepAngles;
    private Paint backgroundPaint;
    private int[] sliceColors;
    private RectF innerBounds;

    public HalfPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private void updateLayout() {
        if (data != null && getHeight() > 0 && getWidth() > 0) {
            // The diameter is the larger of the two sizes that still fit: half the width, or the
            // full height, doubled. For example, width 400 and height 150 give min(200, 150) * 2 =
            // 300.
            int diameter = Math.min(getWidth() / 2, getHeight()) * 2;
            int left = (int) ((getWidth() - diameter) / 2);

            // (2h - d) / 2 puts the circle's centre exactly on the bottom edge, since top + d/2 =
            // h, so only the upper half is visible. With height 150 and diameter 300 this gives
            // top = 0.
            int top = ((int) (getHeight() * 2 - diameter)) / 2;
            pieBounds = new RectF(left, top, left + diameter, top + diameter);
            innerBounds = new RectF(pieBounds);
            int innerRadius = dpToPx(36);
            // Shrinking by 36dp on every side makes the visible ring 36dp thick.
            innerBounds.inset(innerRadius, innerRadius);
            computeSlices(data);
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.foreground_element));
            slicePaint = new Paint();
            slicePaint.setAntiAlias(true);
        }
    }

    /**
     * n categories give 2n - 1 entries, in the order slice, gap, slice, and so on. Each gap is
     * 0.75 degrees wide, and the slices share 180 minus the gaps. For example, 3 categories give
     * totalSweep 178.5 plus two gaps of 0.75, which is 180 when the fractions sum to 1.
     */
    private void computeSlices(PieChartData data) {
        int realCategories = data.getFractions().length;
        int spaces = realCategories -1;
        int angleSpace = (int) 1;
        int totalCount = realCategories + spaces;
        sweepAngles = new float[totalCount];
        sliceColors = new int[totalCount];
        float totalSweep = (180)-(spaces*angleSpace*0.75f);
        int backColor = ContextCompat.getColor(getContext(), R.color.foreground_element);

        // slices alternate with thin gaps drawn in the background color
        int n = 0;
        for (int i = 0; i < realCategories; i++) {
            float fraction = data.getFractions()[i];
            int colorId = data.getColors()[i];
            sliceColors[n] = colorId;
            sweepAngles[n] = fraction*totalSweep;
            n++;
            // Stops after the last slice, so no gap follows it.
            if (n >= totalCount)
                break;
            sliceColors[n] = backColor;
            sweepAngles[n] = angleSpace*0.75f;
            n++;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sweepAngles != null) {
            // Canvas angles run clockwise from 3 o'clock, so starting at 180 sweeps from the left
            // edge over the top.
            float startAngle = 180;
            for (int i = 0; i < sweepAngles.length; i++) {
                float sweep = sweepAngles[i];
                int colorId = sliceColors[i];
                slicePaint.setColor(colorId);
                canvas.drawArc(pieBounds, startAngle, sweep, true, slicePaint);
                startAngle+=sweep;
            }
            // The wedges are drawn with their centres included, and this half disc hides the
            // middle so that only the ring remains.
            canvas.drawArc(innerBounds, 180, 180, true, backgroundPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateLayout();
    }

    public void setData(PieChartData value) {
        data = value;
        updateLayout();
        invalidate();
    }



}
