/*
 * Chart styles for scale data: a line or a bar chart.
 */
package net.syravo.data.common;

public enum ScaleChartType {
    LINE,
    BAR;

    ScaleChartType() {
    }
}
