/*
 * Holds one bar's edges and paint, fixed once built.
 */
package unnamed;

import android.graphics.Paint;

/**
 * A bar to draw: its rectangle and paint.
 */
public class ChartBar {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final Paint paint;

    public ChartBar(float left, float top, float right, float bottom, Paint paint) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.paint = paint;
    }
}
