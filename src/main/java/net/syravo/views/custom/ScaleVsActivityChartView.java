/*
 * Draws a chart that compares a scale's values with activity. prepareChart turns the data into
 * ready-made primitives: guidelines, translucent highlights, gradient bars, a curved line path,
 * dots and text labels. drawChart paints them in a fixed layer order. In SHORT_PERIOD mode there
 * is one left axis, with either a line or bars for the values plus activity markers. The other
 * mode adds a right axis for counts and puts scale and activity bars side by side in each column.
 * The geometry helpers read the paddings and chartLeft that prepareChart writes, so they give
 * correct pixels only after those fields are set in the same pass.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import net.syravo.data.advancedstats.AdvancedStatsScaleVsActivity$Mode;

import unnamed.BaseChartView;
import unnamed.ChartHelper;
import unnamed.LineSegment;
import unnamed.PathWithPaint;
import unnamed.ScaleVsActivityData;
import unnamed.ThemeHelper;
import unnamed.UiHelper;

public class ScaleVsActivityChartView extends BaseChartView {

    /**
     * Paddings, chartLeft and label positions are recomputed on every prepareChart; the stroke,
     * radius and marker sizes are fixed in init.
     */
    public int bottomPadding, topPadding, chartLeft, leftLabelX, rightPadding, rightLabelX, lineStrokeWidth, minBarHeight, pointRadius, markerSize, markerMargin;
    /**
     * Fraction of alpha removed at the bottom of each bar gradient: 0.5 in night mode, 0.3
     * otherwise.
     */
    public float gradientFade;
    /**
     * Holds Pair of LineSegment and Paint; textLabels holds ChartLabel, bars and highlights hold
     * PathWithPaint, and dots holds ChartDot.
     */
    public ArrayList guidelines;
    public ArrayList textLabels;
    public ArrayList bars; // Shapes
    public ArrayList highlights; // Areas
    public ArrayList dots; // Circles
    public Rect textBounds;
    public Path linePath;
    public Paint linePaint;

    public ScaleVsActivityChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A fresh centered gray paint is built for each addBottomLabels call.
     */
    private Paint getCenterLabelPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.text_gray));
        paint.setTextSize(UiHelper.getDimensionPx(R.dimen.text_chart_labels_size, getContext()));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public final void init(Context context) {
        lineStrokeWidth = dpToPx(3);
        minBarHeight = dpToPx(5);
        gradientFade = ThemeHelper.isNightMode(context) ? 0.5F : 0.3F;
        pointRadius = dpToPx(4);
        markerSize = dpToPx(12);
        markerMargin = dpToPx(6);
        getContext().getColor(R.color.transparent);
        textBounds = new Rect();
        linePath = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(lineStrokeWidth);
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Layer order: guidelines, highlights, bars, line, dots, then text on top.
        if (guidelines != null) {
            for (Object o : guidelines) {
                Pair pair = (Pair) o;
                LineSegment line = (LineSegment) pair.first;
                canvas.drawLine(line.startX, line.startY, line.endX, line.endY, (Paint) pair.second);
            }
        }

        // Unlike guidelines, these lists are not null-checked, so prepareChart must run before the
        // first drawChart.
        for (Object o : highlights) {
            PathWithPaint shape = (PathWithPaint) o;
            canvas.drawPath(shape.path, shape.paint);
        }

        for (Object o : bars) {
            PathWithPaint shape = (PathWithPaint) o;
            canvas.drawPath(shape.path, shape.paint);
        }

        if (!linePath.isEmpty()) {
            canvas.drawPath(linePath, linePaint);
        }

        for (Object o : dots) {
            ChartDot circle = (ChartDot) o;
            canvas.drawCircle(circle.x, circle.y, circle.radius, circle.paint);
        }

        for (Object o : textLabels) {
            ChartLabel label = (ChartLabel) o;
            canvas.drawText(label.text, label.x, label.y, label.paint);
        }
    }

    @Override
    public final void prepareChart() {
        // New lists and a reset path on each pass keep repeated layouts from piling up shapes.
        textLabels = new ArrayList<>();
        bars = new ArrayList<>();
        highlights = new ArrayList<>();
        dots = new ArrayList<>();
        linePath.reset();

        Paint textPaint = createAxisLabelPaint();
        Paint.Align textAlign = Paint.Align.RIGHT;

        // Half the line height, so a label centered on the top guideline still fits above the
        // chart.
        int textHeight = (int) Math.ceil((textPaint.descent() - textPaint.ascent()) / 2);
        topPadding = dpToPx(2) + textHeight;
        bottomPadding = dpToPx(26);

        int extraPaddingAfterLabels = dpToPx(16);
        int margin = dpToPx(2);
        // Axis labels are right-aligned, so leftLabelX is their right edge: the widest label plus
        // 2dp.
        leftLabelX = maxLabelWidth(((ScaleVsActivityData) data).leftLabels, textPaint) + margin;
        chartLeft = leftLabelX + extraPaddingAfterLabels;

        if (AdvancedStatsScaleVsActivity$Mode.SHORT_PERIOD.equals(((ScaleVsActivityData) data).mode)) {
            rightPadding = dpToPx(2) + pointRadius;

            if (((ScaleVsActivityData) data).showBars && ((ScaleVsActivityData) data).activityDays != null) {
                for (boolean check : ((ScaleVsActivityData) data).activityDays) {
                    if (check) {
                        // leave room for the activity markers above the chart
                        topPadding = Math.max(topPadding, markerMargin + markerSize);
                        break;
                    }
                }
            }
        } else {
            int labelWidth = maxLabelWidth(((ScaleVsActivityData) data).rightLabels, textPaint);
            // Right labels are right-aligned against the view edge, and rightPadding reserves
            // their width plus spacing.
            rightLabelX = getWidth() - margin;
            rightPadding = labelWidth + extraPaddingAfterLabels + margin;
        }

        guidelines = new ArrayList<>();
        int totalLines = ((ScaleVsActivityData) data).lineCount;
        // Example: chartHeight 200 and lineCount 5 give 50 px between lines; lineCount must be at
        // least 2 for a finite spacing.
        float spaceBetween = chartHeight() / (totalLines - 1);

        Paint guideline = new Paint();
        guideline.setColor(getContext().getColor(R.color.chart_guideline));
        guideline.setStyle(Paint.Style.STROKE);
        // Width 0 draws a hairline, one pixel whatever the canvas scale.
        guideline.setStrokeWidth(0);
        float startX = chartLeft;
        float endX = getWidth() - rightPadding;
        for (int guidelineIndex = 0; guidelineIndex < totalLines; guidelineIndex++) {
            // The first guideline lies at topPadding and the last at chartBottom.
            float yValue = ((float) guidelineIndex) * spaceBetween + topPadding;
            guidelines.add(new Pair(new LineSegment(startX, yValue, endX, yValue), guideline));
        }

        Paint paint = createAxisLabelPaint();
        paint.setColor(((ScaleVsActivityData) data).scaleColor);
        // Label i is placed on guideline i, counting from the top.
        addAxisLabels(((ScaleVsActivityData) data).leftLabels, ((ScaleVsActivityData) data).lineCount, leftLabelX, paint);

        int totalBars;
        boolean[] published;
        float width;
        ArrayList points;
        if (AdvancedStatsScaleVsActivity$Mode.SHORT_PERIOD.equals(((ScaleVsActivityData) data).mode)) {
            float[] averages = ((ScaleVsActivityData) data).values;
            totalBars = averages.length;
            if (totalBars >= 2) {
                // Bars fill 70% of the column spacing, which matches the 0.7 term in
                // columnSpacing.
                width = columnSpacing(totalBars) * 0.7F;
                float halfWidth = width / 2;

                if (!((ScaleVsActivityData) data).showBars) {
                    points = new ArrayList();
                    for (int index = 0; index < totalBars; index++) {
                        // -1 marks a missing value; skipping it lets the curve bridge the gap.
                        if (averages[index] != -1) {
                            points.add(new PointF(columnX(index, halfWidth, totalBars), valueToY(averages[index])));
                        }
                    }

                    // At least two points are needed for a curve, so a single value draws no line.
                    if (points.size() >= 2) {
                        linePath.moveTo(((PointF) points.get(0)).x, ((PointF) points.get(0)).y);
                        ChartHelper.addCurve(points, topPadding, chartBottom(), linePath);
                    }
                    linePaint.setColor(((ScaleVsActivityData) data).scaleColor);
                } else {
                    for (int index = 0; index < totalBars; index++) {
                        // Values at or below minValue get no bar rather than a minimum-height stub
                        // from addBar.
                        if (averages[index] != -1 && averages[index] > ((ScaleVsActivityData) data).minValue) {
                            float centerX = columnX(index, halfWidth, totalBars);
                            addBar(
                                    bars,
                                    centerX - halfWidth,
                                    centerX + halfWidth,
                                    valueToY(averages[index]),
                                    chartBottom(),
                                    ((ScaleVsActivityData) data).scaleColor
                            );
                        }
                    }
                }
            }

            // A second pass over activityDays, whose length sets its own column count and may
            // differ from values.
            published = ((ScaleVsActivityData) data).activityDays;
            averages = ((ScaleVsActivityData) data).values;
            totalBars = published != null ? published.length : 0;
            if (totalBars >= 2) {
                width = columnSpacing(totalBars) * 0.7F;
                float halfWidth = width / 2;
                Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dotPaint.setStyle(Paint.Style.FILL);
                dotPaint.setColor(((ScaleVsActivityData) data).activityColor);
                for (int index = 0; index < totalBars; index++) {
                    if (published[index]) {
                        float centerX = columnX(index, halfWidth, totalBars);

                        if (((ScaleVsActivityData) data).showBars) {
                            float startX2 = centerX - halfWidth;
                            float endX2 = centerX + halfWidth;
                            float top = topPadding;
                            float bottom = chartBottom();
                            Path bgPath = new Path();
                            bgPath.addRect(startX2, top, endX2, bottom, Path.Direction.CW);
                            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            bgPaint.setStyle(Paint.Style.FILL);
                            int oldColor = ((ScaleVsActivityData) data).activityColor;
                            // The highlight keeps 15% of the activity colour's alpha, so 255
                            // becomes 38.
                            float alphaFactor = Color.alpha(oldColor) * 0.15F;
                            bgPaint.setColor((oldColor & 0xFFFFFF) | (((int) alphaFactor) << 24));
                            highlights.add(new PathWithPaint(bgPath, bgPaint));

                            // Example: column width 20 px and markerSize 36 px give a radius of 10
                            // px.
                            float dotRadius = Math.min(halfWidth * 2, markerSize) / 2;
                            float yPos = topPadding - markerMargin - dotRadius;
                            dots.add(new ChartDot(centerX, yPos, dotRadius, dotPaint));
                        } else {
                            // In line mode, an active day with a value gets a dot on the line
                            // itself.
                            if (averages[index] != -1) {
                                float yPos = valueToY(averages[index]);
                                float dotRadius = pointRadius;
                                dots.add(new ChartDot(centerX, yPos, dotRadius, dotPaint));
                            }
                        }
                    }
                }
            }

            // Centered labels may be thinned by a step so they do not overlap.
            addBottomLabels(((ScaleVsActivityData) data).shortLabels, true);
            return;
        }

        Paint rightPaint = createAxisLabelPaint();
        rightPaint.setColor(((ScaleVsActivityData) data).activityColor);
        addAxisLabels(((ScaleVsActivityData) data).rightLabels, ((ScaleVsActivityData) data).rightLineCount, rightLabelX, rightPaint);

        // The longLabels length sets the column count; averages and counts are read over the same
        // range.
        int barCount = ((ScaleVsActivityData) data).longLabels.length;
        if (barCount < 1) {
            addBottomLabels(((ScaleVsActivityData) data).longLabels, false);
            return;
        }

        // A single column spans the whole plot width.
        float slotWidth = barCount >= 2
                ? columnSpacing(barCount)
                : getWidth() - chartLeft - rightPadding;
        float colWidth = slotWidth * 0.7F;
        float colHalf = colWidth / 2.0F;
        float innerWidth = slotWidth * 0.65F;
        float innerHalf = innerWidth / 2.0F;
        // Half of a 1dp gap that separates the two bars in a split column.
        float capHalf = dpToPx(1) / 2.0F;
        boolean forceFullWidth = false;

        // If any column has both a scale value and a count, every column uses the split layout so
        // bar widths stay uniform.
        for (int index = 0; index < barCount; index++) {
            if (((ScaleVsActivityData) data).averages[index] != -1
                    && ((ScaleVsActivityData) data).averages[index] > ((ScaleVsActivityData) data).minValue
                    && ((ScaleVsActivityData) data).counts[index] > 0) {
                forceFullWidth = true;
                break;
            }
        }

        int index;
        ScaleVsActivityData local;
        for (index = 0; index < barCount; index++) {
            float slotCenterX = barCount >= 2
                    ? columnX(index, colHalf, barCount)
                    : (chartLeft + slotWidth / 2.0F);

            local = (ScaleVsActivityData) data;
            boolean hasLeft = local.averages[index] != -1 && local.averages[index] > local.minValue;
            boolean hasRight = local.counts[index] > 0;

            if (forceFullWidth) {
                // Both sides get half width
                if (hasLeft) {
                    addBar(
                            bars,
                            slotCenterX - innerHalf,
                            slotCenterX - capHalf,
                            valueToY(local.averages[index]),
                            chartBottom(),
                            ((ScaleVsActivityData) data).scaleColor
                    );
                }
                if (hasRight) {
                    addBar(
                            bars,
                            slotCenterX + capHalf,
                            slotCenterX + innerHalf,
                            countToY(local.counts[index]),
                            chartBottom(),
                            ((ScaleVsActivityData) data).activityColor
                    );
                }
            } else {
                // Without the split layout, one bar fills the inner width, and the scale value
                // wins over the count.
                if (hasLeft) {
                    addBar(
                            bars,
                            slotCenterX - innerHalf,
                            slotCenterX + innerHalf,
                            valueToY(local.averages[index]),
                            chartBottom(),
                            ((ScaleVsActivityData) data).scaleColor
                    );
                } else if (hasRight) {
                    addBar(
                            bars,
                            slotCenterX - innerHalf,
                            slotCenterX + innerHalf,
                            countToY(local.counts[index]),
                            chartBottom(),
                            ((ScaleVsActivityData) data).activityColor
                    );
                }
            }
        }

        addBottomLabels(((ScaleVsActivityData) data).longLabels, false);
    }

    public final void addBar(List list, float left, float right, float top, float bottom, int color) {
        // Example: bottom 300, top 298 and minBarHeight 15 px move top to 285, so tiny values stay
        // visible.
        top = Math.min(top, bottom - minBarHeight);
        RectF barBounds = new RectF(left, top, right, bottom);
        Path barPath = new Path();
        // Radius in raw pixels, not dp.
        float radius = 4F;
        // rounded top corners only
        barPath.addRoundRect(barBounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkPaint.setStyle(Paint.Style.FILL);
        float alphaMultiplier = 1.0F - gradientFade;
        // Example: alpha 255 with gradientFade 0.3 gives 178 at the bottom; the gradient runs
        // vertically from full colour at the top, and CLAMP holds the end colours.
        float baseAlphaFactor = Color.alpha(color) * alphaMultiplier * 1.0F;
        int fadedColor = (color & 0xFFFFFF) | (((int) baseAlphaFactor) << 24);
        Shader barShader = new LinearGradient(
                0,
                top,
                0,
                bottom,
                color,
                fadedColor,
                Shader.TileMode.CLAMP
        );
        darkPaint.setShader(barShader);
        list.add(new PathWithPaint(barPath, darkPaint));
    }

    public final float chartBottom() {
        return (float) topPadding + chartHeight();
    }

    public final float chartHeight() {
        return (float) getHeight() - bottomPadding - topPadding;
    }

    public final void addAxisLabels(String[] labels, int totalLines, float rightX, Paint textPaint) {
        // Uses the same spacing as the guidelines, so the labels line up with them.
        float spaceBetween = chartHeight() / (totalLines - 1);
        // Usually negative, so subtracting it lowers the baseline until the text centers on its
        // guideline.
        float textCenter = (textPaint.ascent() + textPaint.descent()) / 2.0F;
        for (int lineIndex = 0; lineIndex < labels.length; lineIndex++) {
            String label = labels[lineIndex];
            if (label != null && !label.isEmpty()) {
                float yValue = (float) lineIndex * spaceBetween + topPadding - textCenter;
                textLabels.add(new ChartLabel(label, rightX, yValue, textPaint));
            }
        }
    }

    public final Paint createAxisLabelPaint() {
        Paint.Align align = Paint.Align.RIGHT;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(UiHelper.getDimensionPx(R.dimen.text_chart_labels_size, getContext()));
        paint.setTextAlign(align);
        return paint;
    }

    /**
     * Measures with the shared textBounds; null, empty or missing labels count as width 0.
     */
    public final int maxLabelWidth(String[] labels, Paint textPaint) {
        int maxWidth = 0;
        for (String label : labels) {
            if (label != null && !label.isEmpty()) {
                textPaint.getTextBounds(label, 0, label.length(), textBounds);
                maxWidth = Math.max(maxWidth, textBounds.width());
            }
        }
        return maxWidth;
    }

    public final void addBottomLabels(String[] labels, boolean isCentered) {
        int length = labels.length;
        if (length < 1) return;

        Paint textPaint = getCenterLabelPaint();
        // The same width as the bars, so each label centers under its bar.
        float width = length >= 2 ? columnSpacing(length) * 0.7F : 0F;
        float halfWidth = width / 2F;
        // The baseline is placed so descenders end 2dp above the view's bottom.
        float y = (float) getHeight() - textPaint.getFontMetrics().descent - dpToPx(2);
        int step = 1;

        if (isCentered && length >= 2) {
            float padding = dpToPx(16);
            float discreteLabelTextSize = textPaint.measureText("00");
            // The width of two digits plus 16dp padding and the column spacing go to
            // ChartHelper.labelStep, whose result becomes the stride through the labels.
            int maxLabels = ChartHelper.labelStep(discreteLabelTextSize + padding, columnSpacing(length), 1);
            step = maxLabels;
        }

        for (int labelIndex = 0; labelIndex < length; labelIndex += step) {
            float x = length >= 2
                    ? columnX(labelIndex, halfWidth, length)
                    : chartLeft + (getWidth() - chartLeft - rightPadding) / 2F;
            String label = labels[labelIndex];
            textLabels.add(new ChartLabel(label, x, y, textPaint));
        }
    }

    public final float columnSpacing(int cartaSize) {
        // Example: plot width 300 and 4 columns give 300 / 3.7 ≈ 81.08; bars of 56.76 px centered
        // at index × 81.08 + 28.38 end exactly at the right edge.
        return ((float) getWidth() - chartLeft - rightPadding) / ((cartaSize - 1) + 0.7F);
    }

    public final float columnX(int idx, float extraSpace, int cartaSize) {
        return (float) chartLeft + extraSpace + columnSpacing(cartaSize) * (float) idx;
    }

    public final float countToY(float value) {
        // A maxCount of 0 maps every count to the chart bottom.
        float ratio = ((ScaleVsActivityData) data).maxCount > 0
                ? value / ((ScaleVsActivityData) data).maxCount
                : 0;
        float top = (float) topPadding + chartHeight();
        float topOffset = chartHeight() * ratio;
        return top - topOffset;
    }

    public final float valueToY(float value) {
        // minValue maps to chartBottom and maxValue to topPadding: with min 1 and max 5, value 3
        // gives ratio 0.5 and sits mid-height.
        float ratio = (value - ((ScaleVsActivityData) data).minValue)
                / (((ScaleVsActivityData) data).maxValue - ((ScaleVsActivityData) data).minValue);
        float top = (float) topPadding + chartHeight();
        float topOffset = chartHeight() * ratio;
        return top - topOffset;
    }
}
