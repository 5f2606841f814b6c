/*
 * Starts the monthly often-together statistics. fetch waits for the presenter's entries to load,
 * then OftenTogetherLoader reads the month's day groups and OftenTogetherCallback builds the
 * result with the inherited buildStats.
 */
package net.syravo.g.m0.monthly;

import java.time.YearMonth;

import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseStatsLoader;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.callback.ResultCallback;

public class MonthlyOftenTogetherStats extends BaseStatsLoader<MonthlyOftenTogetherStats.OftenTogetherParams> {

    @Override
    public void fetch(OftenTogetherParams params, ResultCallback<Result, String> callback) {
        EntryListPresenter entryListPresenter = Modules.getModule(EntryListPresenter.class);

        entryListPresenter.whenEntriesLoaded(new OftenTogetherLoader(this, params, callback));
    }

    /**
     * OftenTogetherLoader reads month for its repository query, and the month is also given to
     * ReportRequest with the report type.
     */
    public final static class OftenTogetherParams extends ReportRequest {
        YearMonth month;

        public OftenTogetherParams(YearMonth month) {
            super(ReportType.STATS_MONTHLY_OFTEN_TOGETHER, month);
            this.month = month;
        }
    }

}
