/*
 * Runs in the background under job id 100. It loads the entries between last week's start and end
 * times, and shows the weekly report notification only when WeeklyReportManager finds that list
 * non-empty, logging that the notification was shown. The processed message is logged on every
 * run, whether or not a notification appears.
 */
package net.syravo.jobs;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;

import java.util.Collections;

import net.syravo.database.Database;
import net.syravo.model2.Pair2;
import net.syravo.presenter.WeeklyReportManager;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;

public class WeeklyReportSchedulingJob extends JobIntentService {

    /**
     * JobIntentService requires the same job id for all work enqueued for a given service class,
     * so this class always uses 100.
     */
    public static void enqueue(Context context) {
        enqueueWork(context, WeeklyReportSchedulingJob.class, 100, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Show notification only if the current report range has entries
        if (!WeeklyReportManager.isListEmpty(new Database.EntriesInRangeLoadTask(null)
                .doInBackground(Collections.singletonList(new Pair2<>(WeekInterval.getLastWeek().getStartMillis(),
                        WeekInterval.getLastWeek().getEndMillis()))))) {
            // Show notification
            NotificationHelper.showWeeklyReportNotification(this);

            // Analytics
            AppLogger.logInfo("weekly_report_notification_shown");
        }

        AppLogger.logInfo("weekly_report_show_notification_broadcast_processed");
    }
}
