/*
 * Draws a five-slot bar chart from an InfluenceChartData. initPaints sets the background and grid
 * paints and labelMargin, which layoutChart then uses to turn the view size and chartData into
 * lists of bars, grid lines and labels with ready coordinates. drawChart only paints those lists
 * back to front, and skips any list not yet built. Negative data gives bars hanging from the top
 * edge with labels below them; otherwise bars rise from the bottom with labels above.
 */
package net.syravo.views.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.ArrayList;

import net.syravo.R;

import unnamed.BaseChartView;
import unnamed.ChartBar;
import net.syravo.charts.data.ChartLabel;
import unnamed.ChartLine;
import unnamed.InfluenceChartData;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

/**
 * A bar chart that shows the influence values of a tag.
 */

public class TagInfluenceChartView extends BaseChartView {

    public float barWidth;
    public float barSpacing;

    public float chartHeight;
    public float labelMargin;

    public ArrayList<ChartLabel> labels;

    public Paint backgroundPaint;
    public ArrayList<ChartBar> backgroundBars;

    public Paint gridPaint;
    public ArrayList<ChartLine> gridLines;

    public Paint barPaint;
    public ArrayList<ChartBar> bars;

    public Paint labelPaint;

    public TagInfluenceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public final void initPaints(Context context) {
        // Empty bars behind
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.paper_gray));

        // Grid on background
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(getResources().getColor(R.color.chart_guideline));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(0); // = fastest draw, one pixel
        labelMargin = ThemeUtils.dpToPx(7, context);
    }

    @Override public final void drawChart(Canvas canvas) {
        // Draw background bars
        if (backgroundBars != null) {
            for (ChartBar bar : backgroundBars) {
                canvas.drawRect(bar.left, bar.top, bar.right, bar.bottom, bar.paint);
            }
        }

        // Draw grid
        if (gridLines != null) {
            for (ChartLine line : gridLines) {
                canvas.drawLine(line.startX, line.startY, line.endX, line.endY, line.paint);
            }
        }

        // Draw chart bars
        if (bars != null) {
            for (ChartBar bar : bars) {
                canvas.drawRect(bar.left, bar.top, bar.right, bar.bottom, bar.paint);
            }
        }

        // Draw chart influence numbers
        if (labels != null) {
            for (ChartLabel label : labels) {
                canvas.drawText(label.text, label.x, label.y, label.paint);
            }
        }
    }

    @Override public final void layoutChart() {
        chartHeight = getHeight();
        // Five bars plus four gaps of 0.3 bar widths make 6.2 bar widths, so the row fills the
        // view exactly; for a width of 620, bars are 100 wide, gaps are 30, and the fifth bar
        // spans 520 to 620.
        barWidth = getWidth() / 6.2f;
        barSpacing = barWidth * 0.3f; // spacing is 30% of the bar width

        Context context = getContext();

        // Bar
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient covers only the 75% of the height a full bar can reach: from the top edge
        // down for hanging bars, and from a quarter of the way down to the bottom for rising bars.
        if (((InfluenceChartData) chartData).negative) {
            barPaint.setShader(new LinearGradient(
                    0,
                    0,
                    0,
                    chartHeight * 0.75f,
                    ((InfluenceChartData) chartData).gradientStartColor,
                    ((InfluenceChartData) chartData).gradientEndColor,
                    Shader.TileMode.REPEAT
            ));
        } else {
            barPaint.setShader(new LinearGradient(
                    0,
                    chartHeight * 0.25f,
                    0,
                    chartHeight,
                    ((InfluenceChartData) chartData).gradientStartColor,
                    ((InfluenceChartData) chartData).gradientEndColor,
                    Shader.TileMode.REPEAT
            ));
        }

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(((InfluenceChartData) chartData).labelColor);
        labelPaint.setTextSize(ViewUtils.getDimensionPixelSize(R.dimen.text_chart_labels_size, context));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Create grid lines
        gridLines = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Lines sit at 0, 1/4, 1/2, 3/4 and full height, so a bar at maxValue ends exactly on
            // the 3/4 line when hanging or the 1/4 line when rising.
            float y = (chartHeight / 4) * i;
            gridLines.add(new ChartLine(0, y, getWidth(), y, gridPaint));
        }

        // Create empty bars
        backgroundBars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            float left = i * barWidth + i * barSpacing;
            // Uses the same x formula as the value bars, so each value bar lies on its full-height
            // empty bar.
            float right = (i + 1) * barWidth + i * barSpacing;
            backgroundBars.add(new ChartBar(left, 0, right, chartHeight, backgroundPaint));
        }

        // Create bars
        bars = new ArrayList<>();

        // Create labels
        labels = new ArrayList<>();

        if (((InfluenceChartData) chartData).negative) {
            Rect boundsRect = new Rect();
            // Text is drawn at its baseline, so the label under a hanging bar is pushed down by
            // the height of a sample label to keep it clear of the bar.
            labelPaint.getTextBounds("0.0", 0, 3, boundsRect);
            int textHeight = boundsRect.height();

            for (int i = 0; i < 5; i++) {
                // Reads indexes 0 to 4, so values needs at least five entries; Float.MIN_VALUE,
                // the smallest positive float, marks an empty slot, which gets neither bar nor
                // label.
                float percentage = ((InfluenceChartData) chartData).values[i];

                // Don't draw empty values
                if (Float.MIN_VALUE != percentage) {
                    // Prepare left and right offsets for the bar
                    float left = i * barWidth + i * barSpacing;
                    float right = (i + 1) * barWidth + i * barSpacing;

                    // Draw bar
                    float absVal = Math.abs(percentage);
                    // Height is the value's magnitude relative to maxValue, scaled to 75% of the
                    // view: with chartHeight 200, maxValue 2 and value -1, the bar runs from 0
                    // down to 75. A magnitude of 0.05 or less, or a maxValue of 0 or below, gives
                    // zero height, and the label still appears just under the top edge.
                    float barHeightPercentage =
                            (((InfluenceChartData) chartData).maxValue > 0 && absVal > 0.05f)
                                    ? absVal / ((InfluenceChartData) chartData).maxValue
                                    : 0f;
                    float barHeight = barHeightPercentage * chartHeight * .75f;

                    labels.add(new ChartLabel(formatValue(percentage), left + barWidth / 2, barHeight + labelMargin + textHeight, labelPaint));

                    if (Math.abs(percentage) > 0.05f) {
                        bars.add(new ChartBar(left, 0, right, barHeight, barPaint));
                    }
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                float percentage = ((InfluenceChartData) chartData).values[i];

                // Don't draw empty values
                if (Float.MIN_VALUE != percentage) {
                    // Prepare left and right offsets for the bar
                    float left = i * barWidth + i * barSpacing;
                    float right = (i + 1) * barWidth + i * barSpacing;

                    // Draw bar
                    float barHeightPercentage =
                            (((InfluenceChartData) chartData).maxValue > 0 && percentage > 0.05f)
                                    ? percentage / ((InfluenceChartData) chartData).maxValue
                                    : 0f;
                    // With chartHeight 200, maxValue 2 and value 1, barTop is 200 - 0.5 * 200 *
                    // 0.75 = 125, and the label baseline sits labelMargin above that.
                    float barTop = chartHeight - barHeightPercentage * chartHeight * .75f;
                    labels.add(new ChartLabel(formatValue(percentage), left + barWidth / 2, barTop - labelMargin, labelPaint));
                    if (Math.abs(percentage) > 0.05f) {
                        bars.add(new ChartBar(left, barTop, right, chartHeight, barPaint));
                    }
                }
            }
        }
    }

    /**
     * Rounds to one decimal and adds an explicit plus for positive values, while negatives keep
     * the minus from formatting. For 1.26 the result is "+1.3"; for -0.04, Math.round gives 0, so
     * it prints "0.0". String.format uses the default locale, so the decimal separator can differ.
     */
    public final String formatValue(float value) {
        int cut = 1;
        float pow = (int) Math.pow(10.0, cut);
        float rounded = Math.round(value * pow) / pow;

        String valuePrefix = "";

        if (value > 0) {
            valuePrefix = "+";
        }

        return valuePrefix + String.format("%." + cut + "f", rounded);
    }

}
