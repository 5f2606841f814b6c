package net.syravo.managers;

import net.syravo.presenter.DataSyncContract;
import net.syravo.presenter.Modules;

/**
 * The old weekly report manager's scheduling steps, done by the current weekly report module
 * (presenter.WeeklyReportManager behind DataSyncContract).
 */
public class WeeklyReportManager {

    private final DataSyncContract reports = Modules.getInstance().getPremiumModule();

    /** Drops the cached report before a new week is scheduled. */
    public void beginScheduling() {
        reports.clearReportCache();
    }

    public boolean shouldSchedule() {
        return reports.areWeeklyReportsEnabled();
    }

    /** Sets the alarm of the next weekly report. */
    public void markScheduled() {
        reports.scheduleNextWeek();
    }
}
