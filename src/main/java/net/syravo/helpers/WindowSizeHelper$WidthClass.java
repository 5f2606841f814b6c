/*
 * Window width classes, declared from smallest to largest.
 */
package net.syravo.helpers;

public enum WindowSizeHelper$WidthClass {
        COMPACT,
        MEDIUM,
        EXPANDED,
        LARGE;

        public boolean isAtLeast(WindowSizeHelper$WidthClass other) {
            // Compares declaration order, so EXPANDED.isAtLeast(MEDIUM) is true. Reordering the
            // constants changes every result.
            return this.ordinal() >= other.ordinal();
        }
    }
