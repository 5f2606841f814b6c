/*
 * Draws a row of vertical bars, one per value, each centred in an equal-width slot and scaled so
 * the largest value spans the full view height. setData resolves the colour resources and builds a
 * rectangle and paint for each bar. onSizeChanged rebuilds them for new dimensions, and onDraw
 * only paints the cached shapes.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SimpleBarChartView extends View {

    /**
     * Cached bar rectangles paired with their fill paints; null until setData runs, so onDraw
     * draws nothing before then.
     */
    private List<Pair<RectF, Paint>> bars;
    private List<Integer> values = null;
    private float barWidth;
    private List<Integer> colors;

    public SimpleBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bar geometry depends on the view's width and height, so a resize recomputes it, but only
        // once data has been set.
        if (values != null) {
            buildBars();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars != null) {
            for (Pair<RectF, Paint> bar : bars) {
                canvas.drawRoundRect(bar.first, 4, 4, bar.second);
            }
        }
    }

    public void setData(float barWidth, List<Integer> values, List<Integer> colors) {
        if (values.size() != colors.size()) {
            throw new IllegalArgumentException("Number of values and colors must match");
        }
        this.values = values;
        this.barWidth = barWidth;
        this.colors = new ArrayList<>();

        for (int color : colors) {
            // Entries in colors are colour resource IDs; each is resolved to a colour value here.
            this.colors.add(getContext().getResources().getColor(color));
        }

        buildBars();
        invalidate();
    }

    private void buildBars() {
        bars = new ArrayList<>();
        int max = findMax(values);
        float yUnit = getHeight() / (float) max;
        // Integer division: width 300 with 4 values gives a 75-pixel slot and midpoint 37.5, so a
        // 20-wide bar at index 0 spans x 27.5 to 47.5.
        float xUnit = getWidth() / values.size();
        float midPoint = xUnit / 2;

        float startX, endX, startY, endY;
        Paint paint;
        for (int i = 0; i < values.size(); i++) {
            int val = values.get(i);
            startX = xUnit * i + midPoint - barWidth / 2;
            endX = startX + barWidth;
            // Top edge is measured down from the view's top: with max 10 and height 200, yUnit is
            // 20, so a value of 5 starts at y 100.
            startY = (float) Math.ceil(0 + (max - val) * yUnit);

            // Small trick to hide border radius
            endY = getHeight() + 100;

            RectF rectF = new RectF(startX, startY, endX, endY);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colors.get(i));
            paint.setStyle(Paint.Style.FILL);
            bars.add(new Pair<>(rectF, paint));
        }
    }

    private int findMax(List<Integer> values) {
        int max = 0;
        for (int val : values) {
            max = Math.max(max, val);
        }
        return max;
    }

}
