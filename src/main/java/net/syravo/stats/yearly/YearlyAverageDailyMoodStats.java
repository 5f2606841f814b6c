/*
 * Starts the yearly average-daily-mood report on top of BaseWeeklyReport. fetch takes the shared
 * EntryListPresenter from Modules and waits for its entries; AverageDailyMoodEntriesCallback then
 * loads the year's entries and AverageDailyMoodResultCallback builds the result, so no work
 * happens until the presenter has loaded.
 */
package net.syravo.stats.yearly;

import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseWeeklyReport;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

public class YearlyAverageDailyMoodStats extends BaseWeeklyReport<YearlyAverageDailyMoodStats.YearlyAverageDailyMoodConfig> {

    @Override
    public void fetch(YearlyAverageDailyMoodConfig config, ResultCallback<WeeklyResult, String> callback) {
        EntryListPresenter presenter = Modules.getModule(EntryListPresenter.class);
        presenter.whenEntriesLoaded(new AverageDailyMoodEntriesCallback(this, config, callback, presenter));
    }

    public final static class YearlyAverageDailyMoodConfig extends ReportRequest {
        /**
         * Package-private so the callback classes in this package can read the year.
         */
        int year;

        public YearlyAverageDailyMoodConfig(int year) {
            super(ReportType.STATS_YEARLY_AVERAGE_DAILY_MOOD, year);
            this.year = year;
        }
    }
}
