/*
 * The four main tabs, each tied to a position, title string, icon and the fragment class shown for
 * it. fromPosition looks a tab up by its position field rather than its ordinal, and an unknown
 * position is logged and answered with ENTRIES.
 */
package net.syravo.views.entities;

import net.syravo.R;

import net.syravo.entries.EntryListFragment;
import net.syravo.entries.SettingsFragment;
import net.syravo.entries.StatsFragment;
import net.syravo.entries.StatsFragment2;

import unnamed.AnalyticsLogger;
import unnamed.Logger;

public enum MainTab {

    ENTRIES(0, R.string.entries, R.drawable.ic_24_note, EntryListFragment.class),
    STATS(1, R.string.stats, R.drawable.ic_24_stats, StatsFragment2.class),
    CALENDAR(2, R.string.calendar, R.drawable.ic_24_calendar, StatsFragment.class),
    MORE(3, R.string.more, R.drawable.ic_24_more, SettingsFragment.class);

    public final int position;
    public final int titleResId;
    public final int iconResId;
    public final Class screenClass;

    MainTab(int position, int titleResId, int iconResId, Class screenClass) {
        this.position = position;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.screenClass = screenClass;
    }

    /**
     * Linear scan over the constants; positions 0 to 3 each match one tab, while for example 5 or
     * -1 matches none and takes the fallback below.
     */
    public static MainTab fromPosition(int position) {
        MainTab mainTab = null;

        for (MainTab mt : MainTab.values()) {
            if (position == mt.position) {
                mainTab = mt;
                break;
            }
        }

        if (mainTab == null) {
            // This must never happen
            String msg = Logger.format(position, "Unknown position! - ");
            // Reported without throwing, so the caller still gets a usable tab.
            AnalyticsLogger.logException(new RuntimeException(msg));

            // Fallback to default tab
            mainTab = MainTab.ENTRIES;
        }

        return mainTab;
    }
}
