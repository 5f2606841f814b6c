package unnamed;

import android.graphics.Paint;

/**
 * A circle to draw: its centre, radius and paint. The centre is readable as x/y and as
 * centerX/centerY.
 */
public class CircleItem {

    public final float x;
    public final float y;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final Paint paint;

    public CircleItem(float x, float y, float radius, Paint paint) {
        this.x = x;
        this.y = y;
        this.centerX = x;
        this.centerY = y;
        this.radius = radius;
        this.paint = paint;
    }
}
