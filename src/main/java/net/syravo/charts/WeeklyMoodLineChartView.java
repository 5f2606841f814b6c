/*
 * Draws a weekly chart from a ChartRenderData: horizontal grid lines, dashed vertical dividers
 * that split the width into slots, icons down the left edge, a gray polyline with small dots
 * through one value per slot, colored mood markers per slot, and labels under the slots.
 * recalculate runs the builders in a fixed order because they share state. buildGridLines sets
 * stepY and offsetY, buildDividers sets stepX and offsetX, and the later builders read them.
 * buildMoodMarkers also appends badge counts to the list that buildLabels creates. onDraw only
 * replays the lists, and only once chart data is set.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.charts.data.ChartRenderData;
import net.syravo.model.WeekdayFloats;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class WeeklyMoodLineChartView extends View {

    private ChartRenderData chartData;

    //sizes
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    private int dividerBottomPadding;
    private int leftPadding;
    private int iconMargin;
    /**
     * Pixel sizes set in the constructor. Side-by-side mood markers of radius smallMarkerRadius
     * sit 2 * markerSpacing apart, and lineMarkerRadius is the radius of the dots on the polyline.
     */
    private float markerSpacing;
    private float smallMarkerRadius;
    private float lineMarkerRadius;

    //offsets
    private float offsetX;
    /**
     * Half a step in each direction, set by buildGridLines and buildDividers; adding them centers
     * a point inside its cell rather than on a line.
     */
    private float offsetY;

    //steps
    private float stepX;
    /**
     * Spacing between grid lines (stepY) and between dividers (stepX), computed during recalculate
     * and 0 until it runs.
     */
    private float stepY;

    //paints
    private Paint gridPaint;
    /**
     * Dashed hairline for the dividers: 10 px on and 6 px off, in raw pixels rather than dp.
     */
    private Paint guidePaint = new Paint();
    private Paint labelPaint;
    private Paint linePaint;
    private Paint markerPaint;
    private Map<MoodGroup, Paint> moodPaints;


    /**
     * Rebuilt by recalculate; each is null until it first runs with a non-zero size.
     */
    private List<ChartLine> gridLines;
    private List<Drawable> iconDrawables;
    private List<Path> dividerPaths;
    private Path linePath;
    private List<ChartDot> lineMarkers;
    private List<ChartDot> moodMarkers;
    private List<ChartLabel> labels;

    public WeeklyMoodLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The paints are set up once here. Their stroke widths and dash lengths are raw pixels,
        // unlike the dp sizes below.
        guidePaint.setColor(getResources().getColor(R.color.chart_guideline));
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStrokeWidth(0);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));

        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.chart_guideline));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeJoin(Paint.Join.ROUND);
        gridPaint.setStrokeWidth(0);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.text_gray));
        labelPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.text_chart_labels_size));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.gray_very_light));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(5);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(getResources().getColor(R.color.gray_very_light));

        moodPaints = new HashMap<>();

        //initialize sizes
        topPadding = dpToPx(6);
        rightPadding = dpToPx(0);
        bottomPadding = dpToPx(20);
        dividerBottomPadding = dpToPx(14);
        leftPadding = dpToPx(40);
        iconMargin = dpToPx(5);
        smallMarkerRadius = dpToPx(7);
        markerSpacing = dpToPx(6);
        lineMarkerRadius = dpToPx(3);
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    /**
     * One anti-aliased fill paint per MoodGroup, colored by the group and kept for the life of the
     * view.
     */
    private Paint getMoodPaint(MoodGroup mood) {
        if (!moodPaints.containsKey(mood)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mood.getColor(getContext()));

            moodPaints.put(mood, paint);
        }

        return moodPaints.get(mood);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order sets stacking: grid and dividers at the back, then icons, the polyline, its
        // dots and the mood markers. Labels come last, so badge counts appear over their badges.
        super.onDraw(canvas);

        //only draw if you have chart data
        if (chartData != null) {

            //draw grid lines
            for (ChartLine chartLine : gridLines) {
                canvas.drawLine(chartLine.startX, chartLine.startY, chartLine.endX, chartLine.endY, gridPaint);
            }

            //draw dividers
            for (Path path : dividerPaths) {
                canvas.drawPath(path, guidePaint);
            }

            //draw icons
            for (Drawable drawable : iconDrawables) {
                drawable.draw(canvas);
            }

            //draw line
            canvas.drawPath(linePath, linePaint);

            //draw line markers
            for (ChartDot marker : lineMarkers) {
                canvas.drawCircle(marker.x, marker.y, marker.radius, marker.paint);
            }

            //draw mood markers
            for (ChartDot marker : moodMarkers) {
                canvas.drawCircle(marker.x, marker.y, marker.radius, marker.paint);
            }

            //draw labels (including mood marker labels)
            for (ChartLabel label : labels) {
                canvas.drawText(label.text, label.x, label.y, label.paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Every coordinate depends on the size, so a new size rebuilds all lists.
        if (chartData != null) {
            recalculate();
        }
    }

    public void setChartData(ChartRenderData renderData) {
        // Rebuilds at once if the view has a size (otherwise onSizeChanged does), then requests a
        // redraw.
        this.chartData = renderData;

        recalculate();

        invalidate();
    }

    private void recalculate() {
        // Skips work while the view has no size; onSizeChanged repeats it once a size arrives.
        if (getHeight() > 0 && getWidth() > 0) {
            buildGridLines();
            buildDividers();
            buildIcons();
            buildLabels();
            buildLine();
            buildMoodMarkers();
        }
    }

    private void buildLine() {
        // Walks colors index by index, so slot i gets the month stats value for colors[i]. A value
        // of 0 means no point: the slot is skipped and the path joins straight across to the next
        // non-zero slot. The first plotted point starts the path with moveTo, and each later point
        // adds a segment.
        linePath = new Path();

        //initialize dots
        lineMarkers = new LinkedList<>();

        int[] colors = chartData.getColors();
        boolean isFirstPoint = true;

        WeekdayFloats monthStats = chartData.getMonthStats();
        if (monthStats != null) {
            for (int i = 0; i < colors.length; i++) {
                float moodValue = monthStats.getValue(colors[i]);

                if (moodValue != 0) {
                    //calculate x and y positions
                    float x = leftPadding + offsetX + stepX * i;
                    // Value 1 lands half a step below the top grid line, and each further unit is
                    // one step lower. With topPadding 6, stepY 50 and offsetY 25, value 1 gives y
                    // 31 and value 3 gives y 131.
                    float y = topPadding + offsetY + stepY * (moodValue - 1);

                    //create path
                    if (isFirstPoint) {
                        linePath.moveTo(x, y);
                        isFirstPoint = false;
                    } else {
                        linePath.lineTo(x, y);
                    }

                    //create dots
                    ChartDot marker = new ChartDot(x, y, lineMarkerRadius, markerPaint);
                    lineMarkers.add(marker);
                }
            }
        }
    }

    private void buildGridLines() {
        // The row count comes from chartData.getWidth(), and the lines run from topPadding to
        // height minus 1 minus bottomPadding. Height 227, topPadding 6, bottomPadding 20 and 5
        // rows give stepY (227 - 1 - 26) / 4 = 50 and lines at 6, 56, ..., 206.
        gridLines = new ArrayList<>();

        int rows = chartData.getWidth();
        stepY = (getHeight() - 1.0f - bottomPadding - topPadding) / (rows - 1);
        offsetY = stepY / 2;

        for (int y = 0; y < rows; y++) {
            float cY = y * stepY + topPadding;

            ChartLine line = new ChartLine(0, cY, getWidth() - rightPadding, cY);
            gridLines.add(line);
        }
    }

    private void buildLabels() {
        // One label per name, centered in slot i at the same x as the line and markers, with its
        // baseline 2 px above the bottom edge.
        labels = new ArrayList<>();

        String[] weekdayNames = chartData.getLabels();
        float y = getHeight() - 2;
        for (int i = 0; i < weekdayNames.length; i++) {
            float x = leftPadding + offsetX + stepX * i;
            labels.add(new ChartLabel(weekdayNames[i], x, y, labelPaint));
        }
    }

    private void buildIcons() {
        // Icon i fills the cell between grid lines i and i+1 as a square at the left edge whose
        // side is stepY minus twice iconMargin. With stepY 50, margin 5 and topPadding 6, icon 1
        // spans y 61 to 101. Copies made from the constant state keep setBounds away from the
        // drawables held by chartData.
        iconDrawables = new ArrayList<>();

        if (chartData != null && chartData.getIcons() != null && chartData.getIcons().length > 0) {
            Drawable[] drawables = chartData.getIcons();

            for (int i = 0; i < drawables.length; i++) {
                Drawable icon = drawables[i];

                if (icon == null) {
                    continue;
                }

                Drawable.ConstantState constantState = icon.getConstantState();
                if (constantState == null) {
                    continue;
                }

                // Create a new instance from the constant state
                Drawable drawable = constantState.newDrawable();

                int radius = (int) stepY - iconMargin * 2;
                int startY = (int) (i * stepY + iconMargin) + topPadding;

                drawable.setBounds(0, startY, 0 + radius, startY + radius);

                iconDrawables.add(drawable);
            }
        }
    }

    private void buildDividers() {
        // The column count comes from chartData.getHeight(). The inner width is cut into columns +
        // 1 slots, with a divider between each pair running from the top down to
        // dividerBottomPadding above the bottom. Width 401, leftPadding 40, rightPadding 0 and 8
        // columns give stepX 40, dividers at x 80 to 360, and slot 0 centered at 60.
        dividerPaths = new ArrayList<>();

        int columns = chartData.getHeight();

        stepX = (getWidth() - 1.0f - leftPadding - rightPadding) / (columns + 1);
        offsetX = stepX / 2;

        for (int x = 0; x < columns; x++) {
            float cX = (x + 1) * stepX + leftPadding;

            Path path = new Path();
            path.moveTo(cX, 0);
            path.lineTo(cX, getHeight() - dividerBottomPadding);


            dividerPaths.add(path);
        }
    }

    private void buildMoodMarkers() {
        // For slot i, looks up the counts map for colors[i] and places each mood group's markers
        // on the row given by its score. One to three occurrences become that many small dots in a
        // row centered on the slot. More than three become one 12dp badge in the mood color with
        // the count in white. Counts of 0 or less add nothing.
        moodMarkers = new LinkedList<>();

        Map<Integer, Map<MoodGroup, Integer>> occurences = chartData.getMoodCounts();

        if (occurences != null) {
            int[] colors = chartData.getColors();

            for (int i = 0; i < colors.length; i++) {
                Map<MoodGroup, Integer> o = occurences.get(colors[i]);
                if (o != null) {
                    //get number of markers per mood group for this color

                    float x = leftPadding + offsetX + stepX * i;

                    for (MoodGroup mood : o.keySet()) {
                        float y = topPadding + offsetY + stepY * (mood.getScore() - 1);
                        int numMarkers = o.get(mood);

                        if (numMarkers > 0) {
                            if (numMarkers > 3) {
                                //create number badge
                                Paint paint = getMoodPaint(mood);

                                // The badge text paint is created anew for each badge; the later
                                // setTextSize call replaces the earlier one, so the count is drawn
                                // at 14dp.
                                Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                labelPaint.setColor(getResources().getColor(R.color.white));
                                labelPaint.setTextSize(dpToPx(ResourceUtils.getDimension(getContext(), R.dimen.text_chart_labels_size)));
                                labelPaint.setTextAlign(Paint.Align.CENTER);
                                labelPaint.setTextSize(dpToPx(14));

                                int radius = dpToPx(12);
                                // ascent is negative and descent positive, so subtracting their
                                // mean moves the baseline down until the text's vertical center
                                // sits on y.
                                float fontY = y - (labelPaint.descent() + labelPaint.ascent()) / 2;

                                moodMarkers.add(new ChartDot(x, y, radius, paint));
                                // Added to the shared labels list, so it depends on buildLabels
                                // having run first, and it is drawn above the badge.
                                labels.add(new ChartLabel(String.valueOf(numMarkers), x, fontY, labelPaint));

                            } else if (numMarkers == 3) {
                                moodMarkers.add(new ChartDot(x - markerSpacing * 2, y, smallMarkerRadius, getMoodPaint(mood)));
                                moodMarkers.add(new ChartDot(x, y, smallMarkerRadius, getMoodPaint(mood)));
                                moodMarkers.add(new ChartDot(x + markerSpacing * 2, y, smallMarkerRadius, getMoodPaint(mood)));
                            } else if (numMarkers == 2) {
                                moodMarkers.add(new ChartDot(x - markerSpacing, y, smallMarkerRadius, getMoodPaint(mood)));
                                moodMarkers.add(new ChartDot(x + markerSpacing, y, smallMarkerRadius, getMoodPaint(mood)));
                            } else if (numMarkers == 1) {
                                moodMarkers.add(new ChartDot(x, y, smallMarkerRadius, getMoodPaint(mood)));
                            }
                        }
                    }
                }
            }
        }
    }
}
