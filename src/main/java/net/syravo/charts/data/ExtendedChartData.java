/*
 * Extends ChartData with sub-labels and a stacked flag. The rest goes to the parent constructor,
 * so markers stay null until setMarkers is called.
 */
package net.syravo.charts.data;

import android.graphics.drawable.Drawable;

public class ExtendedChartData extends ChartData {
    private String[] subLabels;
    private boolean stacked;

    public ExtendedChartData(float[] values, String[] labels, String[] subLabels, boolean stacked, int[] colors, int columnCount, float spacing, Drawable[] icons) {
        super(values, labels, colors, columnCount, spacing, icons);
        this.subLabels = subLabels;
        this.stacked = stacked;
    }

    public String[] getSubLabels() {
        return subLabels;
    }

    public boolean isStacked() {
        return stacked;
    }
}
