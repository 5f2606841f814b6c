/*
 * Ignores the input and always returns the shared BaseChartData.EMPTY instance.
 */
package net.syravo.g.advancedstats;

public final class ChartResults {
    public static BaseChartData emptyResult(ChartInput input) {
        return BaseChartData.EMPTY;
    }
}
