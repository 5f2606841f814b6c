package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Curve paths and label spacing of the line charts.
 */
public final class ChartMath {

    private ChartMath() {
    }

    /**
     * Adds a smooth curve through the points to the path (starting it at the first point if the
     * path is empty). Each segment is a cubic whose control points share the x midway between its
     * ends, so the curve never goes above or below its two ends; y is kept between top and bottom.
     */
    public static void appendCurve(List<PointF> points, float top, float bottom, Path path) {
        if (points.isEmpty()) {
            return;
        }
        PointF first = points.get(0);
        if (path.isEmpty()) {
            path.moveTo(first.x, clamp(first.y, top, bottom));
        }
        for (int i = 1; i < points.size(); i++) {
            PointF previous = points.get(i - 1);
            PointF current = points.get(i);
            float midX = (previous.x + current.x) / 2f;
            float previousY = clamp(previous.y, top, bottom);
            float currentY = clamp(current.y, top, bottom);
            path.cubicTo(midX, previousY, midX, currentY, current.x, currentY);
        }
    }

    /**
     * The curve through the points as a line path, and as an area path that closes the curve
     * down to the bottom.
     */
    public static void appendCurve(List<PointF> points, float top, float bottom, Path linePath, Path areaPath) {
        appendCurve(points, top, bottom, linePath);
        if (points.isEmpty()) {
            return;
        }
        areaPath.moveTo(points.get(0).x, bottom);
        areaPath.lineTo(points.get(0).x, clamp(points.get(0).y, top, bottom));
        appendCurve(points, top, bottom, areaPath);
        areaPath.lineTo(points.get(points.size() - 1).x, bottom);
        areaPath.close();
    }

    public static void appendSmoothLine(List<PointF> points, float top, float bottom, Path path) {
        appendCurve(points, top, bottom, path);
    }

    public static void appendSmoothCurve(List<PointF> points, float top, float bottom, Path path) {
        appendCurve(points, top, bottom, path);
    }

    public static void appendSmoothCurve(List<PointF> points, float top, float bottom, Path linePath, Path areaPath) {
        appendCurve(points, top, bottom, linePath, areaPath);
    }

    public static void addSmoothCurve(List<PointF> points, float top, float bottom, Path path) {
        appendCurve(points, top, bottom, path);
    }

    public static void addSmoothCurve(List<PointF> points, float top, float bottom, Path linePath, Path areaPath) {
        appendCurve(points, top, bottom, linePath, areaPath);
    }

    public static void buildCurve(List<PointF> points, float top, float bottom, Path linePath, Path areaPath) {
        appendCurve(points, top, bottom, linePath, areaPath);
    }

    public static void addCurvePoints(List<PointF> points, float top, float bottom, Path path) {
        appendCurve(points, top, bottom, path);
    }

    /**
     * How many steps apart the labels go so that one of the given width fits between two of them:
     * at least minStep.
     */
    public static int getLabelStep(float labelWidth, float stepWidth, int minStep) {
        if (stepWidth <= 0) {
            return Math.max(1, minStep);
        }
        return Math.max(Math.max(1, minStep), (int) Math.ceil(labelWidth / stepWidth));
    }

    public static int computeLabelStep(float labelWidth, float stepWidth, int minStep) {
        return getLabelStep(labelWidth, stepWidth, minStep);
    }

    public static int calculateLabelStep(float labelWidth, float stepWidth, int minStep) {
        return getLabelStep(labelWidth, stepWidth, minStep);
    }

    public static int labelStep(float labelWidth, float stepWidth, int minStep) {
        return getLabelStep(labelWidth, stepWidth, minStep);
    }

    private static float clamp(float y, float top, float bottom) {
        return Math.max(top, Math.min(bottom, y));
    }
}
