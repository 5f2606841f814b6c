/*
 * Handles the weekly report alarm: it clears the cached report, and if weekly reports are enabled,
 * loads last week's entry groups. It posts the report notification only when that week has
 * entries, then schedules the next week and finishes the broadcast. When reports are disabled
 * nothing is loaded and nothing is rescheduled here.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.DataSyncContract;
import net.syravo.presenter.Modules;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;

public class WeeklyReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final DataSyncContract dataSyncContract = Modules.getInstance().getPremiumModule();

        // Done before the enabled check, so the cache is cleared even when reports are off.
        dataSyncContract.clearReportCache();

        if (dataSyncContract.areWeeklyReportsEnabled()) {
            final PendingResult pendingResult = goAsync();
            // WeekInterval.getLastWeek() is called once for each bound.
            Modules.getInstance().getEntryModule().getEntriesInRange(
                    WeekInterval.getLastWeek().getStartMillis(), WeekInterval.getLastWeek().getEndMillis(),
                    new ValueListener<List<DayEntryGroup>>() {

                        @Override
                        public void onValue(List<DayEntryGroup> groups) {
                            // An empty week posts nothing but still schedules the next week.
                            if (!net.syravo.presenter.WeeklyReportManager.isListEmpty(groups)) {
                                NotificationHelper.showWeeklyReportNotification(context);
                                AppLogger.logInfo("weekly_report_notification_shown");
                            }

                            dataSyncContract.scheduleNextWeek();
                            pendingResult.finish();
                        }
                    });
        }
    }
}
