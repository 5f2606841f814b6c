/*
 * Draws a grid of coloured circles from LabeledChartData, with sub-labels centred above each
 * column and labels right-aligned down the left. onMeasure derives the circle radius and text
 * extents from the available width, and onDraw places everything from those values. Drawing
 * therefore relies on a measure pass after data is set, which setData requests. With no data the
 * view measures by default and draws nothing.
 */
package net.syravo.views.stats.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.util.ViewUtils;

public class YearInPixelsView extends View {

    // Padding of the whole view
    private final int paddingPixels = toPx(20);
    private final int TEXT_SIZE_INITIAL_PX = toPx(12);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint;
    /**
     * Paints keyed by colour resource id, created on first use and reused across draws.
     */
    private final Map<Integer, Paint> colorPaints;
    private LabeledChartData data;
    private float cellSize;
    private final Rect textBounds;
    private float labelWidth;
    private float titleHeight;
    private float highlightRadius;

    public YearInPixelsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setColor(getResources().getColor(R.color.gray_light));
        textPaint.setTextSize(TEXT_SIZE_INITIAL_PX);
        textPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint(textPaint);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        colorPaints = new HashMap<>();
        textBounds = new Rect();
    }

    private int toPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private Paint getColorPaint(int color) {
        if (!colorPaints.containsKey(color)) {
            Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            colorPaint.setColor(ContextCompat.getColor(getContext(), color));
            colorPaints.put(color, colorPaint);
        }

        return colorPaints.get(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            float currentX = paddingPixels + labelWidth + cellSize;
            float currentY = paddingPixels + titleHeight + cellSize;
            // Centres sit four radii apart across and 2.5 radii apart down, leaving one diameter
            // between columns and half a radius between rows; a 10 px radius gives 40 px and 25
            // px.
            float xStep = 2 * cellSize * 2;
            float yStep = 2 * cellSize * 1.25f;

            int[][] colorsMatrix = data.getValues();

            for (int columnNumber = 0; columnNumber < colorsMatrix.length; columnNumber++) {
                for (int rowNumber = 0; rowNumber < colorsMatrix[columnNumber].length; rowNumber++) {
                    int color = colorsMatrix[columnNumber][rowNumber];
                    // -1 marks a cell with no circle; any other value is used as a colour resource
                    // id.
                    if (color != -1) {
                        // Draw background circle
                        canvas.drawCircle(currentX + columnNumber * xStep, currentY + rowNumber * yStep, cellSize, getColorPaint(color));
                    }
                }
            }

            // Draw highlight circle (the data's row is the month, drawn as a column here)
            if (data.hasHighlight()) {
                int highlightColor = data.isAnimate() ? R.color.foreground_element : R.color.black;
                // Drawn over the cell's circle with the smaller highlightRadius, so a 3 dp ring of
                // the cell colour stays visible.
                canvas.drawCircle(currentX + data.getHighlightedRow() * xStep, currentY + data.getHighlightedColumn() * yStep, highlightRadius, getColorPaint(highlightColor));
            }

            // Draw titles
            for (int yNumber = 0; yNumber < data.getSubLabels().length; yNumber++) {
                canvas.drawText(data.getSubLabels()[yNumber], currentX + yNumber * xStep, titleHeight, textPaint);
            }

            for (int xNumber = 0; xNumber < data.getLabels().length; xNumber++) {
                // Draw label
                float labelCenterY = currentY + xNumber * yStep;
                // Centres the text vertically on the row: with ascent -11 and descent 3 the
                // baseline lands 4 px below the row centre.
                float tmpTextY = labelCenterY - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(data.getLabels()[xNumber], labelWidth, tmpTextY, labelPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (data != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            int columnNumber = data.getSubLabels().length;
            int rowNumber = data.getLabels().length;

            // Measure the last X title
            String mostRightBottomTitle = data.getSubLabels()[data.getSubLabels().length - 1];
            // Only the last sub-label and last label are measured, so each array needs at least
            // one entry.
            textPaint.getTextBounds(mostRightBottomTitle, 0, mostRightBottomTitle.length(), textBounds);
            titleHeight = textBounds.height() * 1.5f;

            // Measure the last label (Y axis)
            String mostRightYLabel = data.getLabels()[data.getLabels().length - 1];
            labelPaint.getTextBounds(mostRightYLabel, 0, mostRightYLabel.length(), textBounds);
            labelWidth = textBounds.width() * 1.5f; // Align-right

            // Circle radius that fits the available width
            cellSize = (width - labelWidth - paddingPixels) / (2f * ((columnNumber - 1) + columnNumber));
            // Mirrors onDraw's vertical spacing: 31 rows at r = 10 give 620 + 150 = 770 px, plus
            // padding and the title band.
            int height = (int) (paddingPixels + titleHeight + Math.round(2 * cellSize * rowNumber + 2 * cellSize * 0.25f * (rowNumber - 1)));

            // Prepare radius for highlighting circle
            int lineWidthDp = 3;
            highlightRadius = cellSize - ViewUtils.dpToPx(lineWidthDp, getContext());

            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setData(LabeledChartData data) {
        this.data = data;
        requestLayout();
    }
}
