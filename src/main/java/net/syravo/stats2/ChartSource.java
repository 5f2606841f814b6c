/*
 * Lets chart code ask a data source whether it is empty, and get its long total.
 */
package net.syravo.stats2;

public interface ChartSource {

    boolean isEmpty();

    long getTotal();

}
