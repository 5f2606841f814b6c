/*
 * Single-constant enum, so MONTH is the only value it can hold.
 */
package net.syravo.data.inisights.common;

public enum InsightTimeRange {
    MONTH
}
