/*
 * Holds a line's start and stop points and its Paint in final fields. The Paint is kept by
 * reference, so later changes to it show here.
 */
package unnamed;

import android.graphics.Paint;

/**
 * A line to draw, with its paint.
 */
public class LineItem {

    public final float startX;
    public final float startY;
    public final float stopX;
    public final float stopY;
    public final Paint paint;

    public LineItem(float startX, float startY, float stopX, float stopY, Paint paint) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.paint = paint;
    }
}
