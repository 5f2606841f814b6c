/*
 * On each broadcast, starts the weekly report manager's scheduling step and, if the manager says
 * to schedule, enqueues the scheduling job and then marks it scheduled.
 */
package net.syravo.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.jobs.WeeklyReportSchedulingJob;
import net.syravo.managers.ManagerProvider;
import net.syravo.managers.WeeklyReportManager;

public class WeeklyReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WeeklyReportManager weeklyReportManager = ManagerProvider.getInstance().getWeeklyReportManager();
        // This runs on every broadcast, before shouldSchedule is asked.
        weeklyReportManager.beginScheduling();

        if (weeklyReportManager.shouldSchedule()) {
            WeeklyReportSchedulingJob.enqueue(context);
            // This comes after enqueue, so a throw from enqueue leaves the report unmarked.
            weeklyReportManager.markScheduled();
        }
    }
}
