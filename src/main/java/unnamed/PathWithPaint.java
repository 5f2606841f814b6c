package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A path of a chart with the paint to fill or stroke it with.
 */
public class PathWithPaint {

    public final Path path;
    public final Paint paint;

    public PathWithPaint(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
