package net.syravo.presenter;

import net.syravo.callback.PairCallback;
import net.syravo.model2.Pair2;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.q.weekly.WeeklyStatsData;

/**
 * Weekly sync settings and stats. Also receives reminder events.
 */
public interface DataSyncContract extends ReminderListener {
    boolean isEnabled();

    void scheduleWork();

    void setEnabled(boolean isEnabled);

    void syncNow();

    void loadSettings();

    /**
     * Loads stats for the two given week intervals and returns them as a pair.
     */
    void loadStats(final PairCallback<WeeklyStatsData, WeeklyStatsData> statsCallback, final Pair2<WeekInterval, WeekInterval> defaultIntervals);
}
