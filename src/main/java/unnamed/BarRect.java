package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A shape to draw (a path, rectangle, line segment or dot) with its paint. The shape is readable
 * as first/shape/line/lineSegment, the paint as second/paint, a rectangle also as rect, a path
 * also as path.
 */
public class BarRect {
    public final Object first;
    public final Object second;
    public final Object shape;
    public final Object line;
    public final Object lineSegment;
    public final RectF rect;
    public final Path path;
    public final Paint paint;

    /** A plain pair of values, read as first and second. */
    public BarRect(Object first, Object second) {
        this.first = first;
        this.shape = first;
        this.line = first;
        this.lineSegment = first;
        this.rect = first instanceof RectF ? (RectF) first : null;
        this.path = first instanceof Path ? (Path) first : null;
        this.second = second;
        this.paint = second instanceof Paint ? (Paint) second : null;
    }

    public BarRect(Object shape, Paint paint) {
        this.first = shape;
        this.shape = shape;
        this.line = shape;
        this.lineSegment = shape;
        this.rect = shape instanceof RectF ? (RectF) shape : null;
        this.path = shape instanceof Path ? (Path) shape : null;
        this.second = paint;
        this.paint = paint;
    }
}
