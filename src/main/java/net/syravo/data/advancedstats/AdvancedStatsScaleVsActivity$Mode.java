/*
 * Three plain mode constants with no attached data or behavior.
 */
package net.syravo.data.advancedstats;

public enum AdvancedStatsScaleVsActivity$Mode {

    SHORT_PERIOD,
    MONTHLY_PAIRED,
    DISPERSION
}
