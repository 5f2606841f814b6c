/*
 * Judges whether data is present from getTotal alone. Any nonzero total counts, and the source's
 * own isEmpty is never called.
 */
package net.syravo.stats2;

public final class ChartUtils {

    public static boolean hasData(ChartSource chartSource) {
        boolean hasData = 0 != chartSource.getTotal();
        return hasData;
    }

    public static boolean isEmpty(ChartSource chartSource) {
        return !hasData(chartSource);
    }

}
