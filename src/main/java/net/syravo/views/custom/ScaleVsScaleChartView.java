/*
 * Lays out and draws a chart that compares two value series against separate left and right Y axes
 * over a shared X axis. prepareChart must run first: it sets the pixel offsets, then fills the
 * gridline, label and bar lists and the two line paths. drawChart only replays those prepared
 * lists onto the canvas. The offsets are also used by getChartHeight, getStepWidth, getXPosition
 * and getYPosition to turn values into pixels. In short-period mode each series becomes bars or a
 * smooth line and exactly one series is dimmed. In the other mode both series are drawn as bar
 * pairs.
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

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.data.advancedstats.AdvancedStatsScaleVsScale$Mode;

import unnamed.BarRect;
import unnamed.BaseChartView;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartMath;
import unnamed.LineSegment;
import unnamed.PathWithPaint;
import unnamed.ScaleVsScaleData;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class ScaleVsScaleChartView extends BaseChartView {

    /**
     * Pixel margins and label anchors, all recomputed by prepareChart; everything that maps values
     * to pixels reads them.
     */
    public int mOffsetBottom;
    public int mOffsetTop;
    public int mOffsetLeft;
    /**
     * The labels are right-aligned, so these are the right edges of the left and right label
     * columns.
     */
    public int mLeftLabelsPosX;
    public int mOffsetRight;
    public int mRightLabelsPosX;

    /**
     * Both values are in pixels and are set once in init.
     */
    public int mLineStrokeWidth;
    public int mMinBarHeight;

    // Portion of alpha lost from the top to the bottom of a bar gradient.
    public float mGradientFadeRatio;

    /**
     * Scratch rectangle that measureMaxTextWidth reuses, so init must run before any measurement.
     */
    public Rect mTextBounds;

    /**
     * Gridlines built by prepareChart; each entry pairs a segment with its paint.
     */
    public ArrayList<BarRect> mBarLinesToDraw;
    public ArrayList<ChartLabel> mTextLabelsToDraw;

    /**
     * Smoothed line path for series 1, reset and rebuilt on every prepareChart.
     */
    public Path mPath1Series;
    public Paint mPaint1Line;

    public Path mPath2Series;
    public Paint mPaint2Line;

    /**
     * Filled bar shapes per series, appended by addBar and drawn before that series' line.
     */
    public ArrayList<PathWithPaint> mPaths1SeriesChips;
    public ArrayList<PathWithPaint> mPaths2SeriesChips;

    public ScaleVsScaleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint getCenterLabelPaint() {
        Paint centerLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerLabelPaint.setColor(getContext().getColor(R.color.text_gray));
        centerLabelPaint.setTextSize(ViewUtils.getDimensionPixelSize(R.dimen.text_chart_labels_size, getContext()));
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);
        return centerLabelPaint;
    }

    /**
     * Keeps the RGB bits and scales only the alpha byte. For example, 0xFF336699 with 0.3 gives
     * alpha (int) 76.5 = 76 (0x4C), so the result is 0x4C336699. The & binds tighter than |, so
     * the masked colour is OR-ed with the shifted alpha.
     */
    public static int withAlpha(int color, float alphaPortion) {
        return color & 0x00FFFFFF | ((int) ((float) Color.alpha(color) * alphaPortion)) << 24;
    }

    @Override
    public final void init(Context context) {
        this.mLineStrokeWidth = dpToPx(3);
        this.mMinBarHeight = dpToPx(5);

        // Stronger gradient fade in dark mode.
        this.mGradientFadeRatio = ThemeUtils.isDarkMode(context) ? 0.5f : 0.3f;

        getContext().getColor(R.color.transparent);

        this.mTextBounds = new Rect();

        // Line
        mPath1Series = new Path();
        mPath2Series = new Path();

        // Both line paints share one setup; addSeries sets their colours later, once it knows
        // which series is dimmed.
        mPaint1Line = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1Line.setStyle(Paint.Style.STROKE);
        mPaint1Line.setStrokeCap(Paint.Cap.ROUND);
        mPaint1Line.setStrokeJoin(Paint.Join.ROUND);
        mPaint1Line.setStrokeWidth(mLineStrokeWidth);

        mPaint2Line = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2Line.setStyle(Paint.Style.STROKE);
        mPaint2Line.setStrokeCap(Paint.Cap.ROUND);
        mPaint2Line.setStrokeJoin(Paint.Join.ROUND);
        mPaint2Line.setStrokeWidth(mLineStrokeWidth);
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Gridlines are drawn first, so the bars and lines cover them.
        if (mBarLinesToDraw != null) {
            int count = mBarLinesToDraw.size();
            for (int pos = 0; pos < count; pos++) {
                BarRect barRect = mBarLinesToDraw.get(pos);
                LineSegment vector = (LineSegment) barRect.lineSegment;
                canvas.drawLine(vector.startX, vector.startY, vector.endX, vector.endY, (Paint) barRect.paint);
            }
        }

        // Draw series.
        if (AdvancedStatsScaleVsScale$Mode.SHORT_PERIOD.equals(((ScaleVsScaleData) data).mode) && !((ScaleVsScaleData) data).isPositiveSeriesFirst) {
            // Draw series 2 first so series 1 stays on top.
            drawNegativeSeries(canvas);
            drawPositiveSeries(canvas);
        } else {
            // Otherwise series 1 and its bars go down first, and series 2 is painted over them.
            drawPositiveSeries(canvas);
            drawNegativeSeries(canvas);
        }

        // Draw labels.
        int dateCount = mTextLabelsToDraw.size();
        // Labels are drawn last, so no bar or line can hide them.
        for (int pos = 0; pos < dateCount; pos++) {
            ChartLabel labelData = mTextLabelsToDraw.get(pos);
            canvas.drawText(labelData.text, labelData.x, labelData.y, labelData.paint);
        }
    }

    @Override
    public final void prepareChart() {
        // New lists and reset paths make each prepareChart start from scratch instead of adding to
        // the previous layout.
        this.mTextLabelsToDraw = new ArrayList<>();
        this.mPaths1SeriesChips = new ArrayList<>();
        this.mPaths2SeriesChips = new ArrayList<>();

        mPath1Series.reset();
        mPath2Series.reset();

        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(ViewUtils.getDimensionPixelSize(R.dimen.text_chart_labels_size, getContext()));
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        // Half of the label height, rounded up.
        int labelHalfHeight = (int) Math.ceil((labelPaint.descent() - labelPaint.ascent()) / 2f);

        // Offsets.
        mOffsetTop = dpToPx(2) + labelHalfHeight;
        // The bottom margin reserves room for the X-axis labels that addCenterLabels places.
        mOffsetBottom = dpToPx(26);
        int labelSpacing = dpToPx(16);

        int leftAdditionalPadding = dpToPx(2);
        // For example, with 2 px per dp and a widest left label of 40 px, the labels end at x = 44
        // and the plot starts at 44 + 32 = 76.
        mLeftLabelsPosX = measureMaxTextWidth(((ScaleVsScaleData) data).series1YLabels, labelPaint) + leftAdditionalPadding;
        mOffsetLeft = mLeftLabelsPosX + labelSpacing;
        int rightLabelsWidth = measureMaxTextWidth(((ScaleVsScaleData) data).series2YLabels, labelPaint);
        // Right labels are right-aligned 2dp inside the view edge, so the right margin has to hold
        // their widest width plus the same spacing and padding.
        mRightLabelsPosX = getWidth() - leftAdditionalPadding;
        mOffsetRight = rightLabelsWidth + labelSpacing + leftAdditionalPadding;

        // Compute.
        mBarLinesToDraw = new ArrayList<>();

        // 1. Compute gridline.
        float gridlinePosXStart = mOffsetLeft;
        float gridlinePosXEnd = getWidth() - mOffsetRight;
        int y1LabelCount = ((ScaleVsScaleData) data).series1YLabelCount;

        // The gridlines split the plot height evenly over the series 1 label count. For example,
        // 300 px with 5 labels gives steps of 75 px, with lines at top+0, 75, 150, 225 and 300.
        float yStepSize = getChartHeight() / (y1LabelCount - 1);
        Paint paint = new Paint();
        paint.setColor(getContext().getColor(R.color.chart_guideline));
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width 0 draws a hairline that is one pixel wide at any scale.
        paint.setStrokeWidth(0);

        for (int yLabelIndex = 0; yLabelIndex < y1LabelCount; yLabelIndex++) {
            float yPos = yLabelIndex * yStepSize + mOffsetTop;

            mBarLinesToDraw.add(new BarRect(
                    new LineSegment(gridlinePosXStart, yPos, gridlinePosXEnd, yPos),
                    paint
            ));
        }

        // 2. Series.
        addLabels(((ScaleVsScaleData) data).series1YLabels, ((ScaleVsScaleData) data).series1YLabelCount, ((ScaleVsScaleData) data).series1ValueColor, mLeftLabelsPosX);
        // Series 2 labels are spaced by their own count over the same height, so they line up with
        // the gridlines only when both counts match.
        addLabels(((ScaleVsScaleData) data).series2YLabels, ((ScaleVsScaleData) data).series2YLabelCount, ((ScaleVsScaleData) data).series2ValueColor, mRightLabelsPosX);

        if (AdvancedStatsScaleVsScale$Mode.SHORT_PERIOD.equals(((ScaleVsScaleData) data).mode)) {
            if (((ScaleVsScaleData) data).isSeries1Positive && ((ScaleVsScaleData) data).isSeries2Positive) {
                // Both series as bars, side by side.
                addBars(((ScaleVsScaleData) data).series1Values, ((ScaleVsScaleData) data).series2Values, ((ScaleVsScaleData) data).series1Values.length);
            } else {
                // A positive series becomes bars and the other becomes a line. Exactly one series
                // is dimmed: series 1 when isPositiveSeriesFirst is set, series 2 otherwise.
                // drawChart paints the dimmed one first, so it always lies underneath.
                addSeries(((ScaleVsScaleData) data).series1Values, ((ScaleVsScaleData) data).isSeries1Positive, true, ((ScaleVsScaleData) data).isPositiveSeriesFirst);
                addSeries(((ScaleVsScaleData) data).series2Values, ((ScaleVsScaleData) data).isSeries2Positive, false, !((ScaleVsScaleData) data).isPositiveSeriesFirst);
            }

            // Add labels for X-axis.
            addCenterLabels(((ScaleVsScaleData) data).xAxisLabels, true);
        } else {
            // Period mode always uses paired bars, one slot per additional label, and shows every
            // X label without skipping.
            addBars(((ScaleVsScaleData) data).series1PeriodValues, ((ScaleVsScaleData) data).series2PeriodValues, ((ScaleVsScaleData) data).additionalLabels.length);

            // Add labels for X-axis.
            addCenterLabels(((ScaleVsScaleData) data).additionalLabels, false);
        }
    }

    /**
     * yMin is the bar's top edge (the smaller y) and yMax its base. Taking the minimum lifts a
     * too-short bar. For example, a base of 300, a top of 298 and a minimum height of 10 give a
     * top of 290.
     */
    public final void addBar(List<PathWithPaint> pathsToFill, float xMin, float xMax, float yMin, float yMax, int color, boolean isStockChart) {
        // Keep a minimal bar height.
        yMin = Math.min(yMin, yMax - mMinBarHeight);

        RectF fillRect = new RectF(xMin, yMin, xMax, yMax);
        Path fillPath = new Path();
        // Round top edges.
        fillPath.addRoundRect(fillRect, new float[]{4, 4, 4, 4, 0, 0, 0, 0}, Path.Direction.CW);

        // Here the flag means "dimmed": a dimmed bar keeps 28% of its colour's alpha.
        float alpha = isStockChart ? 0.28f : 1f;

        int upperColor = withAlpha(color, alpha);
        // The base of the bar loses mGradientFadeRatio of the top alpha. In light mode (0.3) an
        // undimmed bar fades from 1.0 to 0.7, and a dimmed one fades from 0.28 to 0.196.
        int bottomColor = withAlpha(color, (1f - mGradientFadeRatio) * alpha);

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        // Each bar gets its own Paint because the gradient spans only that bar's y range.
        fill.setShader(new LinearGradient(0, yMin, 0, yMax, upperColor, bottomColor, Shader.TileMode.CLAMP));

        pathsToFill.add(new PathWithPaint(fillPath, fill));
    }

    /**
     * Builds series 1 or series 2 from areFirstVAlues, choosing its range, colour and target path.
     * isStockChart chooses bars over a line, and enforceDrawingBackground dims the result. A value
     * of -1 marks a missing point, which is skipped in both forms.
     */
    public final void addSeries(float[] datapoints, boolean isStockChart, boolean areFirstVAlues, boolean enforceDrawingBackground) {
        float yLabelMinValue = areFirstVAlues ? ((ScaleVsScaleData) data).series1YMin : ((ScaleVsScaleData) data).series2YMin;
        float yLabelMaxValue = areFirstVAlues ? ((ScaleVsScaleData) data).series1YMax : ((ScaleVsScaleData) data).series2YMax;
        int seriesColor = areFirstVAlues ? ((ScaleVsScaleData) data).series1ValueColor : ((ScaleVsScaleData) data).series2ValueColor;

        // How thick one day can be.
        int numberOfX = datapoints.length;
        // The slot count n is the number of data points. With a 600 px plot and 7 points, the step
        // is 600 / 6.7 ≈ 89.55 px and each bar is about 62.7 px wide.
        float xLabelStepSize = getStepWidth(numberOfX);

        float barWidth = xLabelStepSize * 0.7f;

        float offsetX = barWidth / 2;

        if (isStockChart) {
            List<PathWithPaint> pathsTarget = areFirstVAlues ? mPaths1SeriesChips : mPaths2SeriesChips;

            for (int i = 0; i < numberOfX; i++) {
                float dataPointValue = datapoints[i];
                // Values at or below the axis minimum get no bar, so an empty slot stays empty
                // instead of showing a minimum-height stub.
                if (dataPointValue != -1 && dataPointValue > yLabelMinValue) {
                    float xPosition = getXPosition(i, offsetX, numberOfX);
                    float yPosition = getYPosition(dataPointValue, yLabelMinValue, yLabelMaxValue);

                    // Draw bar chart.
                    addBar(pathsTarget, xPosition - offsetX, xPosition + offsetX, yPosition, getChartHeight() + mOffsetTop, seriesColor, enforceDrawingBackground);
                }
            }
        } else {
            // Draw line chart.
            List<PointF> points = new ArrayList<>();

            for (int i = 0; i < numberOfX; i++) {
                float dataPointValue = datapoints[i];
                if (dataPointValue != -1) {
                    points.add(new PointF(getXPosition(i, offsetX, numberOfX), getYPosition(dataPointValue, yLabelMinValue, yLabelMaxValue)));
                }
            }

            Path targetPath = areFirstVAlues ? mPath1Series : mPath2Series;
            Paint targetPaint = areFirstVAlues ? mPaint1Line : mPaint2Line;

            // A curve needs at least two points; with fewer, the path stays empty and drawChart
            // skips it.
            if (points.size() >= 2) {
                targetPath.moveTo(points.get(0).x, points.get(0).y);
                // The plot's top and bottom y values go to the curve builder along with the
                // points.
                ChartMath.appendCurve(points, mOffsetTop, getChartHeight() + mOffsetTop, targetPath);
            }

            // The colour and width are applied on every prepare, since which series is dimmed can
            // change between datasets.
            targetPaint.setColor(withAlpha(seriesColor, enforceDrawingBackground ? 0.28f : 1f));
            targetPaint.setStrokeWidth(mLineStrokeWidth);
        }
    }

    /**
     * Valid only after prepareChart has set the top and bottom offsets.
     */
    public final float getChartHeight() {
        return getHeight() - mOffsetBottom - mOffsetTop;
    }

    public final void addLabels(String[] labels, int labelsCount, int color, float offsetX) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ViewUtils.getDimensionPixelSize(R.dimen.text_chart_labels_size, getContext()));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(color);

        // Labels are spaced vertically, one step per slot, starting at the top gridline.
        float xLabelStepSize = getChartHeight() / (labelsCount - 1);
        // Offset to center the text vertically on the gridline.
        float textCenterOffset = (paint.descent() + paint.ascent()) / 2f;

        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            // A null or empty label is skipped but keeps its slot, so the labels after it stay on
            // their gridlines.
            if (label == null || label.isEmpty()) {
                continue;
            }

            // The ascent is negative and the descent positive, so subtracting their half-sum moves
            // the baseline down. For example, ascent -28 and descent 7 give -10.5, putting the
            // baseline 10.5 px below the gridline so the text is centred on it.
            float yValue = i * xLabelStepSize + mOffsetTop - textCenterOffset;

            mTextLabelsToDraw.add(new ChartLabel(label, offsetX, yValue, paint));
        }
    }

    /**
     * Each series draws its bars before its line, so its own bars never hide its line.
     */
    public final void drawPositiveSeries(Canvas canvas) {
        // 1. Draw chips of first series.
        for (PathWithPaint path : mPaths1SeriesChips) {
            canvas.drawPath(path.path, path.paint);
        }

        // 2. Draw series 1 line.
        if (!mPath1Series.isEmpty()) {
            canvas.drawPath(mPath1Series, mPaint1Line);
        }
    }

    public final void drawNegativeSeries(Canvas canvas) {
        // 3. Draw chips of 2nd series.
        for (PathWithPaint path : mPaths2SeriesChips) {
            canvas.drawPath(path.path, path.paint);
        }

        // 4. Draw series 2 line.
        if (!mPath2Series.isEmpty()) {
            canvas.drawPath(mPath2Series, mPaint2Line);
        }
    }

    /**
     * Returns the pixel width of the widest non-empty string, or 0 when there is none. A 0 width
     * shrinks that side's margin to just padding and spacing.
     */
    public final int measureMaxTextWidth(String[] strings, Paint paint) {
        int maxWidth = 0;
        for (String s : strings) {
            if (s == null || s.isEmpty()) {
                continue;
            }

            paint.getTextBounds(s, 0, s.length(), mTextBounds);
            maxWidth = Math.max(maxWidth, mTextBounds.width());
        }

        return maxWidth;
    }

    public final void addCenterLabels(String[] labels, boolean allowSkipping) {
        int stepCount = labels.length;
        if (stepCount < 1) {
            return;
        }

        Paint paint = getCenterLabelPaint();

        // Uses the same half-bar offset as the bars, so each label is centred under its slot.
        float xLabelMaxBarOffset = stepCount < 2 ? 0 : getStepWidth(stepCount) * 0.7f / 2;
        // The baseline is placed so that the text descent ends 2dp above the view's bottom edge.
        float yValue = getHeight() - paint.getFontMetrics().descent - dpToPx(2);

        // Skip labels that would not fit next to each other.
        int labelStepCount = 1;
        if (allowSkipping && stepCount >= 2) {
            // The label step comes from a two-digit sample width plus 16dp of gap, compared with
            // the slot width. Only every labelStepCount-th label is then added.
            labelStepCount = ChartMath.getLabelStep(paint.measureText("00") + dpToPx(16), getStepWidth(stepCount), 1);
        }

        for (int i = 0; i < stepCount; i = i + labelStepCount) {
            // A single label is centred in the plot area, because the step width formula is meant
            // for a row of slots.
            float xValue = stepCount < 2 ? mOffsetLeft + (getWidth() - mOffsetLeft - mOffsetRight) / 2f : getXPosition(i, xLabelMaxBarOffset, stepCount);
            mTextLabelsToDraw.add(new ChartLabel(labels[i], xValue, yValue, paint));
        }
    }

    /**
     * Each slot gets a bar pair around its centre: series 1 on the left and series 2 on the right.
     * The two bars are split by a 1dp gap, half a dp on each side of the centre. Neither bar is
     * dimmed.
     */
    public final void addBars(float[] bars1Values, float[] bars2Values, int rectCount) {
        if (rectCount < 1) {
            return;
        }

        // We calculate how thick one bar should be.
        float stepWidth = rectCount < 2 ? (float) getWidth() - mOffsetLeft - mOffsetRight : getStepWidth(rectCount);
        float xLabelMaxBarOffset = 0.7f * stepWidth / 2f;
        float thinness = dpToPx(1) / 2f;

        for (int i = 0; i < rectCount; i++) {
            float xValue = rectCount < 2 ? mOffsetLeft + stepWidth / 2f : getXPosition(i, xLabelMaxBarOffset, rectCount);

            float bar1Value = bars1Values[i];
            if (bar1Value != -1 && bar1Value > ((ScaleVsScaleData) data).series1YMin) {
                addBar(
                        mPaths1SeriesChips,
                        xValue - xLabelMaxBarOffset,
                        xValue - thinness,
                        getYPosition(bar1Value, ((ScaleVsScaleData) data).series1YMin, ((ScaleVsScaleData) data).series1YMax),
                        getChartHeight() + mOffsetTop,
                        ((ScaleVsScaleData) data).series1ValueColor,
                        false
                );
            }

            float bar2Value = bars2Values[i];
            if (bar2Value != -1 && bar2Value > ((ScaleVsScaleData) data).series2YMin) {
                addBar(
                        mPaths2SeriesChips,
                        xValue + thinness,
                        xValue + xLabelMaxBarOffset,
                        getYPosition(bar2Value, ((ScaleVsScaleData) data).series2YMin, ((ScaleVsScaleData) data).series2YMax),
                        getChartHeight() + mOffsetTop,
                        ((ScaleVsScaleData) data).series2ValueColor,
                        false
                );
            }
        }
    }

    public final float getStepWidth(int valuesCount) {
        // Divides the plot width into n - 1 full steps plus one 0.7-step bar width. The first
        // bar's left edge then touches mOffsetLeft and the last bar's right edge touches the right
        // margin.
        return ((float) getWidth() - mOffsetLeft - mOffsetRight) / (valuesCount - 1 + 0.7f);
    }

    public final float getXPosition(int i, float xLabelMaxBarOffset, int labelCount) {
        // Gives the centre of slot i when the offset passed in is half of 0.7 of a step.
        return mOffsetLeft + xLabelMaxBarOffset + i * getStepWidth(labelCount);
    }

    public final float getYPosition(float dataPointValue, float min, float max) {
        // Maps the value linearly, so min lands on the plot bottom and max on its top. For
        // example, with a height of 300, a top offset of 10 and a range of 0–10, the value 5 gives
        // 310 - 150 = 160.
        return getChartHeight() + mOffsetTop - getChartHeight() * ((dataPointValue - min) / (max - min));
    }
}
