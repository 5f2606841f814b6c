/*
 * Draws a horizontal scale: a guideline with optional tick marks, a row of dots whose size depends
 * on each count, and a few text labels below the row that are chosen so they do not overlap. init
 * sets the pixel sizes and paints. prepareChart turns the data and the current view size into
 * pixel positions, stored in dotList, tickPositions and labelList. drawChart only replays those
 * lists, so prepareChart must run before drawChart. Positions in the data are fractions of the
 * content width measured from startX.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.syravo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseChartView;
import unnamed.ChartPoint;
import unnamed.MathUtils;
import unnamed.ScaleDistributionData;
import unnamed.ScaleDistributionLabel;
import unnamed.ViewUtils;

public class ScaleDistributionChartView extends BaseChartView<ScaleDistributionData> {

    public Paint guidelinePaint, tickPaint, emptyDotPaint, filledDotPaint, countTextPaint, labelPaint;
    /**
     * Pixel sizes, converted from dp in init.
     */
    public int rowHeight, minDotSize, emptyDotSize, dotGap, tickHalfLength, labelGap;
    public float startX, endX, centerY, textBaselineOffset;
    public ArrayList<ChartPoint> dotList;
    public ArrayList<Float> tickPositions;
    public ArrayList<ScaleDistributionLabel> labelList;

    public ScaleDistributionChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        rowHeight = dpToPx(50);
        minDotSize = dpToPx(12);
        emptyDotSize = dpToPx(8);
        dotGap = dpToPx(2);
        tickHalfLength = dpToPx(4);
        labelGap = dpToPx(4);

        int guidelineColor = context.getColor(R.color.chart_guideline);
        int labelSize = context.getResources().getDimensionPixelSize(R.dimen.text_chart_labels_size);

        guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidelinePaint.setColor(guidelineColor);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(dpToPx(2));

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(guidelineColor);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(dpToPx(1));

        filledDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        filledDotPaint.setStyle(Paint.Style.FILL);
        filledDotPaint.setColor(ViewUtils.getAccentColor(context));

        emptyDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyDotPaint.setStyle(Paint.Style.FILL);
        emptyDotPaint.setColor(guidelineColor);

        countTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countTextPaint.setColor(context.getColor(R.color.white));
        countTextPaint.setTextSize(labelSize);
        countTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        countTextPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(context.getColor(R.color.text_gray));
        labelPaint.setTextSize(labelSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        Paint.FontMetrics fontMetrics = countTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this is minus half the glyph height shift;
        // subtracting it from centerY centres the text vertically on a dot (ascent -12, descent 4
        // gives -4, baseline at centerY + 4).
        textBaselineOffset = (fontMetrics.ascent + fontMetrics.descent) / 2f;
    }

    @Override
    public final void drawChart(Canvas canvas) {
        canvas.drawLine(startX, centerY, endX, centerY, guidelinePaint);

        // This list stays empty unless the layout is PROPORTIONAL.
        for (float x : tickPositions) {
            canvas.drawLine(x, centerY - tickHalfLength, x, centerY + tickHalfLength, tickPaint);
        }

        for (ChartPoint p : dotList) {
            // Positive counts get an accent dot with the count in white; zero or negative counts
            // get a grey dot with no text.
            if (p.count > 0) {
                canvas.drawCircle(p.x, centerY, p.size / 2f, filledDotPaint);
                if (p.label != null) {
                    canvas.drawText(p.label, p.x, centerY - textBaselineOffset, countTextPaint);
                }
            } else {
                canvas.drawCircle(p.x, centerY, p.size / 2f, emptyDotPaint);
            }
        }

        for (ScaleDistributionLabel l : labelList) {
            canvas.drawText(l.label, l.x, l.y, labelPaint);
        }
    }

    @Override
    public final void prepareChart() {
        // New lists on every call, so positions computed for an earlier size or data set are not
        // kept.
        dotList = new ArrayList<>();
        tickPositions = new ArrayList<>();
        labelList = new ArrayList<>();

        Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
        float labelHeight = labelMetrics.descent - labelMetrics.ascent;
        float contentHeight = rowHeight + labelGap + labelHeight;
        // Centres the dot row plus the label line vertically; the clamp keeps content from
        // starting above the top when the view is too short, so it overflows at the bottom
        // instead.
        float top = Math.max(0f, (getHeight() - contentHeight) / 2f);
        centerY = top + rowHeight / 2f;
        // Insets both ends by half rowHeight so a dot of full rowHeight still fits at fraction 0
        // or 1 (width 500, rowHeight 150 gives content 350, startX 75, endX 425).
        float contentWidth = getWidth() - rowHeight;
        startX = rowHeight / 2f;
        endX = startX + contentWidth;

        ScaleDistributionChartView$Data$Layout layout = data.layout;

        if (ScaleDistributionChartView$Data$Layout.PROPORTIONAL.equals(layout)) {
            for (float fraction : data.tickPositions) {
                tickPositions.add(startX + fraction * contentWidth);
            }
        }

        int maxCount = 0;
        int[] counts = data.counts;
        for (int count : counts) {
            maxCount = Math.max(maxCount, count);
        }
        // The scale never drops below 5, so a small largest count does not get a full-size dot
        // (largest count 2 still gives factor 2/5 = 0.4).
        float dotScaleMax = Math.max(maxCount, 5);

        float maxDotSize;
        float[] dotPositions = data.dotPositions;
        // With one dot or none there is no neighbour to collide with, so the full row height is
        // allowed.
        if (dotPositions.length <= 1) {
            maxDotSize = rowHeight;
        } else {
            float[] dotColumnXs = new float[dotPositions.length];
            for (int i = 0; i < dotColumnXs.length; i++) {
                dotColumnXs[i] = startX + data.dotPositions[i] * contentWidth;
            }
            // Sorting makes the smallest gap between adjacent columns correct even when the
            // positions are not in order.
            Arrays.sort(dotColumnXs);
            float minGap = Float.MAX_VALUE;
            for (int i = 1; i < dotColumnXs.length; i++) {
                minGap = Math.min(minGap, dotColumnXs[i] - dotColumnXs[i - 1]);
            }
            // The largest dot is the closest column spacing minus dotGap, kept between minDotSize
            // and rowHeight; two equal positions give a gap of 0, so minDotSize is used.
            maxDotSize = Math.min(rowHeight, Math.max(minDotSize, minGap - dotGap));
        }

        for (int i = 0; i < data.dotPositions.length; i++) {
            float x = startX + data.dotPositions[i] * contentWidth;
            int count = data.counts[i];
            if (count > 0) {
                // Lies in 0..1 while count is at most dotScaleMax, for example count 3 over 5
                // gives 0.6.
                float dotScaleFactor = (float) count / dotScaleMax;
                float dotSize = MathUtils.lerp(maxDotSize, minDotSize, dotScaleFactor, minDotSize);
                // The count string becomes the text drawn on the dot.
                dotList.add(new ChartPoint(x, dotSize, count, String.valueOf(count)));
            } else {
                dotList.add(new ChartPoint(x, emptyDotSize, 0, null));
            }
        }

        // Places the label baseline so glyph tops sit labelGap below the bottom of the dot row;
        // ascent is negative, so subtracting it moves the baseline down.
        float labelY = centerY + rowHeight / 2f + labelGap - labelMetrics.ascent;
        int labelCount = data.labels.length;
        if (labelCount == 0) {
            return;
        }

        // Candidate labels: first, middle (odd count only) and last
        List<Integer> focusIndexes = new ArrayList<>();
        focusIndexes.add(0);
        // A middle index is added only for odd counts of 3 or more (5 labels give 0, 2, 4); a
        // single label makes labelCount / 2 equal to 0, which would repeat index 0.
        if (labelCount % 2 != 0 && labelCount / 2 != 0) {
            focusIndexes.add(labelCount / 2);
        }
        // With one label the last index is 0, already added.
        if (labelCount - 1 != 0) {
            focusIndexes.add(labelCount - 1);
        }
        float gap = dpToPx(6);
        // The left edge of these bounds is the limit that a middle label must stay clear of, by
        // gap.
        float[] focusBounds = getLabelBounds(pickItem(focusIndexes.size() - 1, focusIndexes), contentWidth);
        float prevRight = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < focusIndexes.size(); i++) {
            int index = focusIndexes.get(i);
            float[] bounds = getLabelBounds(index, contentWidth);
            // First and last labels are always shown; others only when they don't overlap neighbours
            boolean isForegroundAllowed = i == 0 || i == focusIndexes.size() - 1
                    || (bounds[0] >= prevRight + gap && bounds[1] <= focusBounds[0] - gap);
            // prevRight moves only when a label is shown, so a skipped label does not push later
            // ones to the right.
            if (isForegroundAllowed) {
                labelList.add(new ScaleDistributionLabel(data.labels[index], bounds[0], labelY));
                prevRight = bounds[1];
            }
        }
    }

    /**
     * Centres label index on its fraction in data.tickPositions (used in both layouts, so there
     * must be an entry for every label index), then shifts it to end by the view width and to
     * start at 0 or later. Width 400, centre 390, label 60 gives min(360, 340) = 340; a label
     * wider than the view starts at 0.
     */
    public final float[] getLabelBounds(int index, float width) {
        float centerX = startX + width * data.tickPositions[index];
        float labelWidth = labelPaint.measureText(data.labels[index]);
        float start = Math.max(0, Math.min(centerX - labelWidth / 2f, getWidth() - labelWidth));
        return new float[]{start, start + labelWidth};
    }

    /**
     * Delegates to MathUtils.pickItem with the same arguments.
     */
    private static Integer pickItem(int position, List<Integer> items) {
        return MathUtils.pickItem(position, items);
    }
}
