/*
 * Draws a line chart of the config's x values. Each segment is split into colored pieces by the
 * yValues thresholds. A gradient fill lies under the line, with dashed grid lines, text labels and
 * dots at visible points. setChartData stores the config and thresholds, then recalculateLayout
 * prebuilds all geometry into lists once the view has a nonzero size; onSizeChanged rebuilds them.
 * onDraw only paints those lists, in this order: fill, grid, colored lines, dots, labels. A value
 * of -1 marks a missing point, and a segment bridges it to the next present value.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartConfig;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartItem;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ViewUtils;

public class LineChartContinuousView extends View {

    private ChartConfig chartData = null;

    private int transparentColor;
    private int lineColor;
    private int strokeWidth;
    private int circleRadius;
    private int pointRadius;

    /**
     * A closed path under the line, paired with a vertical gradient paint.
     */
    private Pair2<Path, Paint> gradientArea;

    private Paint circlePaint;

    /**
     * Field initializers run after the View constructor, so getContext is already available to
     * dpToPx here.
     */
    private int basePadding = dpToPx(15);

    private int extraPaddingLeft = 0;
    private int extraPaddingRight = 0;

    private int gridStrokeWidth = dpToPx(2);
    private int dashOn = dpToPx(6);
    private int dashOff = dpToPx(4);
    private int dashPhase = dpToPx(2);

    private int labelsHeight;
    private int topLabelPadding;
    private int topPadding;

    /**
     * Colored sub-lines that are actually drawn. segments holds the whole lines between present
     * values, which only shape the gradient fill.
     */
    private List<Pair2<ChartLine, Paint>> segmentPaints;
    private List<ChartLine> segments;
    private List<Pair2<Path, Paint>> gridPaths;
    private List<ChartLabel> bottomLabels;
    private List<ChartLabel> topLabels;
    private List<Pair2<ChartDot, Paint>> pointCircles;

    private Paint labelPaint;
    private Paint highlightLabelPaint;
    private int paddingLeft = basePadding;
    private int paddingRight = basePadding;
    private float gradientRatio;

    /**
     * Threshold values, matched by index with colors, that decide which color a value gets.
     */
    private float[] yValues;
    private int[] colors;

    public LineChartContinuousView(Context context) {
        super(context);
        initialize();
    }

    public LineChartContinuousView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * A dot is added only when the visibility array exists, covers this index and is true there.
     * Missing (-1) values get no dot.
     */
    private void addPoint(int index, float floatValue, float x, float y) {
        if (chartData.getVisibility() != null && index < chartData.getVisibility().length && chartData.getVisibility()[index]) {
            if (floatValue != -1.0f) {
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(findColor(floatValue));
                ChartDot chartDot = new ChartDot(x, y, circleRadius);
                pointCircles.add(new Pair2<>(chartDot, fillPaint));
            }
        }
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private void drawSegments(Canvas canvas, List<Pair2<ChartLine, Paint>> paints) {
        for (Pair2<ChartLine, Paint> segment: paints) {
            ChartLine line = segment.first;
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, segment.second);
        }
    }

    /**
     * Returns the color of the first threshold strictly greater than the value, otherwise the last
     * color. For example, yValues {2, 5} and colors {A, B} give 1 → A, 3 → B and 7 → B. An empty
     * yValues returns colors[0].
     */
    private int findColor(float floatValue) {
        int lastGoodColor = 0;
        for (int n = 0; n < yValues.length; n++) {
            if (yValues[n] > floatValue) {
                return colors[n];
            }
            lastGoodColor = n;
        }
        return colors[lastGoodColor];
    }

    /**
     * Splits the value range from lowValue to highValue into bands at the thresholds and returns
     * each band's share of the range with its color. from and to count the thresholds (excluding
     * the last) at or below each end. For example, yValues {2, 5, 9} with 1 → 6 give from 0 and to
     * 2, and the result is 0.2 of color 0, 0.6 of color 1 and 0.2 of color 2.
     */
    private List<Pair2<Float,Integer>> computeGradientSegments(float lowValue, float highValue) {
        List<Pair2<Float,Integer>> res = new ArrayList<>();

        int from = 0;
        int to = 0;
        for (int i = 0; i < yValues.length-1; i++) {
            if (lowValue >= yValues[i]) {
                from = i+1;
            }
            if (highValue >= yValues[i]) {
                to = i+1;
            }
        }

        float fullSize = Math.abs(lowValue-highValue);
        int maxSegments = Math.abs(from-to);
        boolean positive = from < to;

        // For a falling segment the ends are swapped so the loop always climbs. Each piece is then
        // prepended, which puts the list back in start-to-end order.
        if (!positive) {
            float highX = highValue;
            float lowX = lowValue;
            lowValue = highX;
            highValue = lowX;
            int fromX = from;
            int toX = to;
            from = toX;
            to = fromX;
        }
        boolean mustReverse = !positive;

        // Both ends lie in one band, so the whole segment takes one color. This also covers equal
        // values, where fullSize is 0 and no division happens.
        if (from == to) {
            int pix = colors[from];
            res.add(new Pair2<>(1.0f, pix));
        } else {
            float currentLow = lowValue;
            for (int i = from; i <= from+maxSegments; i++) {
                float currentDestination = yValues[i];
                // The last band always ends at highValue. Earlier bands end at their threshold,
                // but never beyond highValue.
                float currentSegment = (i == from+maxSegments) ? highValue-currentLow : Math.min(currentDestination-currentLow,highValue-currentLow);
                float relativeSize = currentSegment / fullSize;
                int pix = colors[i];
                if (mustReverse) {
                    res.add(0, new Pair2<>(relativeSize, pix));
                } else {
                    res.add(new Pair2<>(relativeSize, pix));
                }
                currentLow = currentDestination;
            }
        }

        return res;
    }

    /**
     * Returns the index of the last value other than -1, or 0 when every value is -1.
     */
    private int lastValidIndex(float[] arr) {
        int n=0;
        for (int i=0; i < arr.length; i++) {
            if (arr[i] != -1.0f) {
                n = i;
            }
        }
        return n;
    }

    /**
     * Counts consecutive -1 entries after index. The caller only calls this below lastValidIndex,
     * so a present value always ends the scan.
     */
    private int countMissingAfter(float[] arr, int index) {
        int n=0;
        int i=1;
        while (arr[index+i] == -1.0f) {
            n++;
            i++;
        }
        return n;
    }

    private Paint createLinePaint(int pix) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(pix);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    private void initialize() {
        transparentColor = ContextCompat.getColor(getContext(), R.color.transparent);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        lineColor = ContextCompat.getColor(getContext(), ColorPalette.getCurrent().getPrimaryColor());
        topPadding = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_top_padding);
        labelsHeight = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_labels_height);
        topLabelPadding = getResources().getDimensionPixelOffset(R.dimen.continuous_line_chart_top_label_padding);
        gradientRatio = ViewUtils.isDarkMode(getContext())?0.2f:0.6f;

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.gray_light));
        labelPaint.setTextSize(dpToPx(12));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        highlightLabelPaint= new Paint(labelPaint);
        highlightLabelPaint.setColor(lineColor);
    }

    /**
     * The order matters. updateSizes sets the stroke width and dot radius used by buildSegments,
     * and buildGradientArea reads the segments it builds.
     */
    private void recalculateLayout() {
        if (getHeight() > 0 && getWidth() > 0) {
            updateSizes();
            buildSegments();
            buildGradientArea();
            buildBottomLabels();
            buildGridLines();
        }
    }

    /**
     * Despite its name, this fills bottomLabels: item labels at topLabelPadding, each with a
     * dashed vertical line. Skipping an EMPTY item leaves its slot blank. Checked items use the
     * primary-color label and grid paint, and others use light gray.
     */
    private void buildGridLines() {
        bottomLabels = new ArrayList<>();
        gridPaths = new ArrayList<>();
        List<ChartItem> items = chartData.getItems();
        if (items != null) {
            Paint gridPaint = new Paint();
            gridPaint.setColor(lineColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(gridStrokeWidth);
            gridPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashPhase));
            Paint gridPaintLight = new Paint();
            gridPaintLight.setColor(getResources().getColor(R.color.gray_extra_light));
            gridPaintLight.setStyle(Paint.Style.STROKE);
            gridPaintLight.setStrokeWidth(gridStrokeWidth);
            gridPaintLight.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashPhase));
            float labelsContentWidth = (float) getWidth() - paddingLeft-paddingRight;
            // Item i's line sits half a step left of paddingLeft + axisSize * i, which is where
            // buildSegments places point i.
            float axisSize = labelsContentWidth / (items.size()-1);
            float labelsOffsetLeft = axisSize/2;
            int lines = chartData.getWidth();
            int delta = dpToPx(2);
            int diagramHeight = getHeight()-1 - labelsHeight-topPadding;
            float diagramItemHeight = diagramHeight / (float) (lines-1);
            for (int i = 0; i < items.size(); i++) {
                ChartItem item = items.get(i);
                if (!ChartItem.EMPTY.equals(item)) {
                    float axisCenter = paddingLeft + axisSize * i;
                    float verticalPosition = axisCenter-labelsOffsetLeft;
                    bottomLabels.add(new ChartLabel(item.getLabel(), verticalPosition, topLabelPadding, item.isChecked()?highlightLabelPaint:labelPaint));
                    Path path = new Path();
                    path.moveTo(verticalPosition, topPadding+delta);
                    // diagramItemHeight * (lines - 1) equals diagramHeight, so each line ends 2dp
                    // above the label area, just as it starts 2dp below topPadding.
                    path.lineTo(verticalPosition, diagramItemHeight*(lines-1) + topPadding - delta);
                    gridPaths.add(new Pair2<>(path, item.isChecked()?gridPaint:gridPaintLight));
                }
            }
        }
    }

    private void updateSizes() {
        if (chartData != null) {
            // pointRadius is the white halo's radius, slightly larger than circleRadius, so the
            // halo shows as a ring around each colored dot.
            pointRadius = dpToPx(chartData.getTopPadding() + 1) + 1;
            circleRadius = dpToPx(chartData.getTopPadding()) + 1;
            strokeWidth = dpToPx(chartData.getBottomPadding());
        }
    }

    private void buildGradientArea() {
        gradientArea = null;
        if (!segments.isEmpty()) {
            Path path = new Path();
            ChartLine start = segments.get(0);
            ChartLine end = segments.get(segments.size() -1);
            // The path starts at the baseline above the labels, runs along every segment, drops
            // back to the baseline at the last end and closes. This fills the area under the line.
            path.moveTo(start.startX, getHeight()-labelsHeight);
            for (ChartLine segment: segments) {
                path.lineTo(segment.startX, segment.startY);
                path.lineTo(segment.endX, segment.endY);
            }
            path.lineTo(end.endX, getHeight()-labelsHeight);
            path.close();
            Paint paint = new Paint();
            paint.setColor(transparentColor);
            paint.setStyle(Paint.Style.FILL);
            // blendARGB moves lineColor toward transparent by gradientRatio. For example, 0.6
            // keeps 40% of the line color at the top, and the gradient fades to fully transparent
            // at the baseline.
            int gradientStart = androidx.core.graphics.ColorUtils.blendARGB(lineColor, transparentColor, gradientRatio);
            int gradientEnd = transparentColor;

            Paint paintGradient = new Paint();
            Shader shader = new LinearGradient(0, 0, 0, getHeight() - labelsHeight, gradientStart, gradientEnd, Shader.TileMode.MIRROR);
            paintGradient.setShader(shader);
            gradientArea = new Pair2<>(path, paintGradient);
        }
    }

    /**
     * Despite its name, this fills topLabels. It places the config's labels evenly across the
     * width without the padding and extra padding, at y = height - 2. The half-step offsets
     * cancel, so x = paddingLeft + extraPaddingLeft + sectionWidth * i. For example, width 330,
     * padding 15 and 4 labels give 15, 115, 215 and 315. Empty labels are skipped but keep their
     * slot.
     */
    private void buildBottomLabels() {
        topLabels = new ArrayList<>();
        String[] labels = chartData.getLabels();
        float labelsContentWidth = (float) getWidth() - paddingLeft-extraPaddingLeft- paddingRight-extraPaddingRight;
        float sectionWidth = labelsContentWidth / (labels.length-1);
        float firstLabelLeftOffset = sectionWidth/2;
        float labelsOffsetLeft = paddingLeft + extraPaddingLeft - firstLabelLeftOffset;
        float y = getHeight()-2;
        for (int i = 0; i < labels.length; i++) {
            float axisCenter = sectionWidth * i + labelsOffsetLeft + firstLabelLeftOffset;
            float verticalPosition = axisCenter;
            if (!TextUtils.isEmpty(labels[i])) {
                topLabels.add(new ChartLabel(labels[i], verticalPosition, y, labelPaint));
            }
        }
    }

    private void buildSegments() {
        segmentPaints = new ArrayList<>();
        segments = new ArrayList<>();
        pointCircles = new ArrayList<>();

        if (chartData != null) {
            float[] values = chartData.getXValues();
            int lines = chartData.getHeight();
            int lastValidIndex = lastValidIndex(values);
            float labelsContentWidth = (float) getWidth() - paddingLeft-paddingRight;
            float axisSize = labelsContentWidth / (values.length-1);
            float labelsOffsetLeft = axisSize/2;
            float diagramLeft = paddingLeft - labelsOffsetLeft;
            int diagramHeight = getHeight()-labelsHeight-topPadding;
            float diagramItemHeight = diagramHeight / (float) (lines+1);
            float lineOffset = diagramItemHeight/2;
            for (int i = 0; i < values.length; i++) {
                float floatValue = values[i];
                if (floatValue != -1.0f) {
                    float axisCenter = axisSize * i + diagramLeft + labelsOffsetLeft;
                    float verticalPosition = axisCenter;
                    float horizontalPosition = topPadding+diagramHeight
                            - (diagramItemHeight*floatValue) - lineOffset;
                    // The last present value gets only a dot, since no segment starts there.
                    if (i >= lastValidIndex) {
                        addPoint(i, floatValue, verticalPosition, horizontalPosition);
                        break;
                    }
                    int missing = countMissingAfter(values, i);

                    float nextValue = values[i + 1 + missing];
                    // The next x skips the missing slots. For example, 2 missing values put it 3 *
                    // axisSize to the right.
                    float nextVerticalPosition = verticalPosition + (axisSize + missing * axisSize);
                    float nextHorizontalPosition = topPadding + diagramHeight
                            - (diagramItemHeight * nextValue) - lineOffset;
                    ChartLine segment = new ChartLine(verticalPosition, horizontalPosition, nextVerticalPosition, nextHorizontalPosition);
                    segments.add(segment);
                    segmentPaints.addAll(buildSegmentPaths(segment, values[i], nextValue));
                    addPoint(i, floatValue, verticalPosition, horizontalPosition);
                }
            }
        }
    }

    /**
     * Walks along the segment by each band's fraction. For example, fractions 0.2, 0.6 and 0.2 on
     * an x span from 0 to 100 give pieces 0–20, 20–80 and 80–100.
     */
    private List<Pair2<ChartLine,Paint>> buildSegmentPaths(ChartLine segment, float yValue, float nextYValue) {
        List<Pair2<ChartLine,Paint>> paints = new ArrayList<>();
        float segmentA = segment.startX;
        float segmentB = segment.startY;
        float segmentC = segment.endX;
        float segmentD = segment.endY;

        float dx = segmentC-segmentA;
        float dy = segmentD-segmentB;

        List<Pair2<Float,Integer>> gradientSegments = computeGradientSegments(yValue, nextYValue);
        float currentA = segmentA;
        float currentB = segmentB;
        for (int i = 0; i < gradientSegments.size(); i++) {
            Pair2<Float, Integer> colorSegmentData = gradientSegments.get(i);
            float colorSegment = colorSegmentData.first;
            int pix = colorSegmentData.second;

            float currentX = currentA+dx*colorSegment;
            float currentY = currentB+dy*colorSegment;
            // The last piece snaps to the exact endpoint, so float rounding in the fractions
            // leaves no gap.
            if (i == gradientSegments.size()-1) {
                currentX = segmentC;
                currentY = segmentD;
            }
            ChartLine currentSegment = new ChartLine(currentA, currentB, currentX, currentY);
            Paint paint = createLinePaint(pix);
            paints.add(new Pair2<>(currentSegment, paint));
            currentA = currentX;
            currentB = currentY;
        }

        return paints;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.gradientArea != null) {
            canvas.drawPath(gradientArea.first, gradientArea.second);
        }
        if (this.gridPaths != null) {
            for (Pair2<Path,Paint> pair : gridPaths) {
                canvas.drawPath(pair.first, pair.second);
            }
        }
        if (this.segmentPaints != null) {
            drawSegments(canvas, this.segmentPaints);
        }
        if (this.pointCircles != null) {
            // Every halo is drawn before any colored dot, so one dot's halo never covers a
            // neighbouring dot's color.
            for (Pair2<ChartDot, Paint> pair: pointCircles) {
                ChartDot dot = pair.first;
                canvas.drawCircle(dot.x, dot.y, pointRadius, circlePaint);
            }
            for (Pair2<ChartDot, Paint> pair: pointCircles) {
                ChartDot dot = pair.first;
                canvas.drawCircle(dot.x, dot.y, dot.radius, pair.second);
            }
        }
        if (this.topLabels != null) {
            for (ChartLabel chartLabel: topLabels) {
                canvas.drawText(chartLabel.text, chartLabel.x, chartLabel.y, chartLabel.paint);
            }
        }
        if (this.bottomLabels != null) {
            for (ChartLabel chartLabel: bottomLabels) {
                canvas.drawText(chartLabel.text, chartLabel.x, chartLabel.y, chartLabel.paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A size change before any data has nothing to lay out.
        if (chartData != null) {
            recalculateLayout();
        }
    }

    /**
     * This and the two padding setters do not rebuild the layout. The new values apply at the next
     * setChartData call or size change.
     */
    public void setGradientRatio(float gradientDayRatio, float gradientNightRatio) {
        gradientRatio = ViewUtils.isDarkMode(getContext())?gradientNightRatio:gradientDayRatio;
    }

    public void setExtraPadding(int extraLeft, int extraRight) {
        extraPaddingLeft = extraLeft;
        extraPaddingRight = extraRight;
    }

    public void setHorizontalPadding(int leftP, int rightP) {
        paddingLeft = leftP;
        paddingRight = rightP;
    }

    public void setChartData(ChartConfig configuration) {
        chartData = configuration;
        // The thresholds and colors must be set before recalculateLayout, because building the
        // segments and dots reads them.
        yValues = configuration.getYValues();
        colors = configuration.getColors();
        recalculateLayout();
        invalidate();
    }



}
