/*
 * Draws a bar chart from a BarChartData: one bar per value with only its top corners rounded, an
 * optional icon hanging from each bar top, and one centred text label per slot along the bottom.
 * buildChart turns the data and the current view size into lists of labels, bars and positioned
 * drawables, and onDraw only paints those lists. If the view has no size yet, buildChart returns
 * at once, and onSizeChanged builds the lists once a size is known.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import net.syravo.R;

import unnamed.BarChartData;
import unnamed.BarRect;
import net.syravo.charts.data.ChartLabel;
import unnamed.DrawableUtils;
import unnamed.MathUtils;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class MoodsBarChartView2 extends View {

    public BarChartData chartData = null;

    public ArrayList<BarRect> barShapes;
    public ArrayList<Drawable> barIcons;
    public ArrayList<ChartLabel> labels;

    public int leftPadding = ThemeUtils.dpToPx(30, getContext());
    public int rightPadding = ThemeUtils.dpToPx(0, getContext());

    public MoodsBarChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void buildChart() {
        // Returns before reading chartData, leaving any earlier lists in place.
        if (getHeight() <= 0 || getWidth() <= 0) {
            return;
        }

        // Create labels
        labels = new ArrayList<>();

        String[] texts = chartData.labels;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(getResources().getColor(R.color.text_gray));
        p.setTextSize(ViewUtils.dimenPx(R.dimen.text_chart_labels_size, getContext()));
        p.setTextAlign(Paint.Align.CENTER);

        // Get the max height to adjust the chart position
        int textHeight = 2;
        Rect textBounds = new Rect();
        for (String text : texts) {
            p.getTextBounds(text, 0, text.length(), textBounds);
            if (textBounds.bottom > textHeight) {
                textHeight = textBounds.bottom;
            }
        }

        float baseline = getHeight() - textHeight;

        // Example: width 330, left padding 30 and 6 labels give 50 px slots, centred at 55, 105
        // and so on.
        float labelWidth = (getWidth() - leftPadding - rightPadding) / (float) texts.length;

        for (int i = 0; i < texts.length; i++) {
            float xt = leftPadding + labelWidth / 2 + labelWidth * i;
            labels.add(new ChartLabel(texts[i], xt, baseline, p));
        }

        // Initialize the bar rectangles
        float maxVal = chartData.valueRange;
        barShapes = new ArrayList<>();
        float[] values = chartData.values;
        int[] colors = chartData.colors;
        int count = chartData.valueCount;

        if (count > 0) {
            // de is the height of one of count bands after one pixel per band is taken out, and
            // maxy, half a band above the bottom, is the shared bottom of every bar. For height
            // 400 and count 5: de = 79, d0 = 80, d1 = 40, maxy = 360.5. scaleValue's result is
            // used as the bar top.
            float de = ((getHeight() - (float) count) / ((float) count));
            float d0 = 1 + de;
            float d1 = d0 / 2;
            float maxy = getHeight() - de / 2;

            float segmentWidth = (getWidth() - leftPadding - rightPadding) / (float) values.length;
            float barWidth = segmentWidth * 0.7f;

            for (int i = 0; i < values.length; i++) {
                if (-1 != values[i]) {
                    float value = values[i];
                    float x0 = leftPadding + segmentWidth / 2f - barWidth / 2 + i * segmentWidth;

                    float barHeight = MathUtils.scaleValue(maxVal, value, d0, d1);
                    float minValue = ThemeUtils.dpToPx(10, getContext());
                    float maxValue = maxy - minValue;
                    // Capping the top at 10dp above maxy keeps each drawn bar at least 10dp tall.
                    float y0 = Math.min(barHeight, maxValue);

                    RectF rect = new RectF(x0, y0, x0 + barWidth, maxy);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(colors[i]);
                    paint.setStyle(Paint.Style.FILL);

                    barShapes.add(new BarRect(rect, paint));
                } else {
                    // The null keeps barShapes aligned with values, so index i still names the
                    // same bar for the icon lookup below.
                    barShapes.add(null);
                }
            }
        }

        // Build the images to be drawn
        barIcons = new ArrayList<>();
        Integer[] icons = chartData.icons;
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] != null && barShapes.get(i) != null) {
                    RectF rect = barShapes.get(i).rect;

                    Drawable d = DrawableUtils.loadDrawable(icons[i], getContext());
                    if (d != null) {
                        int iconHeight = d.getIntrinsicHeight();
                        int iconWidth = d.getIntrinsicWidth();

                        // The icon is centred horizontally on the bar and keeps its intrinsic
                        // height below the bar top.
                        int hPadding = ((int) (rect.right - rect.left) - iconWidth) / 2;
                        int vPadding = 0;

                        int x0 = (int) rect.left + hPadding;
                        int y0 = (int) rect.top + vPadding;
                        int x1 = (int) rect.right - hPadding;
                        int y1 = (int) y0 + iconHeight;

                        d.setBounds(x0, y0, x1, y1);
                        barIcons.add(d);
                    }
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the labels
        if (labels != null) {
            for (ChartLabel label : labels) {
                canvas.drawText(label.text, label.x, label.y, label.paint);
            }
        }

        // Draw the rectangles
        if (barShapes != null) {
            for (BarRect bar : barShapes) {
                if (bar != null) {
                    RectF rect = bar.rect;
                    float radii = 4f;
                    canvas.drawRoundRect(rect, radii, radii, bar.paint);
                    // This second, square-cornered rectangle covers the lower rounded corners, so
                    // only the top corners stay round.
                    canvas.drawRect(rect.left, rect.top + radii, rect.right, rect.bottom, bar.paint);
                }
            }
        }

        // Draw the images
        if (barIcons != null) {
            for (Drawable d : barIcons) {
                d.draw(canvas);
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (chartData != null) {
            buildChart();
        }
    }

    public void setChartData(BarChartData mood) {
        chartData = mood;
        buildChart();
        invalidate();
    }
}
