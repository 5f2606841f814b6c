/*
 * Classifies an item's place in a group as sole, first, inner or last, either from an index and
 * group size or from two flags.
 */
package net.syravo.helpers;

public enum MenuGroupHelper$Position {
        SINGLE,
        FIRST,
        MIDDLE,
        LAST;

        /**
         * A groupSize of 0 or 1 gives SINGLE for any position. For a size of 3, positions 0, 1 and
         * 2 give FIRST, MIDDLE and LAST.
         */
        public static MenuGroupHelper$Position forIndexInGroup(int position, int groupSize) {
            if (groupSize <= 1) return SINGLE;
            if (position == 0) return FIRST;
            if (position == groupSize - 1) return LAST;
            return MIDDLE;
        }

        public static MenuGroupHelper$Position fromFlags(boolean isFirst, boolean isLast) {
            // Both flags true means the item is alone, so this test must come before the FIRST and
            // LAST checks.
            if (isFirst && isLast) return SINGLE;
            if (isFirst) return FIRST;
            if (isLast) return LAST;
            return MIDDLE;
        }
    }
