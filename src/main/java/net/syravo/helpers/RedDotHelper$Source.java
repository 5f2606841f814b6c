/*
 * Lists the places that can show a red dot and builds a timestamp preference for each one.
 */
package net.syravo.helpers;

import unnamed.Preference;

public enum RedDotHelper$Source {
        TAB_BAR_MORE,

        FRAGMENT_MORE_ITEM_GOALS,
        FRAGMENT_MORE_ITEM_MONTHLY_REPORTS,
        FRAGMENT_MORE_ITEM_WEEKLY_REPORTS,
        FRAGMENT_MORE_ITEM_YEARLY_REPORTS;

        /**
         * The key is the prefix plus the constant name, e.g. red_dot_timestamp_TAB_BAR_MORE,
         * holding a Long that defaults to 0. Renaming a constant changes its key.
         */
        public static Preference getTimestampPreference(RedDotHelper$Source source) {
            return new Preference("red_dot_timestamp_" + source.name(), Long.class, 0L, "red_dots");
        }
    }
