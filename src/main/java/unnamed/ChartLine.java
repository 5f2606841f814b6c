package unnamed;

import android.graphics.Paint;

/**
 * A line to draw: its ends and paint. The start is readable as startX/startY and x1/y1, the end
 * as stopX/stopY, endX/endY and x2/y2.
 */
public class ChartLine {
    public final float startX;
    public final float startY;
    public final float stopX;
    public final float stopY;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float endX;
    public final float endY;
    public final Paint paint;

    public ChartLine(float startX, float startY, float stopX, float stopY) {
        this(startX, startY, stopX, stopY, null);
    }

    public ChartLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.x1 = startX;
        this.y1 = startY;
        this.x2 = stopX;
        this.y2 = stopY;
        this.endX = stopX;
        this.endY = stopY;
        this.paint = paint;
    }
}
