package net.syravo.g.m0.monthly;

import java.time.YearMonth;

import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseAverageMoodReport;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

/**
 * Counts moods for one month. It loads the moods first, then that month's day groups, and
 * MoodCountCallback builds the result with fromEntries.
 */
public class MonthlyMoodCountStats extends BaseAverageMoodReport<MonthlyMoodCountStats.MoodCountParams> {

    @Override
    public void fetch(MoodCountParams params, ResultCallback<AverageMoodResult, String> callback) {
        EntryListPresenter entryListPresenter = Modules.getModule(EntryListPresenter.class);

        entryListPresenter.whenEntriesLoaded(new MoodCountLoader(this, params, callback));
    }

    /**
     * month selects which month's day groups are counted.
     */
    public final static class MoodCountParams extends ReportRequest {
        YearMonth month;

        public MoodCountParams(YearMonth month) {
            super(ReportType.STATS_MONTHLY_MOOD_COUNT, month);
            this.month = month;
        }
    }

}
