package unnamed;

import android.graphics.Paint;

/** A full-height strip at a chart's edge, from left to right, down to bottom, in its paint. */
public class EdgeRect {
    public final float left;
    public final float right;
    public final float bottom;
    public final Paint paint;

    public EdgeRect(float left, float right, float bottom, Paint paint) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.paint = paint;
    }
}
