/*
 * Draws a scale chart either as a smoothed line with a gradient fill and highlighted dots, or as
 * rounded gradient bars, with previous-period values placed before the current ones on one shared
 * x axis. init sets fixed dimensions, colors and the reusable line and fill paints and paths.
 * prepareChart derives margins from the data and the view size, then fills the shape fields
 * (guidelines, line and fill paths, dots, bars, divider, labels). drawChart replays those fields,
 * so prepareChart must run after data and size are known and before each draw that should reflect
 * them. getColorForValue supplies per-value colors for dots and bars.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;

import net.syravo.R;
import net.syravo.data.common.ScaleChartType;

import net.syravo.util.AppLogger;
import unnamed.BarRect;
import unnamed.BaseChartView;
import unnamed.Calc;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartMath;
import unnamed.ColorUtils;
import unnamed.LineSegment;
import unnamed.PathWithPaint;
import unnamed.ScaleChartData;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

/**
 * prepareChart builds every shape and label from the data and current size; drawChart only
 * paints them.
 */
public class ScaleLineAndBarChartView extends BaseChartView {

    public int lineStrokeWidth;
    public int axisBottomMargin;
    public int axisTopMargin;
    public int axisExtraBottom;
    public int leftMargin;
    public int rightMargin;
    /**
     * X where guidelines begin: equal to leftMargin in month view or with left labels, 0
     * otherwise.
     */
    public int chartStartX;
    public int dotRadius;
    public int gridStrokeWidth;
    public int guidelineStrokeWidth;
    public int dashOn;
    public int dashOff;
    public int dashPhase;
    public int monthLabelY;
    /**
     * Anchor x of the left-axis labels; their paint is right-aligned, so this is the labels' right
     * edge.
     */
    public int leftLabelX;
    public int barRoundOffset;

    public int transparentColor;
    public int whiteColor;

    /**
     * Weight used to blend the line color toward transparent at the top of the fill gradient.
     */
    public float gradientStartAlpha;
    /**
     * Alpha factor for dimmed bars; its complement sets the alpha at the bottom of every bar
     * gradient.
     */
    public float dimmedAlpha;

    public Rect textBoundsRect;
    public Paint linePaint;
    public Paint fillPaint;
    public Path linePath;
    public Path fillPath;
    /**
     * Each element is a BarRect whose first is a ChartDot and second its Paint.
     */
    public ArrayList dots;
    /**
     * Each element is a PathWithPaint for one bar.
     */
    public ArrayList bars;
    /**
     * BarRect of Path and Paint; null when there are no previous values or fewer than two
     * guidelines.
     */
    public BarRect monthDividerLine;
    /**
     * Each element is a BarRect of a LineSegment and its Paint.
     */
    public ArrayList guidelines;
    public ArrayList labels;

    public ScaleLineAndBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        // Dot radius is 4dp plus one extra pixel.
        dotRadius = dpToPx(4) + 1;
        lineStrokeWidth = dpToPx(3);
        gridStrokeWidth = dpToPx(2);
        guidelineStrokeWidth = dpToPx(1);
        dashOn = dpToPx(5);
        dashOff = dpToPx(4);
        dashPhase = dpToPx(2);
        monthLabelY = dpToPx(10);
        leftLabelX = 0;
        barRoundOffset = dpToPx(5);

        transparentColor = getContext().getColor(R.color.transparent);
        whiteColor = getContext().getColor(R.color.white);
        // Dark mode gets a weaker fill start (0.2 against 0.6) and a stronger dim factor (0.5
        // against 0.3).
        gradientStartAlpha = ThemeUtils.isDarkMode(getContext()) ? 0.2f : 0.6f;
        dimmedAlpha = ThemeUtils.isDarkMode(context) ? 0.5f : 0.3f;

        textBoundsRect = new Rect();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(lineStrokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        linePath = new Path();
        fillPath = new Path();
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // The fill goes first so guidelines and the line are painted over it.
        if (ScaleChartType.LINE == ((ScaleChartData) data).type && fillPath != null && !fillPath.isEmpty()) {
            canvas.drawPath(fillPath, fillPaint);
        }

        if (guidelines != null) {
            for (Object item : guidelines) {
                BarRect shape = (BarRect) item;
                LineSegment seg = (LineSegment) shape.first;
                Paint paint = (Paint) shape.second;
                canvas.drawLine(seg.startX, seg.startY, seg.endX, seg.endY, paint);
            }
        }

        if (ScaleChartType.LINE == ((ScaleChartData) data).type) {
            if (linePath != null && !linePath.isEmpty()) {
                canvas.drawPath(linePath, linePaint);
            }
            if (dots != null) {
                for (Object item : dots) {
                    BarRect shape = (BarRect) item;
                    ChartDot dot = (ChartDot) shape.first;
                    Paint paint = (Paint) shape.second;
                    canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
                }
            }
        } else {
            if (bars != null) {
                for (Object item : bars) {
                    PathWithPaint bar = (PathWithPaint) item;
                    canvas.drawPath(bar.path, bar.paint);
                }
            }
        }

        if (monthDividerLine != null) {
            canvas.drawPath((Path) monthDividerLine.first, (Paint) monthDividerLine.second);
        }

        // Labels are painted last so text stays above every shape.
        if (labels != null) {
            for (Object item : labels) {
                ChartLabel tl = (ChartLabel) item;
                canvas.drawText(tl.text, tl.x, tl.y, tl.paint);
            }
        }
    }

    @Override
    public final void prepareChart() {
        // Recreated on every call because left, bottom and month labels are all appended to it
        // below.
        labels = new ArrayList();

        // The data gives the width in dp; zero or negative falls back to 3dp. linePaint only picks
        // it up when a line is actually built.
        if (((ScaleChartData) data).lineStrokeWidth > 0) {
            lineStrokeWidth = dpToPx(((ScaleChartData) data).lineStrokeWidth);
        } else {
            lineStrokeWidth = dpToPx(3);
        }

        // Month view has no labels; with a line and highlighted dots, top and bottom gain
        // dotRadius so dots at the extremes are not cut off.
        if (((ScaleChartData) data).monthView) {
            chartStartX = leftMargin = dpToPx(2);
            axisBottomMargin = 0;
            boolean hasDots = ScaleChartType.LINE == ((ScaleChartData) data).type
                    && ((ScaleChartData) data).highlighted.length > 0;
            axisTopMargin = hasDots ? dotRadius : dpToPx(2);
            axisExtraBottom = hasDots ? dotRadius : 0;
            rightMargin = dpToPx(2);
        } else {
            axisBottomMargin = dpToPx(20);
            axisTopMargin = dpToPx(16);
            axisExtraBottom = dpToPx(0);
            rightMargin = dpToPx(16);

            String[] leftLabelsData = ((ScaleChartData) data).leftLabels;
            if (leftLabelsData != null) {
                leftMargin = 0;
                Paint leftPaint = getLeftAxisLabelPaint();
                for (String s : leftLabelsData) {
                    leftPaint.getTextBounds(s, 0, s.length(), textBoundsRect);
                    // leftMargin ends as the widest label plus 3dp. Example at density 2: a
                    // 40px-wide widest label gives 46, so leftLabelX is 46 and the plot starts at
                    // 46 + 32 = 78.
                    leftMargin = Math.max(leftMargin, textBoundsRect.width() + dpToPx(3));
                }
                leftLabelX = leftMargin;
                chartStartX = leftMargin = leftLabelX + dpToPx(16);
            } else {
                // Without left labels, guidelines start at x 0 while points are still inset by
                // 30dp.
                chartStartX = 0;
                leftMargin = dpToPx(30);
            }
        }

        guidelines = new ArrayList();
        int totalLines = ((ScaleChartData) data).numberOfLines;
        // At least two lines are needed because spacing divides by totalLines - 1. Example: height
        // 201, margins 40 bottom and 32 top, 5 lines gives (201 - 1 - 40 - 32) / 4 = 32, so lines
        // at y 32, 64, 96, 128, 160.
        if (totalLines >= 2) {
            float h = getHeight();
            float spacing = (float) (h - 1 - axisBottomMargin - axisTopMargin - axisExtraBottom)
                    / (totalLines - 1);
            Paint guidePaint = new Paint();
            guidePaint.setColor(getContext().getColor(R.color.chart_guideline));
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setStrokeJoin(Paint.Join.ROUND);
            if (((ScaleChartData) data).dottedLines) {
                guidePaint.setStrokeWidth(guidelineStrokeWidth);
                guidePaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashPhase));
            } else {
                // A stroke width of 0 draws a one-pixel hairline.
                guidePaint.setStrokeWidth(0);
            }
            float left = chartStartX;
            // This is the right end x of each guideline, not a width.
            float width = getWidth() - rightMargin;
            for (int i = 0; i < totalLines; ++i) {
                float y = i * spacing + axisTopMargin;
                LineSegment seg = new LineSegment(left, y, width, y);
                guidelines.add(new BarRect(seg, guidePaint));
            }
        }

        linePath.reset();
        fillPath.reset();
        dots = new ArrayList();
        bars = new ArrayList();

        float[] yValuesX = ((ScaleChartData) data).values;
        float[] yValues = ((ScaleChartData) data).previousValues;
        float[] allYValues = new float[yValuesX.length + yValues.length];
        System.arraycopy(yValues, 0, allYValues, 0, yValues.length);
        // Previous values come first, then current ones; the flags array below is joined in the
        // same order so indexes line up.
        System.arraycopy(yValuesX, 0, allYValues, yValues.length, yValuesX.length);

        boolean[] flagsX = ((ScaleChartData) data).highlighted;
        boolean[] flags = ((ScaleChartData) data).previousHighlighted;
        boolean[] allFlags = new boolean[flagsX.length + flags.length];
        System.arraycopy(flags, 0, allFlags, 0, flags.length);
        System.arraycopy(flagsX, 0, allFlags, flags.length, flagsX.length);

        int totalPoints = allYValues.length;
        int max = ((ScaleChartData) data).maxValue;
        if (totalPoints >= 2 && max > 0) {
            int viewWidth = getWidth();
            float chartWidth = (float) viewWidth - leftMargin - rightMargin;
            // The width holds totalPoints - 1 gaps plus 0.7 of a step, which is half a bar on each
            // side. Example: width 370 and 10 points gives step 370 / 9.7 ≈ 38.14 and barHalf ≈
            // 13.35, so the last bar's right edge lands exactly at 370.
            float step = chartWidth / (totalPoints - 1 + 0.7f);
            float barHalf = step * 0.7f / 2;
            float availHeight = getHeight() - axisBottomMargin - axisTopMargin - axisExtraBottom;
            // maxValue maps to axisTopMargin and 0 to baseline.
            float unitHeight = availHeight / max;
            float baseline = axisTopMargin + availHeight;
            // Returns 0 without previous values, so no point lies left of it and none is
            // lightened.
            float monthDivX = getMonthDividerX();
            ArrayList points = new ArrayList();
            for (int index = 0; index < totalPoints; ++index) {
                float value = allYValues[index];
                // -1 marks a missing value
                if (value == -1.0f) continue;
                // x comes from index, not from the number of points kept, so a missing value
                // leaves its slot empty.
                float x = leftMargin + barHalf + index * step;
                float y = axisTopMargin + availHeight - value * unitHeight;
                points.add(new PointF(x, y));

                if (ScaleChartType.LINE == ((ScaleChartData) data).type) {
                    // Only flagged values get a dot; previous-period dots are blended with white
                    // at 0.7.
                    if (index < allFlags.length && allFlags[index] && value != -1.0f) {
                        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        if (x < monthDivX) {
                            dotPaint.setColor(ColorUtils.blend(
                                    getColorForValue(value), 0.7f, whiteColor
                            ));
                        } else {
                            dotPaint.setColor(getColorForValue(value));
                        }
                        ChartDot dot = new ChartDot(x, y, dotRadius, null);
                        dots.add(new BarRect(dot, dotPaint));
                    }
                } else {
                    // Zero and negative values draw no bar.
                    if (value > 0) {
                        // The top is kept at least barRoundOffset above baseline so tiny values
                        // still show a rounded bar. Example: baseline 300, offset 10, value y 298
                        // gives top 290.
                        float barTop = Math.min(y, baseline - barRoundOffset);
                        RectF r = new RectF(x - barHalf, barTop, x + barHalf, baseline);
                        Path border = new Path();
                        // Radii pairs run top-left, top-right, bottom-right, bottom-left: top
                        // corners round by 4px, bottom ones square.
                        border.addRoundRect(r, new float[]{4, 4, 4, 4, 0, 0, 0, 0},
                                Path.Direction.CW);
                        int color = getColorForValue(value);
                        if (x < monthDivX) {
                            color = ColorUtils.blend(color, 0.7f, whiteColor);
                        }
                        // With gray-out allowed, unflagged bars get their alpha scaled by
                        // dimmedAlpha, e.g. 255 × 0.3 = 76 in light mode.
                        if (((ScaleChartData) data).grayOutAllowed
                                && index < allFlags.length
                                && !allFlags[index]) {
                            int alpha = (int) (Color.alpha(color) * dimmedAlpha);
                            color = (alpha << 24) | (color & 0xFFFFFF);
                        }
                        // The gradient fades from color at the top to alpha × (1 - dimmedAlpha) at
                        // the baseline, e.g. 255 → 178 in light mode.
                        int alpha = (int) (Color.alpha(color) * (1.0f - dimmedAlpha));
                        int fadeColor = (alpha << 24) | (color & 0xFFFFFF);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setShader(new LinearGradient(
                                0, barTop, 0, baseline, color, fadeColor, Shader.TileMode.CLAMP
                        ));
                        bars.add(new PathWithPaint(border, paint));
                    }
                }
            }
            // points holds only non-missing values, so at least two are needed for a curve; the
            // fill path is then closed down along the baseline.
            if (ScaleChartType.LINE == ((ScaleChartData) data).type
                    && points.size() >= 2) {
                PointF start = (PointF) points.get(0);
                PointF end = (PointF) Calc.getFromEnd(1, points);
                linePath.moveTo(start.x, start.y);
                fillPath.moveTo(start.x, start.y);
                ChartMath.addSmoothCurve(points, axisTopMargin, baseline, linePath, fillPath);
                fillPath.lineTo(end.x, baseline);
                fillPath.lineTo(start.x, baseline);
                fillPath.close();
                // The first line color wins; an empty lineColors array falls back to the accent
                // color.
                int color = ((ScaleChartData) data).lineColors.length > 0
                        ? ((ScaleChartData) data).lineColors[0]
                        : ViewUtils.getAccentColor(getContext());
                int startColor = ColorUtils.blend(color, 0.7f, whiteColor);
                linePaint.setStrokeWidth(lineStrokeWidth);
                // A 1px-wide CLAMP gradient centred on the divider gives a hard switch: startColor
                // to the left, color to the right.
                if (((ScaleChartData) data).previousValues.length > 0) {
                    linePaint.setShader(new LinearGradient(
                            monthDivX - 0.5f, 0, monthDivX + 0.5f, 0,
                            startColor, color, Shader.TileMode.CLAMP
                    ));
                } else {
                    linePaint.setShader(null);
                    linePaint.setColor(color);
                }
                int fillStartColor = ColorUtils.blend(color, gradientStartAlpha, transparentColor);
                fillPaint.setShader(new LinearGradient(
                        0, axisTopMargin, 0, baseline,
                        fillStartColor, transparentColor, Shader.TileMode.CLAMP
                ));
            }
        }

        String[] leftLabelsData = ((ScaleChartData) data).leftLabels;
        if (leftLabelsData != null) {
            // Left labels must match numberOfLines so each sits on a guideline; the spacing uses
            // the same formula as the guidelines.
            if (leftLabelsData.length == ((ScaleChartData) data).numberOfLines) {
                float lineSpacing = (float) (getHeight() - 1 - axisBottomMargin - axisTopMargin
                        - axisExtraBottom) / (leftLabelsData.length - 1);
                Paint labelPaint = getLeftAxisLabelPaint();
                float ascent = labelPaint.ascent();
                float descent = labelPaint.descent();
                // ascent is negative and descent positive, so subtracting their mean centers the
                // text on the line. Example: ascent -30, descent 8 gives -11, so y = lineY + 11.
                float textMiddle = (ascent + descent) / 2.0f;
                for (int i = 0; i < leftLabelsData.length; i++) {
                    float x = leftLabelX;
                    float y = axisTopMargin + i * lineSpacing - textMiddle;
                    String label = leftLabelsData[i];
                    // Empty labels are skipped, but they still use their line position.
                    if (!TextUtils.isEmpty(label)) {
                        labels.add(new ChartLabel(label, x, y, labelPaint));
                    }
                }
            } else {
                AppLogger.logError("Left axis labels defined, but do not match number of lines. Should not happen!");
            }
        }

        float[] xValuesX = ((ScaleChartData) data).values;
        float[] xValues = ((ScaleChartData) data).previousValues;
        int totalL = xValuesX.length + xValues.length;
        // Bottom labels appear only outside month view and need two or more slots.
        boolean showLabels = !((ScaleChartData) data).monthView && totalL >= 2;
        if (showLabels) {
            Paint labelPaint = getLabelPaint();
            float chartWidth = getWidth() - leftMargin - rightMargin;
            float step = chartWidth / (totalL - 1 + 0.7f);
            float barHalf = step * 0.7f / 2;
            // Text baseline sits 2px above the view bottom, inside axisBottomMargin.
            float baseline = getHeight() - 2;
            // Under 11 slots every slot is labelled, 11 to 21 every second, 22 or more every
            // third. labelIndex carries across both loops, so thinning continues over the divider.
            int labelStep = totalL < 11 ? 1
                    : totalL < 22 ? 2
                    : 3;
            int previousOffset = ((ScaleChartData) data).previousLabelOffset;
            int labelIndex = 0;
            for (int index = 0; index < xValues.length; ++index) {
                float x = leftMargin + barHalf + index * step;
                if (labelIndex++ % labelStep == 0) {
                    // Previous slots are numbered from previousLabelOffset, current ones from
                    // labelOffset.
                    labels.add(new ChartLabel(String.valueOf(index + previousOffset), x, baseline, labelPaint));
                }
            }
            int offset = ((ScaleChartData) data).labelOffset;
            int xBaseIdx = xValues.length;
            for (int index = 0; index < xValuesX.length; ++index) {
                float x = leftMargin + barHalf + (xBaseIdx + index) * step;
                if (labelIndex++ % labelStep == 0) {
                    labels.add(new ChartLabel(String.valueOf(index + offset), x, baseline, labelPaint));
                }
            }
        }

        // Cleared first so the divider disappears when the data no longer has previous values.
        monthDividerLine = null;
        float[] rawXValues = ((ScaleChartData) data).previousValues;
        if (rawXValues.length > 0) {
            Paint dividerPaint = new Paint();
            dividerPaint.setColor(getContext().getColor(R.color.gray_very_light));
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setStrokeWidth(gridStrokeWidth);
            dividerPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashPhase));
            int totalLinesFinal = ((ScaleChartData) data).numberOfLines;
            if (totalLinesFinal >= 2) {
                int margin = dpToPx(2);
                float height = getHeight() - 1 - axisBottomMargin - axisTopMargin - axisExtraBottom;
                float lineSpacing = height / (totalLinesFinal - 1);
                float dividerX = getMonthDividerX();
                Path dividerPath = new Path();
                // The divider runs from the first to the last guideline, inset by 2dp at each end.
                dividerPath.moveTo(dividerX, axisTopMargin + margin);
                dividerPath.lineTo(dividerX,
                        axisTopMargin + (totalLinesFinal - 1) * lineSpacing - margin);
                String monthLabelStr = ((ScaleChartData) data).monthLabel;
                if (monthLabelStr != null) {
                    // The month label is centered on the divider at a fixed 10dp from the top.
                    float labelY = monthLabelY;
                    Paint labelPaint = getLabelPaint();
                    labels.add(new ChartLabel(monthLabelStr, dividerX, labelY, labelPaint));
                }
                monthDividerLine = new BarRect(dividerPath, dividerPaint);
            }
        }
    }

    /**
     * Center-aligned, so a label's x is the center of its slot.
     */
    private Paint getLabelPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.text_gray));
        paint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size, getContext()));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private Paint getLeftAxisLabelPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.text_gray));
        paint.setTextSize(ViewUtils.getDimensionPx(R.dimen.text_chart_labels_size, getContext()));
        paint.setTextAlign(Paint.Align.RIGHT);
        return paint;
    }

    private float getMonthDividerX() {
        // Uses the same step and first-slot center as prepareChart, so the divider matches the
        // point positions; without previous values it returns 0.
        int previousCount = ((ScaleChartData) data).previousValues.length;
        if (previousCount > 0) {
            int totalCount = previousCount + ((ScaleChartData) data).values.length;
            float chartWidth = getWidth() - leftMargin - rightMargin;
            float step = chartWidth / (totalCount - 1 + 0.7f);
            return Calc.stepOffset(previousCount, 0.5f, step, leftMargin + 0.7f * step / 2.0f);
        }
        return 0;
    }

    // Color of the first threshold above the value, otherwise of the last threshold
    public final int getColorForValue(float value) {
        // Example: thresholds {50, 80}. Value 40 gives lineColors[0], 60 gives lineColors[1], 90
        // passes both and falls back to lineColors[1]. With empty thresholds n stays 0 and
        // lineColors[0] is returned.
        int n = 0;
        for (int i = 0; i < ((ScaleChartData) data).thresholds.length; ++i) {
            if (((ScaleChartData) data).thresholds[i] > value) {
                return ((ScaleChartData) data).lineColors[i];
            } else {
                n = i;
            }
        }
        return ((ScaleChartData) data).lineColors[n];
    }

}
