/*
 * Mutable dot with a centre, a radius and an optional paint. The three-argument constructor leaves
 * paint null, so drawing code must supply its own.
 */
package net.syravo.charts.data;

import android.graphics.Paint;

public class ChartDot {
    public float x;
    public float y;
    public float radius;
    public Paint paint;

    public ChartDot(float x, float y, float radius, Paint paint) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.paint = paint;
    }

    public ChartDot(float x, float y, float radius) {
        this(x, y, radius, null);
    }
}
