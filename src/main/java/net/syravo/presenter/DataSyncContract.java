package net.syravo.presenter;

import net.syravo.callback.PairCallback;
import net.syravo.model2.Pair2;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.q.weekly.WeeklyStatsData;

/**
 * Weekly report: its notification setting, the alarm that announces it, and its stats. Also
 * receives reminder events.
 */
public interface DataSyncContract extends ReminderListener {
    boolean areWeeklyReportsEnabled();

    void scheduleNextWeek();

    void setWeeklyReportsEnabled(boolean isEnabled);

    void scheduleNow();

    void clearReportCache();

    /**
     * Loads stats for the two given week intervals and returns them as a pair.
     */
    void loadReportPair(final PairCallback<WeeklyStatsData, WeeklyStatsData> statsCallback, final Pair2<WeekInterval, WeekInterval> defaultIntervals);
}
