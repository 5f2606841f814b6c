/*
 * First step of the month stats load chain: receives the month's day entry groups and asks the
 * fragment's data manager for tags with their groups, carrying the entries forward in a
 * DataLoadedListener.
 */
package net.syravo.entries;

import java.time.YearMonth;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

class EntriesLoadedListener implements ListCallback<DayEntryGroup> {

    final StatsFragment statsFragment;
    final YearMonth month;

    EntriesLoadedListener(StatsFragment statsFragment, YearMonth month) {
        this.statsFragment = statsFragment;
        this.month = month;
    }

    @Override
    public void onList(List<DayEntryGroup> entries) {
        statsFragment.dataManager.loadTagsWithGroups(new DataLoadedListener(this, entries));
    }
}
