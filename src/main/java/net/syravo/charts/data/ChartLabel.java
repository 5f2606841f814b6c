/*
 * Mutable text label holding its string, its x and y position and the paint to draw it with.
 */
package net.syravo.charts.data;

import android.graphics.Paint;

public class ChartLabel {
    public String text;
    public float x;
    public float y;
    public Paint paint;

    public ChartLabel(String text, float x, float y, Paint paint) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
    }
}
