/*
 * Starts the yearly mood-count report on top of BaseAverageMoodReport. fetch registers
 * MoodCountEntriesCallback with the shared presenter; once moods are loaded it fetches the year's
 * entries, and MoodCountResultCallback builds the AverageMoodResult from entries and moods.
 */
package net.syravo.stats.yearly;

import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseAverageMoodReport;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

public class YearlyMoodCountStats extends BaseAverageMoodReport<YearlyMoodCountStats.YearlyMoodCountConfig> {
    @Override
    public void fetch(YearlyMoodCountConfig config, ResultCallback<AverageMoodResult, String> callback) {
        Modules.getModule(EntryListPresenter.class).whenEntriesLoaded(new MoodCountEntriesCallback(this, config, callback));
    }

    public final static class YearlyMoodCountConfig extends ReportRequest {
        int year;

        public YearlyMoodCountConfig(int year) {
            super(ReportType.STATS_YEARLY_MOOD_COUNT, year);
            this.year = year;
        }
    }
}
