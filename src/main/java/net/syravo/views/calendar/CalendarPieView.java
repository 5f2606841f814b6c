/*
 * Draws a pie of coloured slices with a circle in the centre, so the slices form a ring.
 * prepareChart must run before drawChart. It converts the PieChartData slice values into sweep
 * angles and colours, inserts fixed-width separator arcs between slices, and builds the arc bounds
 * and centre circle. drawChart then draws the stored arcs one after another around the circle and
 * paints the centre disc over them. The fields hold the state passed from prepareChart to
 * drawChart.
 */
package net.syravo.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import net.syravo.R;

import unnamed.BaseChartView;
import unnamed.CircleItem;
import unnamed.DimensionUtils;
import unnamed.PieChartData;
import unnamed.PieSlice;

public class CalendarPieView extends BaseChartView {

    /**
     * Parallel arrays indexed together, with real slices and separators interleaved. Each entry is
     * a sweep in degrees.
     */
    public float[] sliceAngles;
    public int[] sliceColors;

    /**
     * Ring width in pixels, loaded in init and subtracted from the outer radius to size the centre
     * circle.
     */
    public int thickness;
    public CircleItem centerCircle;
    public Paint paint;
    public RectF arcBounds;

    public CalendarPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context) {
        thickness = DimensionUtils.getDimensionPx(R.dimen.calendar_day_pie_thickness, context);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public final void drawChart(Canvas canvas) {
        // Canvas.drawArc measures angles clockwise from the positive x axis. Each slice starts
        // where the previous one ended.
        float initialArcAngle = 272; // Magic number.

        // Draw slices.
        for (int i = 0; i < sliceAngles.length; i++) {
            float sliceAngle = sliceAngles[i];

            // Draw slice.
            int sliceColor = sliceColors[i];
            paint.setColor(sliceColor);

            // useCenter is true, so each arc is drawn as a wedge to the centre. The centre circle
            // drawn afterwards cuts away the middle.
            canvas.drawArc(arcBounds, initialArcAngle, sliceAngle, true, paint);
            initialArcAngle += sliceAngle;
        }

        // Draw center circle.
        if (centerCircle != null) {
            // Drawn last, on top of every wedge, using the separator colour so separators and hole
            // share one colour.
            canvas.drawCircle(centerCircle.x, centerCircle.y, centerCircle.radius, centerCircle.paint);
        }
    }

    @Override
    public final void prepareChart() {
        // Center coordinates.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // Calculate radius.
        int outerRadius = Math.min(centerX, centerY);

        int realNumberOfSlices = ((PieChartData) data).slices.size();

        // Generate sliceAngles and sliceColors arrays, with a separator after each slice when there are several.
        boolean needSeparator = realNumberOfSlices >= 2;
        // With two or more slices each slice gets a separator after it, including the last, so the
        // separators close the full circle. A single slice gets none and fills 360 degrees.
        int numberOfSeparators = needSeparator ? realNumberOfSlices : 0;
        int absoluteNumberOfSlices = realNumberOfSlices + numberOfSeparators;
        sliceAngles = new float[absoluteNumberOfSlices];
        sliceColors = new int[absoluteNumberOfSlices];

        // Calculate total chart value.
        float totalValue = 0;
        for (PieSlice slice : ((PieChartData) data).slices) {
            totalValue += (float) slice.value;
        }

        // Separators take a fixed share, and the rest is split by value. Example: values 1, 1 and
        // 2 give 3 separators, so 360 - 12 = 348 degrees; the slices get 87, 87 and 174, each
        // followed by 4, totalling 360.
        float sliceTotalAngle = 360 - numberOfSeparators * 4; // Magic number.
        int sliceIndex = 0;

        int separatorColor = getContext().getColor(R.color.foreground_element);
        // When all values are zero, the arrays keep their default zero angles and colours, so no
        // visible slice is drawn.
        if (totalValue != 0) {
            // Skipped when all values are 0, to avoid dividing by 0.
            for (PieSlice pieSlice : ((PieChartData) data).slices) {
                sliceAngles[sliceIndex] = pieSlice.value * sliceTotalAngle / totalValue;
                sliceColors[sliceIndex] = pieSlice.color;
                sliceIndex++; // Increase slice index.

                // absoluteNumberOfSlices is greater than 1 exactly when there are at least two
                // real slices, matching the separator count sized into the arrays above.
                if (absoluteNumberOfSlices > 1) {
                    // We need separators.
                    sliceAngles[sliceIndex] = 4; // Magic number.
                    sliceColors[sliceIndex] = separatorColor;
                    sliceIndex++;
                }
            }
        }

        // Create center circle.
        Paint centerPaint = new Paint();
        centerPaint.setColor(separatorColor);
        centerPaint.setAntiAlias(true);

        // The centre radius leaves a ring exactly thickness pixels wide. If thickness exceeds
        // outerRadius, the radius is negative.
        centerCircle = new CircleItem(centerX, centerY, outerRadius - thickness, centerPaint);

        // Create paint.
        paint = new Paint();
        paint.setAntiAlias(true);

        // A square of side 2 × outerRadius centred in the view, which bounds every arc.
        arcBounds = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
    }
}
