/*
 * Ties each numeric unit to a stored integer code and plural string resources, and derives a bare
 * unit name by fetching the plural for a quantity and removing its number placeholders.
 */
package net.syravo.data.scales;

import android.content.Context;

import androidx.annotation.PluralsRes;

import net.syravo.R;

public enum PredefinedNumberScaleUnit {
    POINT(1, R.plurals.x_points, R.plurals.x_points_short),
    /**
     * From CUP on, units pass 0 for the short plural, so check shortPluralResId for 0 before using
     * it.
     */
    CUP(3, R.plurals.x_cups, 0),
    PAGES(4, R.plurals.x_pages, 0),
    TIMES(5, R.plurals.x_times, R.plurals.x_times_short),
    SESSIONS(6, R.plurals.x_sessions, 0),
    EPISODES(7, R.plurals.x_episodes, 0),
    CHORES(8, R.plurals.x_chores, 0);

    /**
     * The codes are 1 and then 3 to 8, so they do not match ordinal positions.
     */
    public final int code;
    public final @PluralsRes int pluralResId;
    public final @PluralsRes int shortPluralResId;

    PredefinedNumberScaleUnit(int code, @PluralsRes int pluralResId, @PluralsRes int shortPluralResId) {
        this.code = code;
        this.pluralResId = pluralResId;
        this.shortPluralResId = shortPluralResId;
    }

    /**
     * Without format arguments the pattern comes back unformatted, so a plural such as "%d cups"
     * becomes "cups".
     */
    public final String getUnitName(int quantity, Context context) {
        // Strip the number placeholders, leaving only the unit name
        return context.getResources()
                .getQuantityString(pluralResId, quantity)
                .replace("%1$s", "")
                .replace("%2$s", "")
                .replace("%s", "")
                .replace("%1$d", "")
                .replace("%2$d", "")
                .replace("%d", "")
                .trim();
    }
}
