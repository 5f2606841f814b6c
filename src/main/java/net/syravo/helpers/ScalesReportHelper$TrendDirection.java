/*
 * Lists three trend directions: improvement, worsening, or neutral, with no data.
 */
package net.syravo.helpers;

public enum ScalesReportHelper$TrendDirection {
    IMPROVEMENT, WORSENING, NEUTRAL;
}
