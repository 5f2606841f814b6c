/*
 * Draws a day as a ring chart. Colored arcs are sized by slice weight, with 4° gaps between them
 * when there are two or more slices. A background-colored disk covers the center, leaving only an
 * outer band. An optional gray outline circle and the centered day label go on top. prepare
 * computes geometry and paints on each size change, or on the first draw, so setOutlined and
 * setBoldText must be called before layout. With no slices, only the outline, if enabled, and the
 * label are drawn.
 */
package net.syravo.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.syravo.R;
import net.syravo.charts.data.ChartDot;
import net.syravo.charts.data.ChartLabel;
import net.syravo.util.ViewUtils;
import net.syravo.calendar.MonthStats.ColorSlice;

@SuppressLint("ViewConstructor")
public class PieChartView extends View {

    private String text;
    private List<ColorSlice> slices;

    private int textColor;
    private int textSize;

    private int padding;
    private int innerInset;
    private int strokeWidth;
    private int labelMargin;
    private int emptyMargin;

    private boolean boldText;
    private boolean outlined = false;

    private boolean initialized = false;

    private Paint segmentPaint;
    private float[] sweepAngles;
    private int[] segmentColors;

    private RectF arcBounds;
    private ChartLabel label;
    private ChartDot centerCircle;
    private ChartDot outlineCircle;

    public PieChartView(Context context, String text, int textColor, List<ColorSlice> slices) {
        super(context);

        // Pixel sizes: padding is the gap to the view edge, innerInset is the band thickness, and
        // the two margins place the outline with and without slices.
        padding = dpToPx(2);
        innerInset = dpToPx(7);
        strokeWidth = dpToPx(2);
        labelMargin = dpToPx(2);
        emptyMargin = dpToPx(3);

        boldText = false;

        this.text = text;
        this.slices = slices;
        this.textColor = textColor;
        this.textSize = getResources().getDimensionPixelSize(R.dimen.text_chart_labels_size);
    }

    private int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    private boolean hasSlices() {
        return slices != null && !slices.isEmpty();
    }

    private void prepare() {
        buildSegments();
        buildOutline();
        buildLabel();
        initialized = true;
    }

    private void buildSegments() {
        // With no slices, sweepAngles, arcBounds and centerCircle stay null; onDraw checks
        // hasSlices before touching them.
        if (slices.isEmpty()) {
            return;
        }

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The radius fits the smaller half-dimension minus padding.
        int radius = Math.min(cx - padding, cy - padding);

        int baseCount = slices.size();
        // With two or more slices, each slice is followed by a 4 degree gap segment
        int totalSegments = baseCount + (baseCount >= 2 ? baseCount : 0);

        sweepAngles = new float[totalSegments];
        segmentColors = new int[totalSegments];

        float totalWeight = 0;
        for (ColorSlice slice : slices) {
            totalWeight += slice.getWeight();
        }

        // For example, weights 1, 1 and 2 give 6 segments, with 3 gaps taking 12° and 348° left.
        // The sweeps are 87°, 87° and 174°, and with the gaps they sum to 360°.
        float remainingAngle = 360f - (totalSegments - baseCount) * 4f;
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.foreground_element);
        int index = 0;

        // If every weight is 0, all sweeps stay 0 and no arc shows.
        if (totalWeight != 0) {
            for (ColorSlice slice : slices) {
                sweepAngles[index] = slice.getWeight() * remainingAngle / totalWeight;
                segmentColors[index] = slice.getColor();
                index++;

                // A single slice has totalSegments 1, so it takes the full 360° without a gap.
                if (totalSegments > 1) {
                    sweepAngles[index] = 4f;
                    segmentColors[index] = backgroundColor;
                    index++;
                }
            }
        }

        Paint fillPaint = new Paint();
        fillPaint.setColor(backgroundColor);
        fillPaint.setAntiAlias(true);
        // The disk's radius is innerInset smaller than the arcs and uses the background color, so
        // the pie shows as a band innerInset thick.
        centerCircle = new ChartDot(cx, cy, radius - innerInset, fillPaint);

        segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true);

        arcBounds = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    private void buildOutline() {
        if (!outlined) {
            return;
        }

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        int radius = Math.min(cx - padding, cy - padding);
        // With slices, the outline sits inside the band, at innerInset plus labelMargin from the
        // chart edge; without slices it sits emptyMargin inside the edge.
        if (hasSlices()) {
            radius -= innerInset;
        }

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_new));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        outlineCircle = new ChartDot(cx, cy, radius - (hasSlices() ? labelMargin : emptyMargin), paint);
    }

    private void buildLabel() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        if (boldText) {
            paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        int x = getWidth() / 2;
        int y = (int) (getHeight() / 2 - (paint.descent() + paint.ascent()) / 2);
        label = new ChartLabel(text, x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            prepare();
        }

        if (hasSlices()) {
            // Segments start slightly past the top of the circle
            float currentAngle = 272f;
            for (int i = 0; i < sweepAngles.length; i++) {
                float sweep = sweepAngles[i];
                int color = segmentColors[i];

                segmentPaint.setColor(color);
                // drawArc angles run clockwise from the 3 o'clock direction, and useCenter draws
                // full wedges whose inner parts the center disk hides.
                canvas.drawArc(arcBounds, currentAngle, sweep, true, segmentPaint);
                currentAngle += sweep;
            }

            if (centerCircle != null) {
                canvas.drawCircle(centerCircle.x, centerCircle.y, centerCircle.radius, centerCircle.paint);
            }
        }

        if (outlineCircle != null) {
            canvas.drawCircle(outlineCircle.x, outlineCircle.y, outlineCircle.radius, outlineCircle.paint);
        }

        // The label is drawn last, so it stays on top of the arcs and the outline.
        canvas.drawText(label.text, label.x, label.y, label.paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        prepare();
    }

    public void setBoldText(boolean boldText) {
        this.boldText = boldText;
    }
}
