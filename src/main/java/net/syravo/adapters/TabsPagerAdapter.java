/*
 * Creates the main screen's tab fragments for a ViewPager2, matching each position to a MainTab
 * position, with MainTab.count() giving the number of pages.
 */
package net.syravo.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import net.syravo.entries.EntryListFragment;
import net.syravo.entries.SettingsFragment;
import net.syravo.entries.StatsFragment;
import net.syravo.entries.StatsFragment2;
import net.syravo.month.fragments.BaseMonthFragment;
import net.syravo.stats.base.MainTab;
import net.syravo.util.AppLogger;

public class TabsPagerAdapter extends FragmentStateAdapter {

    public TabsPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        BaseMonthFragment<?> fragment;
        if (MainTab.ENTRIES.getPosition() == position) {
            fragment = new EntryListFragment();
        } else if (MainTab.STATS.getPosition() == position) {
            fragment = new StatsFragment2();
        } else if (MainTab.CALENDAR.getPosition() == position) {
            // The CALENDAR tab uses StatsFragment, while the STATS tab uses StatsFragment2.
            fragment = new StatsFragment();
        } else if (MainTab.MORE.getPosition() == position) {
            fragment = new SettingsFragment();
        } else {
            // An unmatched position is logged, and an entry list is shown instead of failing.
            AppLogger.logRuntimeError(new IllegalArgumentException("Tab position does not exist! - " + position));
            fragment = new EntryListFragment();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return MainTab.count();
    }

}
