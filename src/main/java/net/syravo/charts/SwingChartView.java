/*
 * Draws a chart from a DetailedChartData: horizontal guide lines, icons down the left edge, one
 * vertical value line per column, dots for each column's values, labels under the columns, and a
 * dashed divider with an optional title between the secondary columns and the primary ones. Each
 * builder that places columns joins the secondary list before the primary list, so column i of the
 * dots, value lines and labels shares one x position. setChartData and onSizeChanged both call
 * recalculate, which rebuilds every drawing list from the data and the current size. onDraw only
 * replays those lists and computes no geometry.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import net.syravo.charts.data.DetailedChartData;
import net.syravo.model2.Pair2;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class SwingChartView extends View {

    /**
     * Drawing lists filled by the build methods and read by onDraw; each stays null until the
     * first recalculate that runs with a non-zero size.
     */
    private List<Pair2<ChartLine, Paint>> gridLines;
    private List<Drawable> iconDrawables;
    private List<Pair2<ChartDot, Paint>> moodPoints;
    private List<ChartLabel> labels;
    private List<Pair2<ChartLine, Paint>> valueLines;
    private Pair2<Path, Paint> monthDividerLine;

    /**
     * Set by setChartData; onSizeChanged only rebuilds once it is set.
     */
    private DetailedChartData chartData;

    /**
     * Pixel sizes converted from dp in field initializers, which run after the super(context,
     * attrs) call, so getContext() is already available to dpToPx. Rows are measured from
     * paddingBottom at the top of the view, so on screen paddingBottom is the top margin and
     * paddingTop the bottom one.
     */
    private int paddingTop = dpToPx(20);
    private int paddingBottom = dpToPx(16);
    private int paddingRight = dpToPx(5);
    private int paddingLeft = dpToPx(30);
    private int pointRadius = dpToPx(5);
    private int iconMargin = dpToPx(5);
    private int lineStrokeWidth = dpToPx(6);
    private int monthDividerStrokeWidth = dpToPx(2);

    /**
     * Dash pattern for the divider: 5dp drawn, 4dp gap, starting 2dp into the pattern.
     */
    private int dashOn = dpToPx(5);
    private int dashOff = dpToPx(4);
    private int dashPhase = dpToPx(2);

    private int monthLabelY = dpToPx(10);

    /**
     * Paint caches keyed by ARGB color. They persist across recalculations and are never cleared,
     * so each distinct color gets one Paint for the life of the view.
     */
    private Map<Integer, Paint> strokePaints = new HashMap<>();
    private Map<Integer, Paint> fillPaints = new HashMap<>();

    public SwingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every coordinate depends on the view size, so a new size rebuilds all lists; before any data
     * is set there is nothing to rebuild.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (chartData != null) {
            recalculate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order sets stacking: guide lines and icons at the back, then value lines, dots over
        // them, the divider, and labels (including the divider title) on top. Each list is
        // null-checked because onDraw can run before the first recalculate with a non-zero size.
        super.onDraw(canvas);

        if (gridLines != null) {
            drawLines(canvas, gridLines);
        }

        if (iconDrawables != null) {
            for (Drawable drawable : iconDrawables) {
                drawable.draw(canvas);
            }
        }

        if (valueLines != null) {
            drawLines(canvas, valueLines);
        }

        if (moodPoints != null) {
            for (Pair2<ChartDot, Paint> p : moodPoints) {
                ChartDot chartDot = p.first;
                Paint fillPaint = p.second;

                canvas.drawCircle(chartDot.x, chartDot.y, chartDot.radius, fillPaint);
            }
        }

        if (monthDividerLine != null) {
            canvas.drawPath(monthDividerLine.first, monthDividerLine.second);
        }

        if (labels != null) {
            for (ChartLabel label : labels) {
                canvas.drawText(label.text, label.x, label.y, label.paint);
            }
        }
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private void drawLines(Canvas canvas, List<Pair2<ChartLine, Paint>> lines) {
        for (Pair2<ChartLine, Paint> p : lines) {
            ChartLine line = p.first;

            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, p.second);
        }
    }

    /**
     * Returns the cached anti-aliased fill paint for a color, creating it on the first request;
     * dots of the same color share one Paint.
     */
    private Paint getFillPaint(int color) {
        if (!fillPaints.containsKey(color)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);

            fillPaints.put(color, paint);
        }

        return fillPaints.get(color);
    }

    /**
     * Stroke paints are lineStrokeWidth wide; round caps are set only on KitKat and later, and
     * buildValueLines shortens its lines on the same versions to make room for those caps. The
     * width is read once, when a color is first cached.
     */
    private Paint getStrokePaint(int color) {
        if (!strokePaints.containsKey(color)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                paint.setStrokeCap(Paint.Cap.ROUND);
            }
            paint.setStrokeWidth(lineStrokeWidth);

            strokePaints.put(color, paint);
        }

        return strokePaints.get(color);
    }

    private void recalculate() {
        // Skips work while the view has no size, as when setChartData runs before layout;
        // onSizeChanged repeats the build once a size arrives. buildMonthDivider must stay after
        // buildLabels, because buildLabels replaces the labels list and the divider appends its
        // title to it.
        if (getHeight() > 0 && getWidth() > 0) {
            buildGuidelines();
            buildValueLines();
            buildPoints();
            buildIcons();
            buildLabels();
            buildMonthDivider();
        }
    }

    /**
     * Build the points, drawn as circles. Paints are not created
     * for every point but cached per color in a map of paints.
     */
    private void buildPoints() {
        // Joins secondary then primary lists so index x is the column: floatValues.get(x) holds
        // the values plotted in that column and intValues.get(x) their colors, index for index.
        // The x step divides the inner width by columns minus one, so the first column lands on
        // paddingLeft and the last on width minus paddingRight.
        moodPoints = new ArrayList<>();

        if (chartData != null) {
            List<List<Float>> floatValues = new ArrayList<>(chartData.getSecondaryFloatValues());
            floatValues.addAll(chartData.getFloatValues());

            List<List<Integer>> intValues = new ArrayList<>(chartData.getSecondaryIntValues());
            intValues.addAll(chartData.getIntValues());

            float stepX = (float) (getWidth() - paddingLeft - paddingRight) / (floatValues.size() - 1);
            float rangeHeight = getHeight() - paddingTop - paddingBottom;
            float stepY = rangeHeight / (chartData.getBarCount() - 1);

            for (int x = 0; x < floatValues.size(); x++) {
                List<Float> fv = floatValues.get(x);
                List<Integer> iv = intValues.get(x);

                // A null value list leaves its column without dots, but the column still keeps its
                // x slot.
                if (fv != null) {
                    for (int y = 0; y < fv.size(); y++) {
                        float cX = paddingLeft + stepX * x;
                        // Higher values sit higher on screen. With height 236, paddingTop 20 and
                        // paddingBottom 16 the range is 200; with 5 bars stepY is 50, so value 0
                        // is at y 216, value 3 at 66 and value 4 at 16.
                        float cY = paddingBottom + rangeHeight - stepY * fv.get(y);
                        int cR = iv.get(y);

                        ChartDot chartDot = new ChartDot(cX, cY, pointRadius);
                        Paint fillPaint = getFillPaint(cR);

                        moodPoints.add(new Pair2<>(chartDot, fillPaint));
                    }
                }
            }
        }
    }

    /**
     * Build the horizontal guide lines, one per row.
     */
    private void buildGuidelines() {
        // One hairline per row (stroke width 0), from the left edge to the right padding, all
        // sharing one Paint. Rows run from paddingBottom to height minus 1 minus paddingTop:
        // height 236, paddings 20 and 16 and 5 rows give stepY 49.75 and lines at 16, 65.75, ...,
        // 215.
        gridLines = new ArrayList<>();

        int rows = chartData.getBarCount();
        float stepY = (float) (getHeight() - 1 - paddingTop - paddingBottom) / (rows - 1);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.chart_guideline));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(0);

        for (int y = 0; y < rows; y++) {
            float cY = y * stepY + paddingBottom;

            ChartLine line = new ChartLine(0, cY, getWidth() - paddingRight, cY);
            gridLines.add(new Pair2<>(line, paint));
        }
    }

    /**
     * Returns a new centered, anti-aliased gray text paint on each call; buildLabels shares one
     * paint across all its labels and buildMonthDivider gets its own.
     */
    private Paint getLabelPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.text_gray));
        paint.setTextSize(ResourceUtils.getDimension(getContext(), R.dimen.text_chart_labels_size));
        paint.setTextAlign(Paint.Align.CENTER);

        return paint;
    }

    /**
     * Get x position that splits the secondary ranges from the primary ranges
     */
    private float getMonthDividerX() {
        // Puts the divider half a column step before the first primary column, midway between it
        // and the last secondary column. With paddingLeft 30, inner width 300, 2 secondary and 3
        // primary columns, stepX is 75 and x = 30 - 37.5 + 150 = 142.5, between the columns at 105
        // and 180. Returns 0 when there are no secondary ranges.
        float x = 0;

        if (chartData.getSecondaryRanges().size() > 0) {
            float stepX = (float) (getWidth() - paddingLeft - paddingRight) / (chartData.getSecondaryRanges().size() + chartData.getRanges().size() - 1);
            x = paddingLeft - stepX / 2 + stepX * chartData.getSecondaryRanges().size();
        }

        return x;
    }

    /**
     * Build the day labels along the x axis
     */
    private void buildLabels() {
        labels = new ArrayList<>();

        int secondaryColumnsCount = chartData.getSecondaryRanges().size();
        int primaryColumnsCount = chartData.getRanges().size();
        int columnsCount = secondaryColumnsCount + primaryColumnsCount;

        Paint paint = getLabelPaint();

        // startX is half a step left of paddingLeft and each cX adds that half step back, so label
        // i lands on the same x as column i of the value lines and dots.
        float startX = paddingLeft - (float) (getWidth() - paddingLeft - paddingRight) / (columnsCount - 1) / 2f;
        float stepX = (float) (getWidth() - paddingLeft - paddingRight) / (columnsCount - 1);
        // Baseline 2 px above the bottom edge.
        float cY = getHeight() - 2;


        // Do not draw every single day. If there are fewer than 11 columns, draw every day.
        // If there are fewer than 22 columns, draw every second day.
        // Otherwise draw every third day.
        int drawEvery = 2;
        if (columnsCount < 11) {
            drawEvery = 1;
        } else if (columnsCount >= 22) {
            drawEvery = 3;
        }

        // Add secondary ranges at the beginning.
        int dayCount = 0;
        // dayCount runs on across both loops, so the every-nth spacing continues through the
        // secondary/primary boundary instead of restarting. Secondary labels show their index plus
        // getFooterHeight(), and primary labels show their index plus getHeaderHeight().
        int previousMonthHeaderHeight = chartData.getFooterHeight();
        for (int i = 0; i < secondaryColumnsCount; i++) {
            float cX = startX + stepX * i + stepX / 2.0f;

            if ((dayCount++) % drawEvery == 0) {
                ChartLabel cl = new ChartLabel(
                        String.valueOf(i + previousMonthHeaderHeight),
                        cX, cY, paint);

                labels.add(cl);
            }
        }

        // Add primary ranges
        int currentMonthHeaderHeight = chartData.getHeaderHeight();
        for (int i = 0; i < primaryColumnsCount; i++) {
            float cX = startX + stepX * (i + secondaryColumnsCount) + stepX / 2.0f;

            if ((dayCount++) % drawEvery == 0) {
                ChartLabel cl = new ChartLabel(String.valueOf(i + currentMonthHeaderHeight), cX, cY, paint);

                labels.add(cl);
            }
        }

        // Adjust last label
        if (labels.size() > 1 && (columnsCount - 1) % drawEvery == 0) {
            // The condition holds exactly when the last column received a label, because its index
            // is a multiple of drawEvery; that label moves 4dp left. For example, with 31 columns
            // and drawEvery 3, index 30 is labeled and shifted.
            ChartLabel last = labels.get(labels.size() - 1);
            last.x -= dpToPx(4);
        }
    }

    /**
     * Build the icons along the y axis.
     */
    private void buildIcons() {
        // Splits the inner height into one band per icon. Each icon becomes a square at the left
        // edge whose side is the band height minus twice iconMargin. Null icons and icons without
        // a constant state are skipped, and their band stays empty.
        iconDrawables = new ArrayList<>();
        Drawable[] icons = chartData.getIcons();

        if (icons != null && icons.length > 0) {

            float rangeHeight = (float) (getHeight() - paddingTop - paddingBottom) / icons.length;
            float startX = 0;

            for (int i = 0; i < icons.length; i++) {
                Drawable icon = icons[i];

                if (icon == null) {
                    continue;
                }

                // A copy made from the constant state has its own bounds, so setBounds below
                // leaves the drawable held by chartData untouched.
                Drawable.ConstantState constantState = icon.getConstantState();
                if (constantState == null) {
                    continue;
                }

                // Create a new instance from the constant state
                Drawable drawable = constantState.newDrawable();

                // radius is used as the side length. Height 236, paddings 20 and 16 and 4 icons
                // give a 50 px band; with a 5 px margin that makes 40 px icons at y 21, 71, 121
                // and 171.
                int radius = (int) rangeHeight - iconMargin * 2;
                int startY = (int) (i * rangeHeight + iconMargin) + paddingBottom;

                drawable.setBounds((int) startX, startY, (int) startX + radius, startY + radius);

                iconDrawables.add(drawable);
            }
        }
    }

    /**
     * Build the dashed line between the secondary and the primary ranges.
     */
    private void buildMonthDivider() {
        // Reset first so that data without secondary ranges drops a divider left over from earlier
        // data.
        monthDividerLine = null;

        if (chartData != null && chartData.getSecondaryRanges().size() > 0) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.gray_very_light));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(monthDividerStrokeWidth);
            paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashPhase));

            int rows = chartData.getBarCount();
            int paddingY = ViewUtils.dpToPx(2, getContext());

            // Same row step as buildGuidelines; the dashed path spans from the top guide line to
            // the bottom one, inset 2dp at each end.
            float stepY = (getHeight() - 1 - paddingTop - paddingBottom) / (float) (rows - 1);
            Path path = new Path();

            float x = getMonthDividerX();

            path.moveTo(x, paddingBottom + paddingY);
            path.lineTo(x, paddingBottom + stepY * (rows - 1) - paddingY);

            String title = chartData.getTitle();

            // The title is centered on the divider at monthLabelY from the top and appended to
            // labels, so it relies on buildLabels having already run in this recalculate.
            if (title != null) {
                ChartLabel cl = new ChartLabel(title, x, monthLabelY, getLabelPaint());

                labels.add(cl);
            }

            monthDividerLine = new Pair2<>(path, paint);
        }
    }

    /**
     * Build vertical line between top and bottom of the values.
     * The line is drawn in the color given for its range.
     */
    private void buildValueLines() {
        // Draws column i as a vertical stroke from r.first to r.second in the color totals.get(i),
        // using the same x and value-to-y mapping as buildPoints. totals must line up index for
        // index with the joined ranges. A null range leaves its column empty.
        valueLines = new ArrayList<>();

        if (chartData != null) {
            List<Pair2<Integer, Integer>> ranges = new ArrayList<>(chartData.getSecondaryRanges());
            ranges.addAll(chartData.getRanges());

            List<Integer> totals = new ArrayList<>(chartData.getSecondaryTotals());
            totals.addAll(chartData.getTotals());

            float stepX = (float) (getWidth() - paddingLeft - paddingRight) / (ranges.size() - 1);
            float rangeHeight = getHeight() - paddingTop - paddingBottom;
            float stepY = rangeHeight / (chartData.getBarCount() - 1);

            for (int i = 0; i < ranges.size(); i++) {
                Pair2<Integer, Integer> r = ranges.get(i);
                if (r != null) {
                    int cR1 = r.first;
                    int cR2 = r.second;

                    int totalColor = totals.get(i);

                    float cX = paddingLeft + stepX * i;
                    float cY1 = paddingBottom + rangeHeight - stepY * cR1 - 1;
                    float cY2 = paddingBottom + rangeHeight - stepY * cR2;

                    // When r.first is the lower value, cY1 is the lower end on screen, so both
                    // ends move inward by half the stroke width. The round cap that getStrokePaint
                    // adds on the same API levels extends them back out, so the visible stroke
                    // ends at the value positions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        cY1 -= lineStrokeWidth / 2.0f; // This needs to be adjusted when using ROUND for line shape
                        cY2 += lineStrokeWidth / 2.0f; // This needs to be adjusted when using ROUND for line shape
                    }

                    ChartLine chartLine = new ChartLine(cX, cY1, cX, cY2);
                    Paint paint;

                    // While the data is not enabled, secondary columns are drawn at half their
                    // alpha, so alpha 255 becomes 127. The faded color is a separate cache key and
                    // gets its own Paint.
                    if (i < chartData.getSecondaryRanges().size() && !chartData.isEnabled()) {
                        paint = getStrokePaint(ColorUtils.setAlphaComponent(totalColor, (int) (Color.alpha(totalColor) * 0.5f)));
                    } else {
                        paint = getStrokePaint(totalColor);
                    }
                    valueLines.add(new Pair2<>(chartLine, paint));
                }
            }

        }
    }

    /**
     * Set the chart data
     */
    public void setChartData(DetailedChartData chartData) {
        // Rebuilds at once if the view already has a size (otherwise onSizeChanged does), then
        // requests a redraw.
        this.chartData = chartData;

        recalculate();

        invalidate();
    }
}
