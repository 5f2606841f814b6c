package unnamed;

/**
 * A straight line of a chart, from (startX, startY) to (endX, endY) in pixels.
 */
public class LineSegment {

    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public LineSegment(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
