/*
 * Enumerates the two chart kinds, LINE and SWING.
 */
package net.syravo.stats2;

public enum ChartType {

    LINE,
    SWING

}
