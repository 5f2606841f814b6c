/*
 * Lays out and draws a scatter chart in which each point is a dot whose size and opacity grow with
 * its count, over horizontal guidelines, Y and X labels and an optional dashed straight trend
 * line. prepareChart reads the ChartData, computes the paddings and converts every value to pixels
 * into the guidelines, labels, dots and path fields, and drawChart only paints those. init must
 * run before prepareChart, because the path, paint and textBounds it creates are reused there.
 * prepareChart must run before drawChart, since the dot and label lists are iterated without a
 * null check.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarRect;
import unnamed.BaseChartView;
import unnamed.ChartData;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartMath;
import unnamed.ChartPoint;
import unnamed.LineSegment;
import unnamed.MathUtils;
import unnamed.ViewUtils;

/**
 * Chart view for displaying scale value dispersion.
 */
public class ScaleDispersionChartView extends BaseChartView {

    /**
     * Margins around the plot area in pixels. They are recomputed by every prepareChart call and
     * also used by drawChart to clip the trend line.
     */
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;

    public int yLabelWidth;

    /**
     * Extra gap inside the plot area, so dots at the min or max values are not cut by the plot
     * edges.
     */
    public int horizontalInset;
    public int verticalInset;

    /**
     * Reusable measuring rectangle for maxTextWidth, so no rectangle is allocated per label.
     */
    public Rect textBounds;

    public Path path;
    public Paint linePaint;

    public ArrayList<BarRect> guidelines;
    public ArrayList<ChartDot> dots;
    public ArrayList<ChartLabel> labels;

    public ScaleDispersionChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        horizontalInset = dpToPx(12);
        verticalInset = dpToPx(14);

        textBounds = new Rect();

        path = new Path();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(dpToPx(2));
        // Dash pattern of 5dp drawn, then 4dp gap.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(5), dpToPx(4)}, 0));
    }

    @Override
    public final void drawChart(Canvas canvas) {
        if (guidelines != null) {
            for (BarRect guideline : guidelines) {
                LineSegment line = (LineSegment) guideline.line;
                canvas.drawLine(line.startX, line.startY,
                        line.endX, line.endY, (Paint) guideline.paint);
            }
        }

        // The path stays empty when the data has no trend line. Clipping keeps a line that runs
        // past minY or maxY inside the padded area.
        if (!path.isEmpty()) {
            canvas.save();
            canvas.clipRect(leftPadding, topPadding, getWidth() - rightPadding,
                    getHeight() - bottomPadding);
            canvas.drawPath(path, linePaint);
            canvas.restore();
        }

        for (ChartDot dot : dots) {
            canvas.drawCircle(dot.x, dot.y, dot.radius, dot.paint);
        }

        for (ChartLabel label : labels) {
            canvas.drawText(label.text, label.x, label.y, label.paint);
        }
    }

    @Override
    public final void prepareChart() {
        labels = new ArrayList<>();
        dots = new ArrayList<>();
        path.reset();

        Paint yPaint = createLabelPaint(Paint.Align.RIGHT);
        // Half the label line height plus 2dp, so the top Y label, which is centred on the first
        // guideline, is not cut at the view's top edge.
        int measuredTopPadding = (int) Math.ceil((yPaint.descent() - yPaint.ascent()) / 2) + dpToPx(2);
        topPadding = Math.max(verticalInset, measuredTopPadding);
        bottomPadding = dpToPx(26);

        ChartData data = (ChartData) this.data;

        yLabelWidth = maxTextWidth(data.yLabels, yPaint);
        leftPadding = yLabelWidth + dpToPx(16);

        Paint xPaint = createLabelPaint(Paint.Align.CENTER);
        // X labels are centred on their points, so the last one overhangs the plot by half its
        // width.
        rightPadding = (maxTextWidth(data.xLabels, xPaint) / 2) + dpToPx(4);

        guidelines = new ArrayList<>();

        int guidelinesCount = data.yCount;
        // Guidelines are spaced evenly from topPadding down to the bottom padding. For example,
        // with height 300, top 20, bottom 40 and yCount 5, the step is 60, giving lines at 20, 80,
        // 140, 200 and 260.
        float verticalStep = ((float) (getHeight() - bottomPadding) - topPadding)
                / (guidelinesCount - 1);

        Paint guidePaint = new Paint();
        guidePaint.setColor(getContext().getColor(net.syravo.R.color.chart_guideline));
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(0);

        float guideStartX = leftPadding;
        float guideLengthX = getWidth() - rightPadding;

        for (int i = 0; i < guidelinesCount; i++) {
            float y = (i * verticalStep) + topPadding;
            guidelines.add(new BarRect(new LineSegment(guideStartX, y, guideLengthX, y), guidePaint));
        }


        // Y labels

        Paint yLabelPaint = createLabelPaint(Paint.Align.RIGHT);
        yLabelPaint.setColor(data.yLabelColor);
        String[] yLabels = data.yLabels;

        float yVerticalStep = ((float) (getHeight() - bottomPadding) - topPadding)
                / (yLabels.length - 1);
        // Ascent is negative, so this offset is usually negative. With ascent -28 and descent 8 it
        // is -10, which puts the baseline 10px below the guideline so the text sits centred on it.
        float yOffset = (yLabelPaint.ascent() + yLabelPaint.descent()) / 2;

        for (int i = 0; i < yLabels.length; i++) {
            String label = yLabels[i];
            if (label == null || label.isEmpty()) {
                continue;
            }

            // The X coordinate is yLabelWidth because the paint is right-aligned, which puts every
            // label's right edge at the same column.
            labels.add(new ChartLabel(label, yLabelWidth, (i * yVerticalStep) + topPadding - yOffset, yLabelPaint));
        }

        String[] xLabels = data.xLabels;
        float[] xValues = data.xValues;

        int xLabelCount = xLabels.length;
        if (xLabelCount >= 1) {
            Paint xLabelPaint = createLabelPaint(Paint.Align.CENTER);
            xLabelPaint.setColor(data.dotColor);

            // Places the baseline so the text's descent ends 2dp above the view's bottom edge.
            float xLabelY = getHeight() - xLabelPaint.getFontMetrics().descent - dpToPx(2);
            float xLabelSpacing = 0f;

            if (xLabelCount >= 2) {
                int xRange = xLabelCount - 1;
                // Average pixel distance between neighbouring X labels, taken from the first and
                // last value only. It stays 0 when there is a single label.
                xLabelSpacing = (valueToX(xValues[xRange]) - valueToX(xValues[0])) / xRange;
            }

            int maxLabelWidth = maxTextWidth(xLabels, xLabelPaint);
            int labelSkip = ChartMath.calculateLabelStep(maxLabelWidth + dpToPx(10), xLabelSpacing, 1);

            // Only every labelSkip-th label is drawn. The step comes from the label width plus
            // 10dp compared with the spacing.
            for (int i = 0; i < xLabelCount; i += labelSkip) {
                if (!xLabels[i].isEmpty()) {
                    labels.add(new ChartLabel(xLabels[i], valueToX(xValues[i]), xLabelY, xLabelPaint));
                }
            }
        }


        // Data dots

        int maxDotCount = 5;
        // The largest count sets the scale, but it is never below 5, so small counts still draw as
        // small dots.
        for (ChartPoint point : (List<ChartPoint>) data.dots) {
            maxDotCount = Math.max(maxDotCount, point.count);
        }

        float minDotRadius = dpToPx(5);
        float maxDotRadius = dpToPx(14);

        for (ChartPoint point : (List<ChartPoint>) data.dots) {
            // Count 1 maps to ratio 0. With maxDotCount 5, count 3 gives 0.5, so the radius is 5 +
            // 0.5 × 9 = 9.5dp and the alpha is 0.725 of the colour's own alpha.
            float ratio = maxDotCount > 1 ? (float) (point.count - 1) / (maxDotCount - 1) : 0f;
            float radius = minDotRadius + ratio * (maxDotRadius - minDotRadius);
            float alpha = 0.45f + ratio * 0.55f;

            Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setStyle(Paint.Style.FILL);
            int baseColor = data.dotColor;
            int dotAlpha = (int) (alpha * Color.alpha(baseColor));
            // Replaces the top alpha byte of dotColor with the scaled alpha and keeps its RGB
            // bits.
            dotPaint.setColor((dotAlpha << 24) | (baseColor & 0x00FFFFFF));

            dots.add(new ChartDot(valueToX(point.x), valueToY(point.y), radius, dotPaint));
        }


        // Trend line

        ChartData chartData = (ChartData) data;
        // The line is y = coeff[0]·x + coeff[1], evaluated at minX and maxX, so it spans the whole
        // X range.
        float[] coeff = chartData.lineCoefficients;
        if (chartData.hasLine && coeff != null) {
            float xCoeff = coeff[0];
            float yCoeff = coeff[1];
            float xCoeffStart = chartData.minX;
            float xCoeffEnd = chartData.maxX;

            float lineStartX = valueToX(xCoeffStart);
            float lineStartY = valueToY(xCoeffStart * xCoeff + yCoeff);
            float lineEndX = valueToX(xCoeffEnd);
            float lineEndY = valueToY(xCoeffEnd * xCoeff + yCoeff);

            path.moveTo(lineStartX, lineStartY);
            path.lineTo(lineEndX, lineEndY);

            linePaint.setColor(data.dotColor);
        }
    }

    public final Paint createLabelPaint(Paint.Align textAlign) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ViewUtils.dimenToPx(net.syravo.R.dimen.text_chart_labels_size, getContext()));
        paint.setTextAlign(textAlign);
        return paint;
    }

    /**
     * Returns the widest bounds width among the non-empty labels, or 0 when there are none. It
     * overwrites the shared textBounds.
     */
    public final int maxTextWidth(String[] labels, Paint paint) {
        int maxWidth = 0;
        for (String label : labels) {
            if (label == null || label.isEmpty()) continue;
            paint.getTextBounds(label, 0, label.length(), textBounds);
            maxWidth = Math.max(maxWidth, textBounds.width());
        }
        return maxWidth;
    }

    public final float valueToX(float value) {
        ChartData data = (ChartData) this.data;
        // The position of the value within minX..maxX as a 0..1 fraction. The pixel range is then
        // narrowed by horizontalInset on both sides.
        float ratio = (value - data.minX) / (data.maxX - data.minX);
        int paddingStart = leftPadding + horizontalInset;
        int paddingEnd = getWidth() - rightPadding - horizontalInset;
        return MathUtils.lerp(paddingEnd, paddingStart, ratio, leftPadding + horizontalInset);
    }

    public final float valueToY(float value) {
        float paddingStart = topPadding + verticalInset;
        float paddingEnd = (float) (getHeight() - bottomPadding) - verticalInset;
        ChartData data = (ChartData) this.data;
        float ratio = (value - data.minY) / (data.maxY - data.minY);
        // Inverts the axis, so minY maps to the lower edge and maxY to the upper edge. For
        // example, with edges 34 and 260, a ratio of 0.5 gives 147.
        return paddingEnd - ratio * (paddingEnd - paddingStart);
    }
}
