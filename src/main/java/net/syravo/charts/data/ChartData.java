/*
 * Bundles values, labels, colors, a column count, spacing and icons for one chart. Everything
 * except the markers is fixed by the constructor.
 */
package net.syravo.charts.data;

import android.graphics.drawable.Drawable;

public class ChartData {

    private float[] values;
    private String[] labels;
    /**
     * Not set by the constructor, so it stays null until setMarkers is called. Code that reads
     * getMarkers must allow for that.
     */
    private Integer[] markers;
    private int[] colors;
    private int columnCount;
    private float spacing;
    private Drawable[] icons;

    public ChartData(float[] values, String[] labels,
                     int[] colors, int columnCount, float spacing, Drawable[] icons) {
        this.values = values;
        this.labels = labels;
        this.colors = colors;
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.icons = icons;
    }

    public Integer[] getMarkers() {
        return markers;
    }

    public float getSpacing() {
        return spacing;
    }

    public int[] getColors() {
        return colors;
    }

    public String[] getLabels() {
        return labels;
    }

    public Drawable[] getIcons() {
        return icons;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public float[] getValues() {
        return values;
    }

    /**
     * Replaces the reference outright, so the caller's array itself is stored.
     */
    public void setMarkers(Integer[] markers) {
        this.markers = markers;
    }
}
