/*
 * Three plain mode constants with no data or behavior of their own.
 */
package net.syravo.data.advancedstats;

public enum AdvancedStatsScaleVsScale$Mode {

    SHORT_PERIOD,
    MONTHLY_PAIRED,
    DISPERSION
}
