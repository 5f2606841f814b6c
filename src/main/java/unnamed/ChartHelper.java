package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Curve and label helpers of the charts.
 */
public final class ChartHelper {

    private ChartHelper() {
    }

    /**
     * Continues the path, which stands at the first point, through the other points with a smooth
     * curve. The control points are kept between top and bottom so the curve does not overshoot
     * the chart.
     */
    public static void addCurve(List<PointF> points, float top, float bottom, Path path) {
        for (int i = 1; i < points.size(); i++) {
            PointF prev = points.get(i - 1);
            PointF cur = points.get(i);
            PointF before = i >= 2 ? points.get(i - 2) : prev;
            PointF after = i + 1 < points.size() ? points.get(i + 1) : cur;
            float c1x = prev.x + (cur.x - before.x) / 6f;
            float c1y = clamp(prev.y + (cur.y - before.y) / 6f, top, bottom);
            float c2x = cur.x - (after.x - prev.x) / 6f;
            float c2y = clamp(cur.y - (after.y - prev.y) / 6f, top, bottom);
            path.cubicTo(c1x, c1y, c2x, c2y, cur.x, cur.y);
        }
    }

    /**
     * How many columns to advance between two labels so that each label, labelWidth wide, fits:
     * at least minStep. For example labels 50 px wide over columns 20 px apart give 3.
     */
    public static int labelStep(float labelWidth, float columnSpacing, int minStep) {
        if (columnSpacing <= 0) {
            return minStep;
        }
        return Math.max(minStep, (int) Math.ceil(labelWidth / columnSpacing));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
