/*
 * Names the two ways the distribution chart can lay out; PROPORTIONAL also draws ticks.
 */
package net.syravo.views.custom;

public enum ScaleDistributionChartView$Data$Layout {
    DISCRETE,
    PROPORTIONAL,
}
