/*
 * Defines three data-free constants, EMPTY, PARTIAL and FULL, with ordinals zero to two.
 */
package net.syravo.data.inisights.common;

public enum InsightConstraint {
    EMPTY,
    PARTIAL,
    FULL;

    InsightConstraint() {
    }
}
