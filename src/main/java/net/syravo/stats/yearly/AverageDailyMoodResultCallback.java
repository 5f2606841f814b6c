/*
 * Final step of the average-daily-mood chain: combines the year's day entry groups with the
 * presenter's current moods through the report's fromEntries and delivers the outcome to the
 * original result callback.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;

class AverageDailyMoodResultCallback implements ListCallback<DayEntryGroup> {
    final AverageDailyMoodEntriesCallback parent;

    AverageDailyMoodResultCallback(AverageDailyMoodEntriesCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onList(List<DayEntryGroup> result) {
        parent.callback.onSuccess(parent.stats.fromEntries(result, parent.presenter.getEntries()));
    }
}
