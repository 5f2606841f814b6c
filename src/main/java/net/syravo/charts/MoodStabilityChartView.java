/*
 * Draws one column per value across the width. Positive values become vertical bars centered on
 * the view's middle line, with length proportional to value over maxValue, and all other values
 * become dots on that line. setValues picks weekly or monthly stroke and dot sizes from the value
 * count, then builds the bar and dot lists once the view has a size. onSizeChanged rebuilds those
 * lists and onDraw only paints them.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import unnamed.ChartLine;
import net.syravo.emoji.MoodGroup;
import net.syravo.theme.ColorPalette;

public class MoodStabilityChartView extends View {

    private Paint linePaint;
    private Paint emptyPaint;
    private Paint accentPaint;

    private List<ChartLine> barLines;
    private List<ChartDot> markerCircles;
    private List<Float> values;

    /**
     * setStrokeAndRadius sets all four paddings to the stroke width, which keeps bars and their
     * round caps inside the view.
     */
    private int paddingStart, paddingEnd, paddingTop, paddingBottom;

    private int circleRadius;

    public MoodStabilityChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(context, isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor()));

        linePaint.setStyle(Paint.Style.STROKE);
        if (Build.VERSION.SDK_INT >= 19) linePaint.setStrokeCap(Paint.Cap.ROUND);


        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setColor(ContextCompat.getColor(context, isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor()));

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.gray_extra_light));
    }

    private void drawLines(Canvas canvas, List<ChartLine> lines) {
        for (ChartLine line : lines) {
            canvas.drawLine(line.x1, line.y1, line.x2, line.y2, linePaint);
        }
    }

    private void drawCircles(Canvas canvas, List<ChartDot> circles) {
        for (ChartDot circle : circles) {
            canvas.drawCircle(circle.x, circle.y, circle.radius, circle.paint);
        }
    }

    /**
     * Value that maps to a bar spanning the full padded height; it is never below
     * MoodGroup.getScoreRange().
     */
    private float maxValue;

    private void setStrokeAndRadius(int stroke, int radius) {
        circleRadius = radius; paddingBottom = paddingEnd = paddingStart = paddingTop = stroke;
        linePaint.setStrokeWidth(stroke);
    }

    /**
     * Seven or fewer values use the weekly dimensions and more use the monthly ones. The list
     * itself is kept and read again on every rebuild.
     */
    public void setValues(@NonNull List<Float> data, float maxValue) {
        values = data;
        this.maxValue = Math.max(maxValue, MoodGroup.getScoreRange());

        if (data.size() <= 7) {
            // weekly
            setStrokeAndRadius(getResources().getDimensionPixelSize(R.dimen.mood_stability_weekly_line_width),
                    getResources().getDimensionPixelSize(R.dimen.mood_stability_weekly_circle_radius));
        } else {
            // monthly
            setStrokeAndRadius(getResources().getDimensionPixelSize(R.dimen.mood_stability_monthly_line_width),
                    getResources().getDimensionPixelSize(R.dimen.mood_stability_monthly_circle_radius));
        }
        updateChart();
        invalidate();
    }

    private void updateChart() {
        if (getHeight() <= 0 || getWidth() <= 0) return;
        buildChart();
    }

    private void buildChart() {
        barLines = new ArrayList<>();
        markerCircles = new ArrayList<>();

        if (values == null) return;

        // Columns sit at paddingStart + i * step, with the padded width split into size - 1 gaps,
        // so the first and last columns lie on the paddings.
        float lineLength = (float)(getWidth() - paddingStart - paddingEnd) / (values.size() - 1);

        float floating = getHeight() / 2f;
        float noBoxHeight = getHeight() - paddingTop - paddingBottom;
        float boxHeight = noBoxHeight / 2f;
        for (int i = 0; i < values.size(); i++)
            {
            float valueForColumn = values.get(i);
            if (valueForColumn > 0) {
                // Half-length of the bar above and below the middle. A value of 2 with maxValue 4
                // and 100 px between paddings gives 25 px each way, a 50 px bar.
                float lineHeight = (valueForColumn / maxValue) * boxHeight;
                float x = i * lineLength + paddingStart;

                ChartLine barLine = new ChartLine(x,(lineHeight + floating), x,(floating - lineHeight));
                barLines.add(barLine);
            } else {
                float x = i * lineLength + paddingStart;
                // Zero and negative values other than -1 get the accent-colored dot.
                Paint paint = (valueForColumn == -1) ? emptyPaint : accentPaint; // -1 marks an empty day
                ChartDot marker = new ChartDot(x, floating, circleRadius, paint);
                markerCircles.add(marker);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barLines != null) {
            drawLines(canvas, barLines);
        }

        if (markerCircles != null) {
            drawCircles(canvas, markerCircles);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds only when values exist, since setValues cannot build before the view has a
        // size.
        if (values != null) updateChart();
    }
}
