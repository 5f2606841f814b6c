/*
 * Draws a line chart of two joined value rows, the Y-row values first and then the X-row values,
 * across a padded plot area, with horizontal guidelines, icons at the left edge, numbered labels
 * along the bottom and a dashed vertical divider between the two rows. setChartData and
 * onSizeChanged call updateAll, which rebuilds every geometry list in a fixed order once the view
 * has a size; onDraw only paints those prebuilt lists. Line and dot colors come from matching
 * values against thresholds. Line pieces, dots and the area fill left of the divider are blended
 * 70% toward lineColor, and the fill under the curve is split into two paths at the divider.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.charts.data.ChartSeries;
import net.syravo.model2.Pair2;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class LineChartView extends View {

    /**
     * Source of all values. It stays null until setChartData. buildGuidelines, buildLabels and
     * getMonthDividerX dereference it without a check, so updateAll must only run once it is set,
     * as onSizeChanged ensures.
     */
    ChartSeries chartData = null;

    // drawable elements
    private List<Drawable> icons;
    /**
     * Unsplit lines, one per pair of neighbouring valid values. They are used only to outline the
     * area fills.
     */
    private List<ChartLine> lineSegments;
    /**
     * Colored sub-pieces of lineSegments, split at color thresholds and at the divider, and drawn
     * in list order.
     */
    private List<Pair2<ChartLine, Paint>> segmentLines;
    private List<Pair2<ChartLine, Paint>> guidelines;
    /**
     * One dot per visible valid value, each with its own paint because dot colors differ.
     */
    private List<Pair2<ChartDot, Paint>> points;
    private List<ChartLabel> labels;
    /**
     * Dashed divider path with its paint; null when there are no Y-row values.
     */
    private Pair2<Path, Paint> monthDividerPath;
    private Pair2<Path, Paint> leftAreaFill;
    private Pair2<Path, Paint> rightAreaFill;

    // colors
    private float[] thresholds;
    /**
     * Colors by bucket index. It must hold at least as many entries as thresholds, since
     * splitColorRange and colorForValue both index it up to thresholds.length - 1.
     */
    private int[] thresholdColors;
    /**
     * Bottom color of both fill gradients, and the color of the ring drawn under each dot.
     */
    private int fillColor;
    /**
     * Color mixed in at 70% for everything left of the divider.
     */
    private int lineColor;

    // dimensions in pixels
    private int bottomPadding = dpToPx(20);
    /**
     * Like bottomPadding, these initializers run after super(context, attrs), so getContext()
     * inside dpToPx is already available.
     */
    private int topPadding = dpToPx(16);
    private int rightPadding = dpToPx(5);
    private int leftMargin = dpToPx(30);
    /**
     * One dp more than pointRadius, so the ring drawn under each dot shows as a border about 1 dp
     * wide.
     */
    private int outlineRadius = dpToPx(5) + 1;
    private int pointRadius = dpToPx(4) + 1;
    private int iconPadding = dpToPx(5);
    private int dividerStrokeWidth = dpToPx(2);
    private int dashOn = dpToPx(5);
    private int dashOff = dpToPx(4);
    private int dashPhase = dpToPx(2);
    /**
     * Baseline y of the chart title drawn above the divider.
     */
    private int labelY = dpToPx(10);

    // paints
    private Paint pointOutlinePaint;

    // alloc paints
    private Paint createLinePaint(@ColorInt int color) {
        // Each colored piece gets a fresh paint from this method, with a round stroke 2 dp wide.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dpToPx(2));

        return paint;
    }

    private Paint getLabelPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.text_gray));
        paint.setTextSize(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.text_chart_labels_size));
        // Centered alignment makes a label's x its horizontal midpoint, so labels can be placed at
        // the same x as the points.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Only colors and the outline paint are set here. All geometry waits for setChartData and a
     * known size.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillColor = ContextCompat.getColor(getContext(), R.color.transparent);

        // paints
        pointOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointOutlinePaint.setColor(fillColor);

        lineColor = ContextCompat.getColor(getContext(), R.color.white);
    }

    /**
     * Returns the share of the value range start..end that falls into each threshold bucket,
     * together with that bucket's color, ordered from start to end. A value's bucket index is the
     * number of thresholds, the last one excluded, that it reaches. Example with thresholds
     * {2,4,6}: start 1 and end 5 give buckets 0 and 2, and pieces of 0.25 (1 to 2), 0.5 (2 to 4)
     * and 0.25 (4 to 5). For start 5 and end 1, the same pieces come back in reverse order.
     */
    private List<Pair2<Float, Integer>> splitColorRange(float start, float end) {
        List<Pair2<Float, Integer>> split = new ArrayList<>();

        // find indices of the colors delimiters within the range
        // these are used to split the range and assign proper colors
        int startIndex = 0;
        int endIndex = 0;
        // Excluding the last threshold keeps bucket indices within 0..thresholds.length-1.
        for (int i = 0; i < thresholds.length-1; i++) {
            if (start >= thresholds[i]) startIndex = i+1;
            if (end >= thresholds[i]) endIndex = i+1;
        }

        float fullBoxLength = Math.abs(start - end);
        int boxCount = Math.abs(startIndex - endIndex);
        // Equal indices also count as not ascending. The swap then changes nothing that is used,
        // because the single-bucket branch ignores start and end.
        boolean ascending = startIndex < endIndex;

        // assign  the order of colors differently depending on the sign of the range
        if (!ascending) {
            // swap start and end
            float temp = start;
            start = end;
            end = temp;

            // Swapping the indices as well lets one ascending walk serve both directions;
            // prepending below restores the original order.
            int itemp = startIndex;
            startIndex = endIndex;
            endIndex = itemp;
        }

        // if start and end are in the same bucket
        if (startIndex == endIndex) {
            int color = thresholdColors[startIndex];
            split.add(new Pair2<>(1F, color));
        } else {
            // Walks boxCount + 1 buckets. Each piece except the last ends at its bucket's upper
            // threshold, capped at end, and the last piece takes what remains, so the fractions
            // add up to 1.
            for (int i = startIndex; i <= startIndex + boxCount; i++) {
                float leftEdge = thresholds[i];

                float boxLength = (i == startIndex + boxCount) ? end - start : Math.min(leftEdge - start, end - start);
                // fullBoxLength is nonzero here, because values in different buckets must differ.
                float percentage = boxLength / fullBoxLength;
                int color = thresholdColors[i];
                if (ascending) {
                    split.add(new Pair2<>(percentage, color));
                } else {
                    // In the descending case, prepending puts the highest bucket first, matching a
                    // line that falls from start to end.
                    split.add(0, new Pair2<>(percentage, color));
                }

                // assign current edge as the end of the new starting box
                start = leftEdge;
            }
        }
        return split;
    }

    /**
     * Points sit at leftMargin + i * step. Here the step comes from the highlights and X counts,
     * and the divider lands half a step before index yValues.length. Example: a 300 px span over
     * 11 entries gives a 30 px step, and 4 Y values put the divider at leftMargin + 105. Returns 0
     * when there are no Y values.
     */
    private float getMonthDividerX() {
        float positionX = 0;
        if (chartData.getYValues().length > 0) {
            int rowLetters = chartData.getHighlights().length + chartData.getXValues().length;
            int lineWidthActual = getWidth() - leftMargin - rightPadding;
            float lineWidth = lineWidthActual / (float)(rowLetters - 1);

            positionX = leftMargin - lineWidth / 2 + lineWidth * chartData.getYValues().length;
        }
        return positionX;
    }

    // for points with appropriate color
    private int colorForValue(float value) {
        // Returns the color of the first threshold strictly above value, or the last color when
        // none is. With thresholds {2,4,6}, 1 maps to index 0, 4 to index 2 and 9 to index 2,
        // which matches the buckets of splitColorRange.
        int i = 0;
        int lastGreaterBox = 0;
        while(i < thresholds.length) {
            if (thresholds[i] > value) {
                return thresholdColors[i];
            } else {
                lastGreaterBox = i;
                i++;
            }
        }
        return thresholdColors[lastGreaterBox];
    }

    /**
     * -1 marks a missing value. Returns 0 when the array is empty or every entry is missing.
     */
    private int lastValidIndex(float[] values) {
        int lastIndex = 0;
        for (int i = 0; i < values.length; i++)
            if (values[i] != -1) lastIndex = i;
        return lastIndex;
    }

    /**
     * Counts the -1 entries right after index. The caller must ensure a valid value follows, as
     * buildSegments does by calling this only before lastValidIndex; otherwise the scan runs past
     * the array.
     */
    private int countGapAfter(float[] segment, int index) {
        int gap = 0;
        int i = 1;
        while (segment[index + i] == -1) {
            gap++;
            i++;
        }
        return gap;
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    /**
     * Adds a dot only when the flag array exists, covers index and flags it, and the value is not
     * -1. Here the points parameter is the flag array and this.points is the dot list. Dots left
     * of the divider take the value's color blended 70% toward lineColor. The radius comes from
     * the pointRadius field, not the half-step local of buildSegments.
     */
    private void addPoint(boolean[] points, int index, float ordinate, float x, float y, float monthDividerX) {
        if (points != null)
        if (index < points.length && points[index]) {
            if (ordinate != -1) {
                Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                if (x < monthDividerX) {
                    int color = colorForValue(ordinate);
                    int blended = ColorUtils.blendARGB(color, lineColor, 0.7F);
                    linePaint.setColor(blended);
                } else {
                    linePaint.setColor(colorForValue(ordinate));
                }
                ChartDot point = new ChartDot(x, y, pointRadius);
                this.points.add(new Pair2<>(point, linePaint));
            }
        }
    }

    private void updateAll() {
        // Skipped until layout gives the view a size; onSizeChanged calls this again at that
        // point.
        if (getHeight() <= 0 || getWidth() <= 0) return;

        // ORDER MATTERS

        buildGuidelines();

        // buildAreaPaths reads the lineSegments built here, so it must follow.
        buildSegments();

        buildAreaPaths();

        buildIcons();

        buildLabels();

        // Appends the title to the labels list that buildLabels recreates, so it must come after
        // buildLabels.
        buildMonthDivider();
    }

    // create paths for fill gradients
    private void buildAreaPaths() {
        // Cleared first, so a chart without segments draws no stale fill.
        leftAreaFill = null;
        rightAreaFill = null;

        if (lineSegments == null || lineSegments.isEmpty()) return;

        Path forLeftAreaFilling = new Path();
        Path forRightAreaFilling = new Path();
        // where monthDivider is placed, the gradient should be split
        float splitAt = getMonthDividerX();

        ChartLine firstSegment = lineSegments.get(0);
        ChartLine lastSegment = lineSegments.get(lineSegments.size() - 1);

        // Both paths start on the baseline under the first point. Each can then close into a
        // region bounded by the curve and the baseline.
        forLeftAreaFilling.moveTo(firstSegment.x1, getHeight() - bottomPadding);
        forRightAreaFilling.moveTo(firstSegment.x1, getHeight() - bottomPadding);

        for (ChartLine segment : lineSegments) {
            if (segment.x1 >= splitAt || segment.x2 >= splitAt) {
                if (segment.x1 >= splitAt && segment.x2 >= splitAt) {
                    // segment is on the right from split
                    forRightAreaFilling.lineTo(segment.x1, segment.y1);
                    forRightAreaFilling.lineTo(segment.x2, segment.y2);
                } else {
                    // segment contains split
                    // scale the splitAt position and place it onto the line
                    float middleYCoordinate = (splitAt - segment.x1) * (segment.y2 - segment.y1) / (segment.x2 - segment.x1) + segment.y1;

                    forLeftAreaFilling.lineTo(segment.x1, segment.y1);
                    forLeftAreaFilling.lineTo(splitAt, middleYCoordinate);
                    // The left region runs down the divider to the baseline and closes. The right
                    // region restarts there with moveTo.
                    forLeftAreaFilling.lineTo(splitAt, getHeight() - bottomPadding);
                    forLeftAreaFilling.close();

                    forRightAreaFilling.moveTo(splitAt, getHeight() - bottomPadding);
                    forRightAreaFilling.lineTo(splitAt, middleYCoordinate);
                    forRightAreaFilling.lineTo(segment.x2, segment.y2);
                }

            } else {
                // segment is on the left from split
                forLeftAreaFilling.lineTo(segment.x1, segment.y1);
                forLeftAreaFilling.lineTo(segment.x2, segment.y2);
            }
        }

        // Closes whichever region still ends on the curve by dropping to the baseline under the
        // last point. The other region is already closed or has no area.
        if (lastSegment.x2 >= splitAt) {
            // last point is on the right of split
            forRightAreaFilling.lineTo(lastSegment.x2, getHeight() - bottomPadding);
            forRightAreaFilling.close();
            forLeftAreaFilling.close();
        } else if (lastSegment.x2 < splitAt) {
            // last point is on the left of split
            forLeftAreaFilling.lineTo(lastSegment.x2, getHeight() - bottomPadding);
            forLeftAreaFilling.close();
            forRightAreaFilling.close();
        }

        Paint leftAreaPaint = new Paint();
        leftAreaPaint.setColor(fillColor);
        leftAreaPaint.setStyle(Paint.Style.FILL);

        // Top color of the fill: the color of the chart's maximum value, mixed 40% toward
        // fillColor.
        int blendedColor = ColorUtils.blendARGB(colorForValue(chartData.getMaxValue() + .001F), fillColor, .4F); // epsilon value to get to the upper range
        Paint rightAreaPaint = new Paint();
        Paint leftGradientPaint = new Paint();
        // This local shadows the field. The left fill mixes 70% toward this.lineColor, matching
        // the left line pieces.
        int lineColor = ColorUtils.blendARGB(blendedColor, this.lineColor, 0.7F);
        // Vertical gradients run from the top edge (y 0) down to the baseline, fading to
        // fillColor; MIRROR repeats them reversed below the baseline.
        leftGradientPaint.setShader(new LinearGradient(0, 0, 0, getHeight() - bottomPadding, lineColor, fillColor, Shader.TileMode.MIRROR));
        rightAreaPaint.setShader(new LinearGradient(0, 0, 0, getHeight() - bottomPadding, blendedColor, fillColor, Shader.TileMode.MIRROR));

        leftAreaFill = new Pair2<>(forLeftAreaFilling, leftGradientPaint);
        rightAreaFill = new Pair2<>(forRightAreaFilling, rightAreaPaint);

    }

    /**
     * Builds chartData.getWidth() horizontal lines, evenly spaced from topPadding down to height -
     * 1 - bottomPadding, each running from x 0 to the right padding. Example: height 200 with
     * paddings of 16 and 20 and 5 lines gives a step of 163 / 4 = 40.75 px.
     */
    private void buildGuidelines() {
        guidelines = new ArrayList<>();

        final int numberOfGuidelines = chartData.getWidth();
        // each guideline is spaced on equal heights
        float segmentHeight = (getHeight() - 1 - bottomPadding - topPadding) / (float) (numberOfGuidelines - 1);
        Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.chart_guideline));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // A stroke width of 0 draws a hairline one pixel wide.
        linePaint.setStrokeWidth(0);

        // the lines start at [0, topPadding], and end at [getWidth - rightPadding, ...]
        for (int i = 0; i < numberOfGuidelines; i++) {
            float boxTop = i * segmentHeight + topPadding;
            ChartLine segment = new ChartLine(0, boxTop, getWidth() - rightPadding, boxTop);
            guidelines.add(new Pair2<>(segment, linePaint));
        }
    }

    /**
     * Places numbered labels at the same x positions as the points, Y-row entries first and X-row
     * entries after them, on a baseline 2 px above the bottom edge.
     */
    private void buildLabels() {
        labels = new ArrayList<>();

        float[] firstRowLabels = chartData.getXValues();
        float[] secondRowLabels = chartData.getYValues();

        int rowLetters = firstRowLabels.length + secondRowLabels.length;

        Paint linePaint = getLabelPaint();

        int lineWidthActual = getWidth() - leftMargin - rightPadding;
        float segmentWidth = lineWidthActual / (float)(rowLetters - 1);
        float leftEdge = leftMargin - segmentWidth / 2;
        float textPositionY = getHeight() - 2;

        // reduce the amount of displayed labels to prevent overlapping
        int drawMaxEveryX = 2;
        if (rowLetters < 11) {
            drawMaxEveryX = 1;
        } else if (rowLetters >= 22) {
            drawMaxEveryX = 3;
        }

        // Y-row labels count up from chartData.getBottomPadding() and X-row labels from
        // chartData.getTopPadding(), each starting from its own base.
        int firstRowIndex = chartData.getBottomPadding();
        // counter runs across both loops, so the thinning continues evenly across the divider.
        int counter = 0;
        for (int i = 0; i < secondRowLabels.length; i++) {
            float x = leftEdge + i * segmentWidth + segmentWidth / 2;
            int displayIndex = counter++;
            if (displayIndex % drawMaxEveryX == 0)
                labels.add(new ChartLabel(String.valueOf(i + firstRowIndex), x, textPositionY, linePaint));
        }
        int secondRowIndex = chartData.getTopPadding();
        for (int i = 0; i < firstRowLabels.length; i++) {
            float x = leftEdge + (i + secondRowLabels.length) * segmentWidth + segmentWidth / 2;
            int displayIndex = counter++;
            if (displayIndex % drawMaxEveryX == 0)
                labels.add(new ChartLabel(String.valueOf(i + secondRowIndex), x, textPositionY, linePaint));
        }

        // shift the last label to the left a bit to display it fully
        if (labels.size() > 1 && (rowLetters - 1) % drawMaxEveryX == 0) {
            ChartLabel labelToEdit = labels.get(labels.size() - 1);
            labelToEdit.x -= dpToPx(4);
        }
    }

    /**
     * Stacks the icons from top to bottom in equal slices of the plot height, each a square at the
     * left edge inset by iconPadding. A slot keeps its index even when its icon is null or has no
     * constant state, so the other icons stay in place.
     */
    private void buildIcons() {
        icons = new ArrayList<>();

        if (chartData == null) return;
        if (chartData.getIcons() == null) return;
        if (chartData.getIcons().length <= 0) return;

        Drawable[] orig = chartData.getIcons();

        float segmentHeight = (float) (getHeight() - bottomPadding - topPadding) / orig.length;
        for (int i = 0; i < orig.length; i++) {
            Drawable icon = orig[i];
            if (icon == null) continue;
            Drawable.ConstantState constantState = icon.getConstantState();
            if (constantState == null) continue;
            icon = constantState.newDrawable(); // keep the original drawable untouched

            int size = (int) segmentHeight - iconPadding * 2;
            int x = 0;
            int y = (int) (segmentHeight * i + iconPadding) + topPadding;
            icon.setBounds(x, y, x + size, y + size);
            icons.add(icon);
        }
    }

    /**
     * Joins the Y-row and X-row values, and the highlight and visibility flags in the same order,
     * into one sequence. For each valid value it then builds a line to the next valid value across
     * any -1 gaps, that line's colored pieces, and the value's dot.
     */
    private void buildSegments() {
        segmentLines = new ArrayList<>();
        lineSegments = new ArrayList<>();
        points = new ArrayList<>();

        if (chartData == null)  return;

        float[] firstRowLabels = chartData.getXValues();
        float[] secondRowLabels = chartData.getYValues();
        float[] lineChartPoints = new float[firstRowLabels.length + secondRowLabels.length];

        System.arraycopy(secondRowLabels, 0, lineChartPoints, 0, secondRowLabels.length);
        System.arraycopy(firstRowLabels, 0, lineChartPoints, secondRowLabels.length, firstRowLabels.length);

        boolean[] values = chartData.getVisibility();
        boolean[] highlights = chartData.getHighlights();
        // This local flag array shadows the dot-list field; addPoint reaches the list through
        // this.points.
        boolean[] points = new boolean[highlights.length + values.length];
        System.arraycopy(highlights, 0, points, 0, highlights.length);
        System.arraycopy(values, 0, points, highlights.length, values.length);

        int numberOfDelimiters = chartData.getHeight();

        int lastValidIndex = lastValidIndex(lineChartPoints);

        int rowLetters = lineChartPoints.length;
        // spaces between 2 points on the X axis
        float lineLength = (getWidth() - leftMargin - rightPadding) / (float)(rowLetters-1);
        // This is half a step, not the dot radius field; leftEdge + pointRadius puts index 0
        // exactly at leftMargin.
        float pointRadius = lineLength / 2;
        float leftEdge = leftMargin - pointRadius;
        float lineHeight = getHeight() - bottomPadding - topPadding;
        // spaces on Y axis between possible values
        float boxHeight = (lineHeight) / (float) (numberOfDelimiters + 1);
        float boxRadius = boxHeight / 2;

        for (int i = 0; i < lineChartPoints.length; i++) {
            if (lineChartPoints[i] == -1) continue;

            float x = leftEdge + i * lineLength + pointRadius;
            float y = topPadding + lineHeight - lineChartPoints[i] * boxHeight - boxRadius;

            // moment did not occur yet, do not draw segments
            if (i >= lastValidIndex) {
                // last valid point: add its dot and stop
                addPoint(points, i, lineChartPoints[i], x, y, getMonthDividerX());
                return;
            }

            // A gap of NACount missing values stretches the line over NACount + 1 steps; values 2,
            // -1, -1, 3 give one line from index 0 to index 3.
            int NACount = countGapAfter(lineChartPoints, i);
            float endY = topPadding + lineHeight - lineChartPoints[i + 1 + NACount] * boxHeight - boxRadius;
            ChartLine segment = new ChartLine(x, y, x + lineLength + NACount * lineLength, endY);
            lineSegments.add(segment);

            // these divided segments are used to draw colorful lines
            List<Pair2<ChartLine, Paint>> dividedLines = createSegments(segment, lineChartPoints[i], lineChartPoints[i + 1 + NACount], getMonthDividerX());
            // Colored pieces go to segmentLines, while the whole line stays in lineSegments for
            // the area fill.
            segmentLines.addAll(dividedLines);

            addPoint(points, i, lineChartPoints[i], x, y, getMonthDividerX());
        }
    }

    @SuppressWarnings("ConstantConditions") // if called from updateAll(), chartData IS NOT NULL
    private void buildMonthDivider() {
        monthDividerPath = null;

        // thin dashed line above first current month's entry
        if (chartData == null || chartData.getYValues().length <= 0) return;

        Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.gray_very_light));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dividerStrokeWidth);
        linePaint.setPathEffect(new DashPathEffect(new float[] { dashOn, dashOff }, dashPhase));

        // aligned with segments, so lines do not overflow on smaller dpi
        int segmentPadding = ViewUtils.dpToPx(2, getContext());

        int numberOfGuidelines = chartData.getWidth();
        float segmentHeight = (getHeight() - 1 - bottomPadding - topPadding) / (float) (numberOfGuidelines - 1);
        float X = getMonthDividerX();
        Path p = new Path();
        p.moveTo(X, topPadding + segmentPadding);
        // segmentHeight * (n - 1) + topPadding is the y of the bottom guideline from
        // buildGuidelines.
        p.lineTo(X, segmentHeight * (numberOfGuidelines - 1) + topPadding - segmentPadding);

        String testText = chartData.getTitle();
        // Appends to the list that buildLabels has just created; the title is centered on the
        // divider at labelY.
        if (testText != null) labels.add(new ChartLabel(testText, X, labelY, getLabelPaint()));

        monthDividerPath = new Pair2<>(p, linePaint);
    }

    // create a list of lines IN ORDER from start to end, to be drawn above one another
    // split the line at each color threshold within its value range
    private List<Pair2<ChartLine, Paint>> createSegments(ChartLine line, float startValue, float endValue, float splitLine) {
        // Applies each color box's share of the value range to the line's x and y lengths. This
        // works because the line is straight and y depends linearly on the value.
        List<Pair2<ChartLine, Paint>> split = new ArrayList<>();

        float lengthX = line.x2 - line.x1;
        float lengthY = line.y2 - line.y1;

        List<Pair2<Float, Integer>> colorBoxes = splitColorRange(startValue, endValue);

        float startX = line.x1;
        float startY = line.y1;
        for (int i = 0; i < colorBoxes.size(); i++) {
            Pair2<Float, Integer> colorBox = colorBoxes.get(i);
            float percentage = colorBox.first;
            int color = colorBox.second;

            float newX = startX + (percentage * lengthX);
            float newY = startY + (percentage * lengthY);

            // for borderline case with roundingErrors, final coordinates are always taken explicitly
            if (i == colorBoxes.size() - 1) {
                newX = line.x2;
                newY = line.y2;
            }

            // The split point is the right edge of the dashed divider, half its stroke width past
            // its center, so the lighter left color reaches all the way under the dash.
            float splitLineStart = splitLine + dividerStrokeWidth / 2f;

            if (startX >= splitLineStart || newX >= splitLineStart) {
                if (startX >= splitLineStart && newX >= splitLineStart) {
                    // segment is on the right from split
                    ChartLine currentLine = new ChartLine(startX, startY, newX, newY);
                    Paint linePaint = createLinePaint(color);
                    split.add(new Pair2<>(currentLine, linePaint));
                } else {
                    // segment contains split
                    // scale the splitLine position and place it onto the line
                    float splitLineY = (splitLineStart - startX) * (newY - startY) / (newX - startX) + startY;

                    ChartLine leftLine = new ChartLine(startX, startY, splitLineStart, splitLineY);
                    // The left part gets the color blended 70% toward lineColor; the right part
                    // gets the plain color.
                    int leftColor = ColorUtils.blendARGB(color, this.lineColor, 0.7F);
                    Paint leftLinePaint = createLinePaint(leftColor);
                    split.add(new Pair2<>(leftLine, leftLinePaint));

                    ChartLine rightLine = new ChartLine(splitLineStart, splitLineY, newX, newY);
                    Paint rightLinePaint = createLinePaint(color);
                    split.add(new Pair2<>(rightLine, rightLinePaint));
                }
            } else {
                // segment is on the left from split
                ChartLine currentLine = new ChartLine(startX, startY, newX, newY);
                int linePaintColor = ColorUtils.blendARGB(color, this.lineColor, 0.7F);
                Paint linePaint = createLinePaint(linePaintColor);
                split.add(new Pair2<>(currentLine, linePaint));
            }

            // Each piece starts where the previous one ended, so the pieces join without gaps.
            startX = newX;
            startY = newY;
        }
        return split;
    }

    private void drawSegments(@NonNull Canvas canvas, @NonNull List<Pair2<ChartLine, Paint>> segments) {
        for (Pair2<ChartLine, Paint> line : segments) {
            canvas.drawLine(line.first.x1, line.first.y1, line.first.x2, line.first.y2, line.second);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints from back to front: fills, guidelines, icons, colored lines, dot rings, dots, the
        // divider and finally labels, so text stays on top.
        super.onDraw(canvas);

        // draw surfaces under lines if available
        if (leftAreaFill != null) {
            canvas.drawPath(leftAreaFill.first, leftAreaFill.second);
        }
        if (rightAreaFill != null) {
            canvas.drawPath(rightAreaFill.first, rightAreaFill.second);
        }

        if (guidelines != null) {
            drawSegments(canvas, guidelines);
        }

        if (icons != null)
        for (Drawable icon : icons) {
            icon.draw(canvas);
        }

        // draw colorful lines segments from left to right
        if (segmentLines != null) {
            drawSegments(canvas, segmentLines);
        }

        // outline under each point, its radius should be bigger than pointRadius to show
        if (points != null) {
            // draw outlines first, so they are not above the points
            for (Pair2<ChartDot, Paint> dot : points) {
                canvas.drawCircle(dot.first.x, dot.first.y, outlineRadius, pointOutlinePaint);
            }
            // draw the points themselves
            for (Pair2<ChartDot, Paint> dot : points) {
                canvas.drawCircle(dot.first.x, dot.first.y, dot.first.radius, dot.second);
            }
        }

        if (monthDividerPath != null)
        canvas.drawPath(monthDividerPath.first, monthDividerPath.second);

        if (labels != null)
        for (ChartLabel label : labels) {
            canvas.drawText(label.text, label.x, label.y, label.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds all geometry for the new size; before setChartData there is nothing to build.
        if (chartData != null) updateAll();
    }

    public void setChartData(ChartSeries data) {
        // data must be non-null; its sizes become the thresholds and its colors the bucket colors.
        // The chart is built at once if the view is laid out, otherwise onSizeChanged builds it
        // later; invalidate schedules the redraw.
        chartData = data;
        thresholds = data.getSizes();
        thresholdColors = data.getColors();
        updateAll();
        invalidate();
    }
}
