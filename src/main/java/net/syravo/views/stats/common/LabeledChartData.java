/*
 * Holds a two-dimensional value grid with its labels and sub-labels, an optional highlighted cell
 * and an animation flag. The arrays are kept by reference, so later changes by the caller show
 * through the getters.
 */
package net.syravo.views.stats.common;

public class LabeledChartData {

    private int[][] values;
    private String[] labels;

    private String[] subLabels;

    private int highlightedRow, highlightedColumn;

    private boolean animate;

    public LabeledChartData(String[] labels, String[] subLabels, int[][] values, int highlightedRow, int highlightedColumn, boolean animate) {
        this.labels = labels;
        this.subLabels = subLabels;
        this.values = values;

        this.highlightedRow = highlightedRow;
        this.highlightedColumn = highlightedColumn;

        this.animate = animate;
    }

    /**
     * Creates data with no highlighted cell and no animation. A value of -1 in either coordinate
     * makes hasHighlight false.
     */
    public LabeledChartData(String[] labels, String[] subLabels, int[][] values) {
        this(labels, subLabels, values, -1, -1, false);
    }

    public int[][] getValues() {
        return values;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getHighlightedColumn() {
        return highlightedColumn;
    }

    public int getHighlightedRow() {
        return highlightedRow;
    }

    public String[] getSubLabels() {
        return subLabels;
    }

    public boolean hasHighlight() {
        return highlightedRow != -1 && highlightedColumn != -1;
    }

    public boolean isAnimate() {
        return animate;
    }

}
