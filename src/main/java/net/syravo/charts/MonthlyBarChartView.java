/*
 * Draws a bar chart with horizontal grid lines, one mood icon per grid row on the left, one
 * centred text label under each column, and a bar per value. setChartData and onSizeChanged both
 * call prepareChart. It rebuilds the four display lists only once the view has a non-zero size, so
 * data set before layout is built on the first size change. onDraw paints only from these prebuilt
 * lists, in the order grid, icons, labels, bars, so bars cover grid lines. Margins are in dp,
 * converted to pixels once when the view is constructed.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartData;
import net.syravo.charts.data.ChartLabel;
import net.syravo.emoji.MoodGroup;
import unnamed.ChartLine;
import net.syravo.util.ViewUtils;

public class MonthlyBarChartView extends View {
    /**
     * Null until setChartData, and onSizeChanged skips building while it is.
     */
    ChartData chartData = null;

    /**
     * The left margin leaves room for the mood icons, and the bottom margin leaves room for the
     * labels.
     */
    private int bottomMargin = this.toPixels(20);
    private int topMargin = this.toPixels(5);
    private int rightMargin = this.toPixels(5);
    private int leftMargin = this.toPixels(30);
    private int iconPadding = this.toPixels(6);

    /**
     * The lists are raw. gridLines and bars hold Pair<ChartLine, Paint> and Pair<RectF, Paint>,
     * labels holds ChartLabel, and moodIcons holds Drawable.
     */
    private List gridLines;
    private List bars;
    private List labels;
    private List moodIcons;

    private int toPixels(int dp) {
        return ViewUtils.dpToPx(dp, this.getContext());
    }

    public MonthlyBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void prepareChart() {
        // Before layout the size is zero, so nothing is built and the lists stay null, which
        // onDraw checks for.
        if(this.getHeight() > 0 && this.getWidth() > 0) {
            this.buildGridLines();
            this.buildIcons();
            this.buildLabels();
            this.buildBars();
        }
    }

    private void drawLines(Canvas canvas, List lines) {
        for (Object lineObject : lines) {
            Pair linePaintPair = (Pair) lineObject;
            ChartLine lineData = (ChartLine) linePaintPair.first;
            Paint paint = (Paint) linePaintPair.second;
            canvas.drawLine(lineData.startX, lineData.startY, lineData.stopX, lineData.stopY, paint);
        }
    }

    private void buildLabels() {
        this.labels = new ArrayList();

        String[] labelsText = this.chartData.getLabels();

        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(this.getResources().getColor(R.color.gray_light));
        labelPaint.setTextSize(this.toPixels(12));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Two pixels above the bottom edge, the labels' baseline falls inside the bottom margin
        // under the plot.
        float y = this.getHeight() - 2;
        // Example: with a width of 395, margins of 30 and 5, and 12 labels, each column is 30 wide
        // and the first label is centred at 30 + 15 = 45.
        float columnWidth = (float) (this.getWidth() - this.leftMargin - this.rightMargin) / labelsText.length;
        float halfColumnWidth = columnWidth / 2;

        for (int i = 0; i < labelsText.length; i++) {
            float startX = this.leftMargin + halfColumnWidth + i * columnWidth;
            ChartLabel label = new ChartLabel(labelsText[i], startX, y, labelPaint);
            this.labels.add(label);
        }
    }

    private void buildIcons() {
        List<Drawable> moodList = new ArrayList<Drawable>();

        for (MoodGroup mood : MoodGroup.values()) {
            moodList.add(mood.getDrawable(this.getContext()));
        }

        this.moodIcons = new ArrayList<Drawable>();
        // Integer division: each mood row gets a whole number of pixels
        float itemHeight = (this.getHeight() - this.bottomMargin - this.topMargin) / moodList.size();

        for (int i = 0; i < moodList.size(); i++) {
            Drawable icon = moodList.get(i);

            if (icon != null) {
                int iconWidth = 0;
                // The icon is square, its side being the row height minus padding on both sides,
                // and it sits at x = 0 inside the left margin.
                int iconSize = (int) itemHeight - 2 * this.iconPadding;

                int startX = iconWidth;
                int startY = (int) (i * itemHeight + this.iconPadding) + this.topMargin;

                icon.setBounds(startX, startY, startX + iconSize, startY + iconSize);
                this.moodIcons.add(icon);
            }
        }
    }

    private void buildGridLines() {
        this.gridLines = new ArrayList();
        int gridCount = chartData.getColumnCount();
        // The first line sits at topMargin and the last at topMargin plus the plot height, so the
        // grid has getColumnCount() - 1 gaps.
        float gridOffset = (float) (this.getHeight() - 1 - this.bottomMargin - this.topMargin) / (gridCount - 1);

        Paint linePaint = new Paint();
        linePaint.setColor(this.getResources().getColor(R.color.gray_very_light));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(0);

        for (int i = 0; i < gridCount; i++) {
            float linePos = i * gridOffset + this.topMargin;

            // Lines run from x = 0 through the icon margin to the right margin.
            ChartLine line = new ChartLine(0, linePos, this.getWidth() - this.rightMargin, linePos);
            Pair linePaintPair = new Pair<ChartLine, Paint>(line, linePaint);

            this.gridLines.add(linePaintPair);
        }
    }

    private void buildBars() {
        // getSpacing() is treated as the value at the top grid row, and rows are counted down from
        // it.
        float maxValue = this.chartData.getSpacing();
        this.bars = new ArrayList();

        float[] barValues = this.chartData.getValues();
        int[] barColors = this.chartData.getColors();

        float plotHeight = this.getHeight() - 1 - this.bottomMargin - this.topMargin;
        // Uses the same spacing as buildGridLines, so each value step is one grid row.
        float rowHeight = plotHeight / (this.chartData.getColumnCount() - 1);
        float halfRowHeight = rowHeight / 2;

        float columnWidth = (float) (this.getWidth() - this.leftMargin - this.rightMargin) / barValues.length;
        float halfColumnWidth = columnWidth / 2;

        // Bars take 80% of their column and are centred in it, on the same column centres as the
        // labels.
        float barWidth = columnWidth * 0.8f;
        float halfBarWidth = barWidth / 2;

        for (int i = 0; i < barValues.length; i++) {
            float value = barValues[i];

            // -1 marks a month without data
            if (-1 != value) {
                float barLeft = this.leftMargin + i * columnWidth + halfColumnWidth - halfBarWidth;
                // Example: with plotHeight 100, 5 columns (rowHeight 25) and maxValue 4, a value
                // of 2 gives a top of 2 * 25 + 12.5 = 62.5 below topMargin, half a row below the
                // matching grid line.
                float barTop = (maxValue - value) * rowHeight + (this.topMargin + halfRowHeight);
                // Every bar extends down to the bottom grid line.
                float barBottom = this.topMargin + plotHeight;

                RectF bar = new RectF(barLeft, barTop, barLeft + barWidth, barBottom);

                Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                barPaint.setColor(barColors[i]);
                barPaint.setStyle(Paint.Style.FILL);

                this.bars.add(new Pair(bar, barPaint));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Icons are built in the same pass as the grid lines, so a non-null gridLines means
        // moodIcons is set too.
        if (this.gridLines != null) {
            this.drawLines(canvas, this.gridLines);

            for (Object iconObject : this.moodIcons) {
                ((Drawable) iconObject).draw(canvas);
            }
        }

        if (this.labels != null) {
            for (Object labelObject : this.labels) {
                ChartLabel textLabel = (ChartLabel) labelObject;
                canvas.drawText(textLabel.text, textLabel.x, textLabel.y, textLabel.paint);
            }
        }

        if (this.bars != null) {
            for (Object barPaintObject : this.bars) {
                Pair barPaintPair = (Pair) barPaintObject;

                RectF bar = (RectF) barPaintPair.first;

                // Rounded top corners; the rect below squares off the bottom
                float radius = 4;
                canvas.drawRoundRect(bar, radius, radius, (Paint) barPaintPair.second);
                canvas.drawRect(bar.left, bar.top + radius, bar.right, bar.bottom, (Paint) barPaintPair.second);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(this.chartData != null) {
            this.prepareChart();
        }
    }

    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
        this.prepareChart();
        this.invalidate();
    }
}
