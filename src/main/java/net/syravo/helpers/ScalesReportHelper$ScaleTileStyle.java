/*
 * Lists three tile styles, EMPTY, ZERO and FILLED, with no data.
 */
package net.syravo.helpers;

public enum ScalesReportHelper$ScaleTileStyle {
        EMPTY, ZERO, FILLED;

    }
