/*
 * Carries one chart's size, paddings, x and y values, per-entry visibility, colors, labels and
 * item list as a read-only snapshot. The constructor is private, so callers fill the nested
 * Builder through chained setters and then call build(), which passes every builder field to the
 * constructor. The outer class has no setters, but arrays and the list are kept by reference, so
 * any later change the caller makes to them shows through the getters.
 */
package net.syravo.charts.data;

import java.util.List;

public class ChartConfig {
    private int width;
    private int height;
    private float[] xValues;
    private float[] yValues;
    private boolean[] visibility;
    private int[] colors;
    private String[] labels;
    private List<ChartItem> items;
    private int topPadding;
    private int bottomPadding;

    /**
     * Private so that Builder is the only way to create a config. The parameters put visibility
     * before yValues, unlike the field order. Because xValues and yValues are both float[],
     * swapping them here or in build() still compiles without error.
     */
    private ChartConfig(int width, int height, float[] xValues, boolean[] visibility, float[] yValues,
                        int[] colors, String[] labels, List<ChartItem> items, int topPadding, int bottomPadding) {
        this.width = width;
        this.height = height;
        this.xValues = xValues;
        this.visibility = visibility;
        this.yValues = yValues;
        this.colors = colors;
        this.labels = labels;
        this.items = items;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public float[] getYValues() {
        return yValues;
    }

    public int[] getColors() {
        return colors;
    }

    public List<ChartItem> getItems() {
        return items;
    }

    public boolean[] getVisibility() {
        return visibility;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getWidth() {
        return width;
    }

    public float[] getXValues() {
        return xValues;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Fields start at zero or null. Any setter left uncalled reaches the built config as that
     * default, since build() performs no checks.
     */
    public static final class Builder {
        private int width;
        private int height;
        private float[] xValues;
        private float[] yValues;
        private boolean[] visibility;
        private int[] colors;
        private String[] labels;
        private List<ChartItem> items;
        private int topPadding;
        private int bottomPadding;

        public Builder() {
        }

        /**
         * Can be called more than once. Each call makes a new config that shares the same arrays
         * and list with every earlier one.
         */
        public ChartConfig build() {
            return new ChartConfig(width, height, xValues, visibility, yValues, colors, labels, items, topPadding, bottomPadding);
        }

        public Builder setTopPadding(int topPadding) {
            this.topPadding = topPadding;
            return this;
        }

        public Builder setYValues(float[] yValues) {
            this.yValues = yValues;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setItems(List<ChartItem> items) {
            this.items = items;
            return this;
        }

        public Builder setVisibility(boolean[] visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setLabels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Builder setBottomPadding(int bottomPadding) {
            this.bottomPadding = bottomPadding;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setXValues(float[] xValues) {
            this.xValues = xValues;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
