/*
 * Chart styles for mood data: a line or a swing chart.
 */
package net.syravo.data.common;

public enum MoodChartType {
    LINE,
    SWING;

    MoodChartType() {
    }
}
