/*
 * Names three arrangement options for a slot, with no attached behavior.
 */
package net.syravo.data.onthisday;

public enum OnThisDayLayout$Slot3$Type {
        SINGLE,
        GRID_WITH_WIDE_BOTTOM,
        GRID_FOUR,
    }
