package net.syravo.jobs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.managers.ReportHelper;
import net.syravo.managers.ServiceLocator;
import net.syravo.utils.AnalyticsTracker;
import net.syravo.utils.NotificationHelper;
import net.syravo.views.weekly_reports.WeeklyReportRange;

/**
 * The weekly report notification is skipped when the current report range has no entries.
 */
public class WeeklyReportSchedulingJob extends JobIntentService {

    public static void enqueue(Context context) {
        // Job id 100 is separate from the goal jobs' ids 200 and 201.
        enqueueWork(context, WeeklyReportSchedulingJob.class, 100, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Show notification only if the current report range has entries
        if (!ReportHelper.isEmpty(ServiceLocator.getInstance().getTagManager()
                .getEntriesBetween(WeeklyReportRange.getCurrentRange().getStartDate(),
                        WeeklyReportRange.getCurrentRange().getEndDate()))) {
            // Show notification
            NotificationHelper.showWeeklyReportNotification(this);

            // Analytics
            AnalyticsTracker.logEvent(AnalyticsEvent.WEEKLY_REPORT_NOTIFICATION_SHOWN);
        }

        // This is logged on every run, shown or not, so it can be compared with the shown count.
        AnalyticsTracker.logEvent(AnalyticsEvent.WEEKLY_REPORT_SHOW_NOTIFICATION_BROADCAST_PROCESSED);
    }
}
