package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import unnamed.BaseChartView;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import unnamed.ChartMath;
import unnamed.PathWithPaint;
import unnamed.Logger;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;
import unnamed.WeeklyDistributionData;

/**
 * Chart with a primary and an optional secondary line across the days of a week.
 */
public class WeeklyDistributionLinesView extends BaseChartView<WeeklyDistributionData> {

    // Chart shapes
    public ArrayList<ChartLine> guidelineList; // first
    public ArrayList<PathWithPaint> pathList; // third
    public ArrayList<ChartDot> circleList; // fourth, on top
    public ArrayList<Drawable> drawableList; // fifth, on top

    // ChartLabels
    public ArrayList<ChartLabel> textList; // second

    // Used for guidebars and their labels
    public Paint guidelinePaint;
    public Paint xLabelPaint;
    public Paint yLabelPaint;

    // Used for graph
    public Paint primaryCirclePaint;
    public Paint secondaryCirclePaint;
    public Paint primaryLinePaint;
    public Paint secondaryLinePaint;

    // Computed from data
    public int minValue, maxValue, gridLineCount;
    public float yLabelHeight, yLabelWidth, xLabelHeight;
    public float columnWidth, rowHeight;

    // Settings
    public float circleRadius;
    public float iconSize;
    public float lineStrokeWidth;
    public float rightPadding, leftPadding, topMargin, bottomMargin, labelGap, labelPadding;

    public WeeklyDistributionLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initialize(Context context) {
        primaryCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidelinePaint.setColor(getResources().getColor(R.color.chart_guideline));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeJoin(Paint.Join.ROUND);
        // A stroke width of 0 draws a one-pixel hairline.
        guidelinePaint.setStrokeWidth(0);

        xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setColor(getResources().getColor(R.color.text_gray));
        xLabelPaint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size, getContext()));
        xLabelPaint.setTextAlign(Paint.Align.CENTER);

        yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setColor(getResources().getColor(R.color.text_gray));
        yLabelPaint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size, getContext()));
        yLabelPaint.setTextAlign(Paint.Align.CENTER);

        // Set dimensions
        rightPadding = ThemeUtils.dpToPx(0, context);
        leftPadding = ThemeUtils.dpToPx(0, context);
        topMargin = ViewUtils.getDimensionPx(R.dimen.normal_margin, context);
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.tiny_margin);
        labelGap = context.getResources().getDimensionPixelSize(R.dimen.small_margin);
        labelPadding = context.getResources().getDimensionPixelSize(R.dimen.tiny_margin);
        lineStrokeWidth = ThemeUtils.dpToPxFloat(2.5f, getContext());

        circleRadius = ThemeUtils.dpToPx(9, getContext());
        // The icon square is 1.25 radii wide, so its corners (about 0.88 radii from the centre)
        // stay inside the circle.
        iconSize = (int) (circleRadius * 1.25f);
    }

    @Override
    public final void draw2(Canvas canvas) {
        // Draw lines
        for (ChartLine line : guidelineList) {
            // The draw order follows the numbering on the list fields. Later lists paint over
            // earlier ones.
            canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, line.paint);
        }

        // Draw guidelabels
        for (ChartLabel label : textList) {
            canvas.drawText(label.text, label.x, label.y, label.paint);
        }

        // Draw paths
        for (PathWithPaint path : pathList) {
            canvas.drawPath(path.path, path.paint);
        }

        // Draw the circles
        for (ChartDot circle : circleList) {
            canvas.drawCircle(circle.x, circle.y, circle.radius, circle.paint);
        }

        // Draw the drawables
        for (Drawable drawable : drawableList) {
            drawable.draw(canvas);
        }
    }

    /**
     * Computes the position for everything in the chart.
     */
    @Override
    public final void computeLayout() {

        // Initialize the lists
        textList = new ArrayList<ChartLabel>();
        // All shape lists are rebuilt on every layout pass, so draw2 only sees shapes from the
        // latest data and size.
        guidelineList = new ArrayList<ChartLine>();
        circleList = new ArrayList<ChartDot>();
        drawableList = new ArrayList<Drawable>();
        pathList = new ArrayList<PathWithPaint>();

        // Set paint colors for primary and secondary lines
        primaryCirclePaint.setColor(data.primaryColor);
        secondaryCirclePaint.setColor(data.secondaryColor);
        primaryLinePaint.setColor(data.primaryColor);
        primaryLinePaint.setStyle(Paint.Style.STROKE);
        primaryLinePaint.setStrokeWidth(lineStrokeWidth);
        primaryLinePaint.setStrokeCap(Paint.Cap.ROUND);
        primaryLinePaint.setStrokeJoin(Paint.Join.ROUND);

        secondaryLinePaint.setColor(data.secondaryColor);
        secondaryLinePaint.setStyle(Paint.Style.STROKE);
        secondaryLinePaint.setStrokeWidth(lineStrokeWidth);
        secondaryLinePaint.setStrokeCap(Paint.Cap.ROUND);
        secondaryLinePaint.setStrokeJoin(Paint.Join.ROUND);

        // Get temporary variables
        Rect r = new Rect();
        xLabelHeight = 0;

        // Get the height of x labels
        for (String s : data.labels) {
            xLabelPaint.getTextBounds(s, 0, s.length(), r);
            xLabelHeight = Math.max(xLabelHeight, r.height());
        }
        // maxValue may be raised by the loop below, so the data's own value is not kept.
        minValue = data.minValue;
        maxValue = data.maxValue;

        //
        // Adjust max value if needed
        //
        // The range is grown until it is at least 5 and splits into whole steps
        // between the grid lines.
        while (true) {
            // Grows maxValue one at a time until the range is at least 5 and divides evenly by 5,
            // 6 or 4, so every grid step is a whole number. For example, min 1 and max 5 give a
            // range of 4, which is raised to 5 (6 lines, step 1). Min 0 and max 7 stop at 8 (5
            // lines, step 2). The loop always ends, because a range divisible by 5 comes within
            // five increments.
            int diff = Math.abs(maxValue - minValue);
            if (diff >= 5) {

                if (diff % 5 == 0) {
                    gridLineCount = 6;
                    break;
                }

                if (diff % 6 == 0) {
                    gridLineCount = 7;
                    break;
                }

                if (diff % 4 == 0) {
                    gridLineCount = 5;
                    break;
                }
            }
            maxValue += 1;
        }

        // Get the width of y labels
        yLabelWidth = 0;
        yLabelHeight = 0;
        // Measures every value up to at least 99, so the label column keeps the same width
        // whenever the data stays below 99.
        for (int val = minValue; val <= Math.max(99, maxValue); val++) {
            String s = String.valueOf(val);
            yLabelPaint.getTextBounds(s, 0, s.length(), r);
            yLabelWidth = Math.max(yLabelWidth, r.width());
            yLabelHeight = Math.max(yLabelHeight, r.height());
        }
        yLabelWidth += labelGap + labelPadding;

        // Compute proper height
        if (data.primaryValues.get(0) == minValue
                || (data.secondaryValues != null && data.secondaryValues.get(0) == minValue)) {
            // First point lies on the bottom line and may get chopped
            // Leave 1.5 small margin for empty space
            xLabelHeight += ViewUtils.getDimensionPx(R.dimen.small_margin, getContext()) * 1.5f;
        } else {
            xLabelHeight += ViewUtils.getDimensionPx(R.dimen.small_margin, getContext());
        }

        // Calculate the width of column and row
        columnWidth = (getWidth() - leftPadding - rightPadding - yLabelWidth) / 7;
        // gridLineCount is always 5, 6 or 7 here, so the divisor is never zero.
        rowHeight = (getHeight() - topMargin - bottomMargin - xLabelHeight) / (gridLineCount - 1);

        // Add horizontal guidelines
        for (int i = 0; i < gridLineCount; i++) {
            ChartLine cl = new ChartLine(leftPadding + yLabelWidth, topMargin + rowHeight * i,
                    getWidth() - rightPadding, topMargin + rowHeight * i, guidelinePaint);
            guidelineList.add(cl);
        }

        // Add labels for x axis
        for (int i = 0; i < data.labels.size(); i++) {
            // Get x position of the column center
            float x = leftPadding + yLabelWidth + columnWidth / 2 + i * columnWidth;
            // Draw column title
            ChartLabel c2 = new ChartLabel(data.labels.get(i), x, getHeight()
                    - bottomMargin, xLabelPaint);
            textList.add(c2);
        }

        // Add labels for y axis
        int step = (maxValue - minValue) / (gridLineCount - 1);
        int adjust = ThemeUtils.dpToPx(1, getContext());
        for (int i = 0; i < gridLineCount; i++) {
            String s = String.valueOf(step * i + minValue);
            float x = leftPadding + labelGap;
            // Label i counts up from the bottom line, while guideline i counts down from
            // topMargin. Adding half the label height puts the text baseline so the label is
            // centred on its line, and the 1dp nudge lifts it slightly.
            float y = getHeight() - bottomMargin - xLabelHeight - rowHeight * i + yLabelHeight / 2
                    - adjust;
            ChartLabel c2 = new ChartLabel(s, x, y, yLabelPaint);
            textList.add(c2);
        }

        //
        // Add paths
        //

        //
        // Add primary path
        //
        Path path1 = createLinePath(data.primaryValues, false);

        //
        // Add secondary path
        //
        List<Integer> primaryData = data.primaryValues;
        List<Integer> secondaryData = data.secondaryValues;

        // Check if any values overlap
        boolean primarySecondaryLinesOverlap = false;
        if (secondaryData != null) {
            // If both series share any segment with equal endpoints, the whole secondary line is
            // shifted down by one stroke width so it stays visible beside the primary line.
            for (int i = 1; i < primaryData.size(); i++) {
                int val0 = primaryData.get(i);
                int val1 = primaryData.get(i - 1);

                int sval0 = secondaryData.get(i);
                int sval1 = secondaryData.get(i - 1);

                if (val0 == sval0 && val1 == sval1) {
                    primarySecondaryLinesOverlap = true;
                    break;
                }
            }
        }

        Path path2 = createLinePath(secondaryData, primarySecondaryLinesOverlap);

        // Add path to the list
        if (path2 != null) {
            // The secondary path is added first so the primary line is drawn over it.
            pathList.add(new PathWithPaint(path2, secondaryLinePaint));
        }

        // Add path to the list
        if (path1 != null) {
            pathList.add(new PathWithPaint(path1, primaryLinePaint));
        }

        //
        // Add circles
        //
        float x = leftPadding + yLabelWidth + (columnWidth / 2);

        // Circles and icons mark only the first value of each series, at the centre of the first
        // column.
        float y1 = valueToY(data.primaryValues.get(0));
        float bound = iconSize / 2f;

        // -1 means no secondary marker, either because there is no secondary data or icon, or
        // because valueToY rejected the value.
        float y0 = -1;
        if (data.secondaryValues != null && data.secondaryIcon != null) {
            y0 = valueToY(data.secondaryValues.get(0));
        }

        if (y0 != -1 && y1 != -1) {
            // Both lines are present

            // Check if point 1 and point 0 are close together
            if (Math.abs(y1 - y0) < 20f) {
                // Should move circles apart

                float bgOffsetY = 0;
                float overlapOffsetY;

                // These distances choose which way to separate the circles, so neither is pushed
                // past the top or bottom grid line. The 20f threshold is in pixels.
                float distanceToMin = Math.abs(y1 - valueToY(minValue));
                float distanceToMax = Math.abs(y1 - valueToY(maxValue));

                if (distanceToMin < 20f) {
                    // Circles are closest to the bottom of the chart
                    // Secondary circle is pushed far up
                    // Primary circle stays in place

                    bgOffsetY = -2 * circleRadius;
                    overlapOffsetY = 0f;

                } else if (distanceToMax < 20f) {
                    // Circles are closest to the top of the chart
                    // Secondary circle is pushed far down
                    // Primary circle stays in place

                    bgOffsetY = 2 * circleRadius;
                    overlapOffsetY = 0f;

                } else {
                    // Circles are away from the top and bottom of the chart
                    // Secondary circle is pushed down
                    // Primary circle is pushed up

                    bgOffsetY = 1 * circleRadius;
                    overlapOffsetY = -1 * circleRadius;

                }

                // Secondary circle
                ChartDot circle0_bg = new ChartDot(x, y0 + bgOffsetY, circleRadius,
                        secondaryCirclePaint);
                // Secondary is added before primary in both lists so the primary circle and icon
                // are drawn on top.
                circleList.add(circle0_bg);

                // Primary circle
                ChartDot circle1_bg = new ChartDot(x, y1 + overlapOffsetY, circleRadius,
                        primaryCirclePaint);
                circleList.add(circle1_bg);

                // Drawables
                drawableList.add(createIconDrawable(data.secondaryIcon, x - bound, y0 + bgOffsetY - bound,
                        x + bound, y0 + bgOffsetY + bound));
                drawableList.add(createIconDrawable(data.primaryIcon, x - bound, y1 + overlapOffsetY - bound,
                        x + bound, y1 + overlapOffsetY + bound));

            } else {
                ChartDot circle0_bg = new ChartDot(x, y0, circleRadius, secondaryCirclePaint);
                circleList.add(circle0_bg);

                ChartDot circle1_bg = new ChartDot(x, y1, circleRadius, primaryCirclePaint);
                circleList.add(circle1_bg);

                // Drawables
                drawableList.add(createIconDrawable(data.secondaryIcon, x - bound, y0 - bound, x + bound, y0 + bound));
                drawableList.add(createIconDrawable(data.primaryIcon, x - bound, y1 - bound, x + bound, y1 + bound));
            }

        } else if (y1 != -1) {
            //
            // Only primary drawable is added
            //
            ChartDot circle_bg = new ChartDot(x, y1, circleRadius, primaryCirclePaint);
            circleList.add(circle_bg);

            // Drawable
            drawableList.add(createIconDrawable(data.primaryIcon, x - bound, y1 - bound, x + bound, y1 + bound));
        }
    }

    public final Path createLinePath(List<Integer> yValues, boolean shiftByStrokeWidth) {

        // A null list gives a null path, which computeLayout skips.
        if (yValues == null) {
            return null;
        }

        Path path = new Path();

        ArrayList<PointF> pointList = new ArrayList<PointF>();

        float yOffset = shiftByStrokeWidth ? lineStrokeWidth : 0;

        for (int i = 0; i < yValues.size(); i++) {
            float x = leftPadding + yLabelWidth + columnWidth / 2 + i * columnWidth;
            float y = valueToY(yValues.get(i));

            // A point is kept only if its shifted y is not above the view's top edge. With no
            // shift, this drops the -1 that valueToY returns for out-of-range values.
            if (y + yOffset >= 0) {
                PointF p = new PointF(x, y + yOffset);
                pointList.add(p);
            }
        }

        if (!pointList.isEmpty()) {
            // Add start point
            PointF start = pointList.get(0);
            path.moveTo(start.x, start.y);

            // Calculate actual points on path
            ChartMath.addCurvePoints(pointList, topMargin,
                    getHeight() - bottomMargin - xLabelHeight, path);
        }

        // If every point was dropped, the path is empty and draws nothing.
        return path;
    }

    public final float valueToY(int value) {
        // Callers treat -1 as "no position".
        if (value < minValue || value > maxValue) {
            Logger.reportError("Value is out of scope. Should not happen!");
            return -1;
        }

        float usableHeight = getHeight() - topMargin - bottomMargin - xLabelHeight;
        // The range is never zero here, because computeLayout makes it at least 5. For example,
        // with height 300, bottomMargin 4, xLabelHeight 36, topMargin 16, min 0 and max 10, the
        // usable height is 244 and value 5 maps to 300 - 4 - 36 - 122 = 138.
        return getHeight() - bottomMargin - xLabelHeight - ((float) (value - minValue)) / (maxValue - minValue) * usableHeight;
    }
}
