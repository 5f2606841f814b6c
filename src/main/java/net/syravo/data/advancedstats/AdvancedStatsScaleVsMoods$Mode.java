/*
 * Three plain mode constants, carrying no fields or methods.
 */
package net.syravo.data.advancedstats;

public enum AdvancedStatsScaleVsMoods$Mode {

    SHORT_PERIOD,
    MONTHLY_PAIRED,
    CORRELATION
}
