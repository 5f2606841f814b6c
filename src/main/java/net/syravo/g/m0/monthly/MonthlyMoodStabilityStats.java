/*
 * Supplies the monthly mood stability figure. compute returns fixed sample data, while fetch loads
 * the chosen month's day groups and passes them, with the month, to EntryStats.getMonthStats,
 * delivering the result through onSuccess.
 */
package net.syravo.g.m0.monthly;

import android.annotation.SuppressLint;
import android.content.Context;

import java.time.YearMonth;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.views.stats.common.StatsPercentData;
import net.syravo.analysis.EntryStats;

public class MonthlyMoodStabilityStats implements ReportDataProvider<MonthlyMoodStabilityStats.MoodStabilityParams, MonthlyMoodStabilityStats.MoodStabilityData> {

    /**
     * Sample data with no repository access: the stability is the shared
     * StatsPercentData.SAMPLE_LARGE value.
     */
    @SuppressLint("VisibleForTests")
    @Override
    public MoodStabilityData compute(Context context) {
        MoodStabilityData data = new MoodStabilityData();
        data.stability = StatsPercentData.SAMPLE_LARGE;
        return data;
    }

    @Override
    public void fetch(MoodStabilityParams params, ResultCallback<MoodStabilityData, String> callback) {
        // This is one repository call. The anonymous callback builds a fresh MoodStabilityData and
        // reports success with whatever getMonthStats returns for the list, including an empty
        // one.
        getRepository().getEntriesForMonth(params.month, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> dayEntriesGrouped) {
                MoodStabilityData data = new MoodStabilityData();
                data.stability = EntryStats.getMonthStats(params.month, dayEntriesGrouped);
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public final static class MoodStabilityParams extends ReportRequest {
        private YearMonth month;

        public MoodStabilityParams(YearMonth month) {
            super(ReportType.STATS_MONTHLY_MOOD_STABILITY, month);
            this.month = month;
        }
    }

    public static final class MoodStabilityData implements ReportData {
        private StatsPercentData stability;

        /**
         * A new instance is incomplete until compute or fetch assigns stability.
         */
        @Override
        public boolean isIncomplete() {
            return stability == null;
        }

        public StatsPercentData getStability() {
            return stability;
        }

        /**
         * Dereferences stability, so it needs a non-null value; check isIncomplete first.
         * Emptiness is whatever StatsPercentData.isDefault reports.
         */
        @Override
        public boolean isEmpty() {
            return stability.isDefault();
        }
    }
}
