/*
 * Draws a smoothed line chart with a gradient-filled area beneath it, x-axis labels and an
 * optional dashed goal line. setChartData and onSizeChanged call recalculate, which turns
 * chartData and the current view size into cached paths, paints and label lists held in fields.
 * onDraw only paints those cached objects, in a fixed back-to-front order. Values are placed on a
 * grid of five equal rows over the plot height, so the vertical scale does not depend on the data.
 * recalculate does nothing until the view has a non-zero width and height.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import net.syravo.R;

import unnamed.BarRect;
import unnamed.ChartData;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartMath;
import unnamed.ColorUtils;
import unnamed.MathUtils;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class LineChartContinuousView2 extends View {
    public final int guideStrokeWidth;
    public final int dashOn;
    public final int dashOff;
    public final int dashPhase;
    public final int transparentColor;
    public final int lineColor;
    public final Paint labelPaint;
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Path linePath;
    public final Path fillPath;
    /**
     * Opacity passed with lineColor into the fill gradient's top color: 0.2 in a dark theme, 0.6
     * otherwise.
     */
    public float gradientAlpha;
    public int leftPadding;
    public int rightPadding;
    /**
     * Extra insets applied to label positions only, on top of the paddings; both start at zero.
     */
    public int labelOffsetLeft;
    public int labelOffsetRight;
    public final int topPadding;
    /**
     * Height reserved at the bottom for labels and excluded from the plot; a change through
     * setLabelsHeight takes effect only at the next recalculate.
     */
    public int labelsHeight;
    public int strokeWidth;

    public ChartData chartData = null;
    /**
     * Copied from chartData.colors in setChartData; its length decides how the line is colored.
     */
    public int[] gradientColors;
    public ArrayList<BarRect> dots;
    public ArrayList<ChartLabel> labelTexts;
    public ArrayList<ChartLabel> overflowLabels;
    public ArrayList<BarRect> gridPaths;
    /**
     * Dashed goal line, or null when there is no goal.
     */
    public BarRect guideLine;

    public LineChartContinuousView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Horizontal paddings of 15 dp bound both the data points and the goal line.
        leftPadding = rightPadding = dpToPx(15);
        labelOffsetLeft = 0;
        labelOffsetRight = 0;
        guideStrokeWidth = dpToPx(2);
        dashOn = dpToPx(6);
        dashOff = dpToPx(4);
        dashPhase = dpToPx(2);
        transparentColor = getContext().getColor(R.color.transparent);
        lineColor = ViewUtils.getPrimaryColor(getContext());
        topPadding = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_top_padding);
        labelsHeight = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_labels_height);
        getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_top_label_padding);
        gradientAlpha = ThemeUtils.isDarkTheme(getContext()) ? 0.2f : 0.6f;
        // Anti-aliased (flag 1) label paint; each label's text is centered on its x.
        labelPaint = new Paint(1);
        labelPaint.setColor(getResources().getColor(R.color.text_gray));
        labelPaint.setTextSize(ViewUtils.getTextSizePx(R.dimen.text_chart_labels_size, getContext()));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Paint paint = new Paint(labelPaint);
        paint.setColor(lineColor);
        linePaint = new Paint(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        linePath = new Path();
        fillPath = new Path();
    }

    public final int dpToPx(int i) {
        return ThemeUtils.dpToPx(i, getContext());
    }

    public final void recalculate() {
        // With no size yet there is nothing to lay out; the previous paths and lists stay as they
        // were.
        if (getHeight() <= 0 || getWidth() <= 0) {
            return;
        }
        if (chartData != null) {
            dpToPx(0);
            strokeWidth = dpToPx(2);
        }
        linePath.reset();
        fillPath.reset();
        dots = new ArrayList<>();
        ChartData chartData = this.chartData;
        if (chartData != null) {
            float[] values = chartData.values;
            if (values.length >= 2) {
                // Points are spread evenly between the paddings: width 400 px, 15 px paddings and
                // five values give stepX = 370 / 4 = 92.5, so x = 15, 107.5, 200, 292.5, 385.
                float stepX = ((float) getWidth() - leftPadding - rightPadding) / (values.length - 1);
                float chartHeight = getHeight() - labelsHeight - topPadding;
                // Each value sits in the middle of its row: with height 300, labelsHeight 40 and
                // topPadding 20, chartHeight is 240 and rowHeight 48, so value 0 lands at y = 20 +
                // 240 - 0 - 24 = 236 and value 4 at 236 - 192 = 44.
                float rowHeight = chartHeight / 5.0f;
                float halfRow = rowHeight / 2.0f;
                float bottom = topPadding + chartHeight;
                float gradientEnd = bottom - halfRow;
                ArrayList<PointF> points = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    float value = values[i];
                    // -1 marks a missing value
                    if (value != -1.0f) {
                        // A skipped value adds no point, but x still comes from the index, so
                        // later points keep their slots.
                        float x = i * stepX + leftPadding;
                        points.add(new PointF(x, topPadding + chartHeight - value * rowHeight - halfRow));
                    }
                }
                // At least two present values are needed; with fewer, both paths stay empty and
                // onDraw skips them.
                if (points.size() >= 2) {
                    PointF first = points.get(0);
                    PointF last = MathUtils.fromEnd(1, points);
                    this.linePath.moveTo(first.x, first.y);
                    this.fillPath.moveTo(first.x, first.y);
                    // Both paths start at the first point and go to ChartMath.buildCurve with the
                    // points and the plot's top and bottom; the fill path is then closed down to
                    // the bottom edge under the last and first points, enclosing the area below
                    // the curve.
                    ChartMath.buildCurve(points, topPadding, bottom, this.linePath, this.fillPath);
                    this.fillPath.lineTo(last.x, bottom);
                    this.fillPath.lineTo(first.x, bottom);
                    this.fillPath.close();
                    this.linePaint.setStrokeWidth(this.strokeWidth);
                    int[] colors = this.gradientColors;
                    // Exactly one gradient color gives a solid line of that color, null or empty
                    // uses lineColor, and two or more become a vertical gradient from the first
                    // color at the bottom to the last at the top.
                    if (colors == null || colors.length != 1) {
                        if (colors == null || colors.length <= 1) {
                            this.linePaint.setColor(this.lineColor);
                            this.linePaint.setShader(null);
                        } else {
                            this.linePaint.setShader(new LinearGradient(0.0f, bottom, 0.0f, topPadding, this.gradientColors, null, Shader.TileMode.CLAMP));
                        }
                    } else {
                        this.linePaint.setColor(colors[0]);
                        this.linePaint.setShader(null);
                    }
                    int blendColors = ColorUtils.blendColors(this.lineColor, this.gradientAlpha, this.transparentColor);
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    // The fill fades from the blended color at the plot top to transparent half a
                    // row above the bottom, clamped beyond both ends.
                    this.fillPaint.setShader(new LinearGradient(0.0f, topPadding, 0.0f, gradientEnd, blendColors, this.transparentColor, tileMode));
                }
            }
        }
        this.labelTexts = new ArrayList<>();
        String[] labels = this.chartData.labels;
        if (labels.length > 1) {
            float width = getWidth();
            // The half step taken off start is added back in x, so label i sits at leftPadding +
            // labelOffsetLeft + i * labelStep: width 400, 15 px paddings, zero offsets and three
            // labels give labelStep 185 and x = 15, 200, 385.
            float labelStep = (width - leftPadding - labelOffsetLeft - rightPadding - labelOffsetRight) / (labels.length - 1);
            float halfStep = labelStep / 2.0f;
            float start = leftPadding + labelOffsetLeft - halfStep;
            float labelY = getHeight() - 2;
            for (int i = 0; i < labels.length; i++) {
                float x = i * labelStep + start + halfStep;
                // Empty labels are skipped but still take their slot, so the rest keep their
                // positions; the baseline is two pixels above the view's bottom.
                if (!TextUtils.isEmpty(labels[i])) {
                    this.labelTexts.add(new ChartLabel(labels[i], x, labelY, this.labelPaint));
                }
            }
        }
        this.overflowLabels = new ArrayList<>();
        this.gridPaths = new ArrayList<>();
        this.guideLine = null;
        ChartData data = this.chartData;
        // A goalValue of -1 means no goal line; the fresh lists above are kept and guideLine stays
        // null.
        if (data == null || -1.0f == data.goalValue) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(ViewUtils.getPrimaryColor(getContext()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.guideStrokeWidth);
        paint.setPathEffect(new DashPathEffect(new float[]{this.dashOn, this.dashOff}, this.dashPhase));
        float chartHeight = getHeight() - labelsHeight - topPadding;
        // The goal uses the same five-row mapping as the points, but with the height reduced by
        // one pixel and the result lifted one more pixel.
        float rowHeight = (getHeight() - 1 - labelsHeight - topPadding) / 5.0f;
        Path path = new Path();
        float guideY = topPadding + chartHeight - this.chartData.goalValue * rowHeight - rowHeight / 2.0f - 1.0f;
        path.moveTo(leftPadding, guideY);
        path.lineTo(getWidth() - rightPadding, guideY);
        this.guideLine = new BarRect(path, paint);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // Geometry depends on the view size, so it is rebuilt on every size change once data
        // exists.
        if (this.chartData != null) {
            recalculate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing order sets the layering: fill, grid paths, line, dots, goal line, then both
        // label lists on top.
        super.onDraw(canvas);
        Path path = this.fillPath;
        if (path != null && !path.isEmpty()) {
            canvas.drawPath(this.fillPath, this.fillPaint);
        }
        ArrayList<BarRect> gridPaths = this.gridPaths;
        if (gridPaths != null) {
            Iterator<BarRect> gridIterator = gridPaths.iterator();
            while (gridIterator.hasNext()) {
                BarRect grid = gridIterator.next();
                canvas.drawPath((Path) grid.shape, (Paint) grid.paint);
            }
        }
        Path path2 = this.linePath;
        if (path2 != null && !path2.isEmpty()) {
            canvas.drawPath(this.linePath, this.linePaint);
        }
        ArrayList<BarRect> dots = this.dots;
        if (dots != null) {
            Iterator<BarRect> dotIterator = dots.iterator();
            while (dotIterator.hasNext()) {
                BarRect dot = dotIterator.next();
                ChartDot chartDot = (ChartDot) dot.shape;
                canvas.drawCircle(chartDot.x, chartDot.y, chartDot.radius, (Paint) dot.paint);
            }
        }
        BarRect barRect = this.guideLine;
        if (barRect != null) {
            canvas.drawPath((Path) barRect.shape, (Paint) barRect.paint);
        }
        ArrayList<ChartLabel> labelTexts = this.labelTexts;
        if (labelTexts != null) {
            Iterator<ChartLabel> labelIterator = labelTexts.iterator();
            while (labelIterator.hasNext()) {
                ChartLabel label = labelIterator.next();
                canvas.drawText(label.text, label.x, label.y, label.paint);
            }
        }
        ArrayList<ChartLabel> overflowLabels = this.overflowLabels;
        if (overflowLabels != null) {
            Iterator<ChartLabel> overflowIterator = overflowLabels.iterator();
            while (overflowIterator.hasNext()) {
                ChartLabel label = overflowIterator.next();
                canvas.drawText(label.text, label.x, label.y, label.paint);
            }
        }
    }

    public void setChartData(ChartData chartData) {
        // chartData must not be null here; recalculate is followed by invalidate so the new
        // geometry gets drawn.
        this.chartData = chartData;
        float[] secondaryValues = chartData.secondaryValues;
        this.gradientColors = chartData.colors;
        recalculate();
        invalidate();
    }

    public void setLabelsHeight(int i) {
        this.labelsHeight = i;
    }
}
