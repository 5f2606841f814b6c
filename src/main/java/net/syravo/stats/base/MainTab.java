/*
 * Defines the four main navigation tabs, each pairing a fixed position with a title, an icon and
 * the fragment class that fills it. Lookups by position or by fragment fall back to ENTRIES and
 * log a runtime error when nothing matches.
 */
package net.syravo.stats.base;

import androidx.fragment.app.Fragment;

import net.syravo.R;
import net.syravo.entries.EntryListFragment;
import net.syravo.entries.SettingsFragment;
import net.syravo.entries.StatsFragment;
import net.syravo.entries.StatsFragment2;
import net.syravo.month.fragments.BaseMonthListFragment;
import net.syravo.util.AppLogger;

/**
 * Positions are given explicitly as 0 to 3 in declaration order, so they match ordinal() only as
 * long as that order is kept.
 */
public enum MainTab {

    ENTRIES(0, R.string.entries, R.drawable.ic_24_note, EntryListFragment.class),
    STATS(1, R.string.stats, R.drawable.ic_24_stats, StatsFragment2.class),
    CALENDAR(2, R.string.calendar, R.drawable.ic_24_calendar, StatsFragment.class),
    MORE(3, R.string.more, R.drawable.ic_24_more, SettingsFragment.class);

    private int iconRes;
    private int titleRes;
    private int position;
    private Class<? extends Fragment> fragmentClass;

    MainTab(int position, int titleRes, int iconRes, Class<? extends Fragment> fragmentClass) {
        this.position = position;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Returns 4, the number of constants.
     */
    public static int count() {
        return values().length;
    }

    public static MainTab getDefault() {
        return ENTRIES;
    }

    /**
     * Matching is by exact class equality, so an instance of a subclass of a tab's fragment class
     * does not match and falls back to the default.
     */
    public static MainTab findByFragment(Fragment fragment) {
        MainTab matchingMainTab = null;

        for (MainTab mainTab : values()) {
            if (mainTab.fragmentClass.equals(fragment.getClass())) {
                matchingMainTab = mainTab;
                break;
            }
        }

        if (matchingMainTab == null) {
            AppLogger.logRuntimeError(new RuntimeException("Main tab cannot be found for fragment - " + fragment.getClass()));
            return getDefault();
        }

        return matchingMainTab;
    }

    /**
     * A linear scan over the four tabs; any position outside 0 to 3 gives ENTRIES.
     */
    public static MainTab findByPosition(int position) {
        MainTab matchingMainTab = null;

        for (MainTab mainTab : values()) {
            if (position == mainTab.getPosition()) {
                matchingMainTab = mainTab;
                break;
            }
        }

        if (matchingMainTab == null) {
            matchingMainTab = getDefault();
            AppLogger.logRuntimeError(new RuntimeException("Unknown position! - " + position));
        }

        return matchingMainTab;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getPosition() {
        return position;
    }

    /**
     * True when the tab's fragment class is BaseMonthListFragment or one of its subclasses.
     */
    public boolean isStatsTab() {
        return BaseMonthListFragment.class.isAssignableFrom(fragmentClass);
    }

}
