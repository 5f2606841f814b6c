/*
 * Describes one drawable series: its size, x and y values, per-point visibility, highlights,
 * sizes, colors, icons, paddings and a title. ChartSeriesBuilder fills it. The constructor also
 * scans both value arrays once to find the largest value, which getMaxValue then returns without
 * rescanning.
 */
package net.syravo.charts.data;

import android.graphics.drawable.Drawable;

public class ChartSeries {
    private int width;
    private int height;
    private float[] xValues;
    private float[] yValues;
    /**
     * Starts at 0, so the result is never below 0: all-negative or empty arrays both give 0.
     */
    private float maxValue = 0;
    private boolean[] visibility;
    private boolean[] highlights;
    private float[] sizes;
    private int[] colors;
    private Drawable[] icons;
    private int topPadding;
    private int bottomPadding;
    private String title;

    public ChartSeries(int width, int height, float[] xValues, float[] yValues, boolean[] visibility, boolean[] highlights,
                       float[] sizes, int[] colors, Drawable[] icons, int topPadding, int bottomPadding, String title) {
        this.width = width;
        this.height = height;
        this.xValues = xValues;
        this.yValues = yValues;
        this.visibility = visibility;
        this.highlights = highlights;
        this.sizes = sizes;
        this.colors = colors;
        this.icons = icons;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.title = title;
        // One maximum covers both axes; for example, x {1, 4} and y {2, 3.5} give 4. A null
        // xValues or yValues throws NullPointerException here, so both must be given.
        for (float xValue : xValues) {
            if (xValue > maxValue) {
                maxValue = xValue;
            }
        }
        for (float yValue : yValues) {
            if (yValue > maxValue) {
                maxValue = yValue;
            }
        }
    }

    /**
     * Computed once in the constructor, so later edits to the shared arrays do not update it.
     */
    public float getMaxValue() {
        return maxValue;
    }

    public float[] getSizes() {
        return sizes;
    }

    public int[] getColors() {
        return colors;
    }

    public boolean[] getVisibility() {
        return visibility;
    }

    public boolean[] getHighlights() {
        return highlights;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public Drawable[] getIcons() {
        return icons;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public float[] getXValues() {
        return xValues;
    }

    public float[] getYValues() {
        return yValues;
    }

    public int getHeight() {
        return height;
    }
}
