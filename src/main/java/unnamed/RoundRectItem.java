package unnamed;

import android.graphics.Paint;

/**
 * A rectangle to draw, with its corner radius and the paint to draw it with.
 */
public class RoundRectItem {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /** 0 draws square corners. */
    public final float cornerRadius;
    public final Paint paint;

    public RoundRectItem(float left, float top, float right, float bottom, Paint paint) {
        this(left, top, right, bottom, 0, paint);
    }

    public RoundRectItem(float left, float top, float right, float bottom, float cornerRadius, Paint paint) {
        this.cornerRadius = cornerRadius;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.paint = paint;
    }
}
