/*
 * Draws a row of frequency bars, one per ChartBar, in one of three layouts chosen by how many
 * entries there are. setFrequencies and onSizeChanged rebuild the shapes list from the entries and
 * the view size, and onDraw paints the shapes in list order. Filled bars use the mood group's
 * color or the palette's primary color, and empty areas use defaultColor. Paints are cached per
 * color, so bars of the same color share one Paint.
 */
package net.syravo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.g.advancedstats.ChartBar;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.Triplet;

public class FrequencyView extends View {

    /**
     * One Paint per color int, kept across layouts so that each distinct color is created only
     * once.
     */
    private Map<Integer, Paint> colorCache;
    /**
     * Rectangle, corner radius and Paint for each shape, drawn in list order and rebuilt on every
     * layout.
     */
    private List<Triplet<RectF, Float, Paint>> shapes;
    private List<ChartBar> frequencies;
    private int defaultColor; // 默认颜色

    public FrequencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultColor = ContextCompat.getColor(context, R.color.advanced_stats_bar);
        colorCache = new HashMap<>();
    }

    private void addBar(float x0, float x1, float y0, float y1, float radius, int color) {
        Paint paint = colorCache.get(color);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            colorCache.put(color, paint);
        }
        RectF bounds = new RectF(x0, y0, x1, y1);
        shapes.add(new Triplet<>(bounds, radius, paint));
    }

    private int getBarColor(ChartBar frequency) {
        // With no mood group the palette's primary color is used; otherwise getColorIndex() is
        // passed to ContextCompat.getColor as a color resource id.
        return ContextCompat.getColor(getContext(), frequency.getMoodGroup() == null
            ? ColorPalette.getCurrent().getPrimaryColor() : frequency.getMoodGroup().getColorIndex());
    }

    private void updateLayout() {
        if (getHeight() <= 0 || getWidth() <= 0) return;

        computeLayout();
    }

    private void computeLayout() {
        shapes = new ArrayList<>();
        // More than 31 entries are drawn as a year strip, 8 to 31 as separate month bars, and 7 or
        // fewer as week bars.
        if (frequencies.size() > 31) {
            computeYearBars();
        } else if (frequencies.size() > 7) {
            // 月
            computeMonthWeekBars(1.25f, R.dimen.advanced_stats_month_bar_radius);
        } else {
            // 周
            computeMonthWeekBars(0.33333334f, R.dimen.advanced_stats_week_bar_radius);
        }
    }

    /**
     *  ____  ____  ____  _______  ___  _______   //月
     *  ____  ____  ____  _______  ___  _______   //周
     *
     * @param paddingVRate 每个框框之间的间隔与框框宽度之比
     * @param radiusID 圆角
     */
    private void computeMonthWeekBars(float paddingVRate, int radiusID) {
        // 周和月 周7个  月 28 29 30 31都有可能
        int length = frequencies.size();
        int placesCount = frequencies.size() - 1;
        // The width is split into length bar units plus length - 1 gaps of paddingVRate units
        // each. Week example: 7 + 6 / 3 = 9 units, so a 900 px view gives 100 px bars with gaps of
        // about 33.3 px.
        float frequencySliceCount = length + (placesCount * paddingVRate);
        float freqWidth = (getWidth() / frequencySliceCount);
        float placeWidth = freqWidth * paddingVRate;
        float radius = getResources().getDimensionPixelSize(radiusID);

        for (int i = 0; i < frequencies.size(); i++) {
            ChartBar frequency = frequencies.get(i);

            float freqL = i * (freqWidth + placeWidth);
            float freqR = freqL + freqWidth;
            float freqMiddle = freqL + (freqWidth / 2.0f);
            float top = 0;
            float bottom = getHeight();
            if (frequency.isFull()) {
                addBar(freqL, freqR, top, bottom, radius, getBarColor(frequency));
            } else if (frequency.isEmpty()) {
                addBar(freqL, freqR, top, bottom, radius, defaultColor);
            } else if (frequency.isPartial()) {
                addBar(freqL, freqR, top, bottom, radius, defaultColor);
                addBar(freqL, freqMiddle, top, bottom, radius, getBarColor(frequency));
            }
        }
    }

    private void computeYearBars() {
        int length = frequencies.size();
        final int w = getWidth();
        int h = getHeight();
        float freqWidth = w / (float) length;
        float radius;
        // On API 19 and lower the radius is 0, so onDraw draws plain rectangles.
        if (Build.VERSION.SDK_INT <= 19)
            radius = 0;
        else
            radius = getResources().getDimensionPixelSize(R.dimen.advanced_stats_year_bar_radius);

        // A default-colored rounded background covers the whole view; only non-empty entries are
        // painted over it as slices.
        RectF bounds = new RectF(0, 0, w, h);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(defaultColor);
        paint.setStyle(Paint.Style.FILL);
        shapes.add(new Triplet<>(bounds, radius, paint));

        float freqL, freqR, freqT, freqB;
        for (int i = 0; i < frequencies.size(); i++) {
            ChartBar frequency = frequencies.get(i);
            freqL = i * freqWidth;
            freqR = freqL + freqWidth;
            freqT = 0;
            freqB = h;

            if (radius != 0f) {
                // Slices inside the rounded corner shrink vertically so they stay within the
                // background's curve. Example: with radius 10 and 3 px slices, the first slice
                // (freqR 3) is inset by 7 at the top and bottom, and the second (freqR 6) by 4.
                // The right edge mirrors this.
                if ((freqR - radius) < 0) {
                    float overflow = (radius - freqR);
                    freqB -= overflow;
                    freqT += overflow;
                } else if ((freqL + radius) > w) {
                    float overflow = (radius - (w - freqL));
                    freqB -= overflow;
                    freqT += overflow;
                }
            }

            if (!frequency.isEmpty()) {
                addBar(freqL, freqR, freqT, freqB, radius, getBarColor(frequency));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shapes != null) {
            for (Triplet<RectF, Float, Paint> s : shapes) {
                // Shapes with a positive radius are drawn rounded; the rest are drawn as plain
                // rectangles.
                if (s.getSecond() > 0) {
                    canvas.drawRoundRect(s.getFirst(), s.getSecond(), s.getSecond(), s.getThird());
                } else {
                    canvas.drawRect(s.getFirst(), s.getThird());
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (frequencies != null) {
            updateLayout();
        }
    }

    public void setFrequencies(List<ChartBar> frequencies) {
        // The list is stored as given; changes made to it later show only after the next
        // setFrequencies call or size change.
        this.frequencies = frequencies;
        updateLayout();
        invalidate();
    }
}
