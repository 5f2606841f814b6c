/*
 * Draws a grid of coloured circles from a LabeledChartData, where each entry of getValues() is a
 * colour resource id, the first index picks the horizontal position and the second the vertical
 * one. Sub-labels are drawn centred above the columns and labels right-aligned to the left of the
 * rows. onMeasure derives the header height, label width, cell radius and highlight radius from
 * the data and the offered width, and onDraw relies on those fields. For that reason setData calls
 * requestLayout so measurement runs before drawing. Paints are created once per colour id and kept
 * in a map that lasts for the life of the view.
 */
package net.syravo.views.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.util.ViewUtils;
import net.syravo.views.stats.common.LabeledChartData;

public class YearInPixelsView extends View {

    /**
     * Fixed 20dp offsets applied only on the left and top; no right or bottom padding is added.
     */
    private final int paddingLeft;
    private final int paddingTop;

    private LabeledChartData data;

    private float headerHeight;
    private float labelWidth;
    private float cellRadius;
    private float todayRadius;

    private final Paint textPaint;
    private final Paint rightTextPaint;
    /**
     * Keyed by colour resource id; entries are never removed.
     */
    private final Map<Integer, Paint> paintCache;

    // Cached values
    private final Rect textBounds;

    public YearInPixelsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paddingLeft = dpToPx(20);
        paddingTop = dpToPx(20);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.gray_light));
        textPaint.setTextSize(dpToPx(12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Copying keeps the same colour and size as the centred paint, changing only the alignment
        // for the row labels.
        rightTextPaint = new Paint(textPaint);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        paintCache = new HashMap<>();

        textBounds = new Rect();
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    private Paint getPaintForColor(@ColorRes int colorId) {
        // Lazily creates one Paint per colour id, so later draws reuse it instead of allocating.
        if (!paintCache.containsKey(colorId)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(getContext(), colorId));
            paintCache.put(colorId, paint);
        }
        return paintCache.get(colorId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            // drawCircle takes centres, so the radius is added to place the first circle's edge at
            // the label and header boundary.
            float cellLeft = labelWidth + paddingLeft + cellRadius;
            float cellTop = headerHeight + paddingTop + cellRadius;
            // Horizontal step is two diameters (circle plus an equal gap) and vertical step is
            // 1.25 diameters; with radius 10 the centres are 40 px apart across and 25 px apart
            // down.
            float horSpacing = 2 * cellRadius * 2;
            float verSpacing = 2 * cellRadius * 1.25f; // 25% spacing
            int[][] cellLevels = data.getValues();

            for (int i = 0; i < cellLevels.length; i++) {
                for (int j = 0; j < cellLevels[i].length; j++) {
                    int colorId = cellLevels[i][j];
                    // -1 marks a cell that is not drawn
                    if (colorId == -1) {
                        continue;
                    }

                    canvas.drawCircle(cellLeft + i * horSpacing, cellTop + j * verSpacing, cellRadius, getPaintForColor(colorId));
                }
            }

            // Highlight today (the data's row is the month, drawn as a column here)
            if (data.hasHighlight()) {
                // The highlight is a smaller circle drawn over the cell, in foreground_element
                // when the data animates and black otherwise.
                canvas.drawCircle(cellLeft + data.getHighlightedRow() * horSpacing, cellTop + data.getHighlightedColumn() * verSpacing, todayRadius,
                        getPaintForColor(data.isAnimate() ? R.color.foreground_element : R.color.black));
            }

            // Draw column labels
            String[] columnLabels = data.getSubLabels();
            for (int i = 0; i < columnLabels.length; i++) {
                // Baseline sits at headerHeight, and each label is centred on its column's x
                // position.
                canvas.drawText(columnLabels[i], cellLeft + i * horSpacing, headerHeight, textPaint);
            }

            // Draw row labels
            String[] rowLabels = data.getLabels();
            for (int i = 0; i < rowLabels.length; i++) {
                // Right alignment makes labels end at labelWidth; subtracting half of descent plus
                // ascent (ascent is negative) centres the text vertically on the row's circle
                // centre.
                canvas.drawText(rowLabels[i], labelWidth, cellTop + i * verSpacing
                        - (textPaint.descent() + textPaint.ascent()) / 2, rightTextPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (data != null) {
            // Do not change the width
            int calcWidth = MeasureSpec.getSize(widthMeasureSpec);

            int colCount = data.getSubLabels().length;
            int rowCount = data.getLabels().length;

            // Header height is measured from the last sub-label only, so both label arrays must be
            // non-empty or the index goes to -1.
            String text = data.getSubLabels()[data.getSubLabels().length - 1];
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // top text, bottom of the text and some spacing
            headerHeight = textBounds.height() * 1.5f;

            String text2 = data.getLabels()[data.getLabels().length - 1];
            rightTextPaint.getTextBounds(text2, 0, text2.length(), textBounds);
            labelWidth = textBounds.width() * 1.5f;

            float availableWidth = calcWidth - labelWidth - paddingLeft;
            // Columns and gaps are all one diameter, so n columns span 2n - 1 diameters; e.g. 12
            // columns give 23 diameters, and 920 px available gives radius 920 / 46 = 20.
            float colDiameters = (colCount - 1) * 1.0f + colCount;
            cellRadius = availableWidth / (colDiameters * 2);

            // Rows plus 25% gaps matching verSpacing; with radius 20 and 31 rows this is 40 * 31 +
            // 10 * 30 = 1540 px.
            float cellSpaceHeight = cellRadius * 2 * rowCount + cellRadius * 2 * 0.25f * (rowCount - 1);

            int calcHeight = (int) (headerHeight + paddingTop + Math.round(cellSpaceHeight));

            // The highlight circle is 3dp smaller than a cell so the cell's colour shows around
            // it.
            todayRadius = cellRadius - ViewUtils.dpToPx(3, getContext());

            // resolveSize lets the parent's height constraint cap or override the computed height.
            setMeasuredDimension(calcWidth, resolveSize(calcHeight, heightMeasureSpec));
        } else {
            // Without data the geometry fields stay unset, and onDraw draws nothing.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setData(LabeledChartData data) {
        // requestLayout makes onMeasure recompute the sizes that onDraw depends on for the new
        // data.
        this.data = data;
        requestLayout();
    }

}
