/*
 * Collects ChartSeries arguments through chained setters. Each setter stores one field and returns
 * this, and build() hands all the fields to the ChartSeries constructor in its parameter order.
 */
package net.syravo.charts.data;

import android.graphics.drawable.Drawable;

/**
 * Fields left unset stay at zero or null and pass straight through to the series unchanged.
 */
public class ChartSeriesBuilder {
    private int width;
    private int height;
    private float[] xValues;
    private float[] yValues;
    private boolean[] visibility;
    private boolean[] highlights;
    private float[] sizes;
    private int[] colors;
    private Drawable[] icons;
    private int topPadding;
    private int bottomPadding;
    private String title;

    public ChartSeriesBuilder() {
    }

    /**
     * ChartSeries scans xValues and yValues on construction, so this throws NullPointerException
     * unless both were set; the other arrays may stay null. Every call makes a new series that
     * shares the builder's arrays, and the builder stays usable for further calls.
     */
    public ChartSeries build() {
        return new ChartSeries(width, height, xValues, yValues, visibility, highlights, sizes, colors, icons, topPadding, bottomPadding, title);
    }

    public ChartSeriesBuilder setSizes(float[] sizes) {
        this.sizes = sizes;
        return this;
    }

    public ChartSeriesBuilder setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public ChartSeriesBuilder setVisibility(boolean[] visibility) {
        this.visibility = visibility;
        return this;
    }

    public ChartSeriesBuilder setHighlights(boolean[] highlights) {
        this.highlights = highlights;
        return this;
    }

    public ChartSeriesBuilder setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public ChartSeriesBuilder setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public ChartSeriesBuilder setIcons(Drawable[] icons) {
        this.icons = icons;
        return this;
    }

    public ChartSeriesBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChartSeriesBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public ChartSeriesBuilder setXValues(float[] xValues) {
        this.xValues = xValues;
        return this;
    }

    public ChartSeriesBuilder setYValues(float[] yValues) {
        this.yValues = yValues;
        return this;
    }

    public ChartSeriesBuilder setHeight(int height) {
        this.height = height;
        return this;
    }
}
