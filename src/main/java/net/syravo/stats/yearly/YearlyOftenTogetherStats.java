/*
 * Starts the yearly often-together report on top of BaseStatsLoader. fetch waits on the shared
 * presenter's entries through OftenTogetherEntriesCallback, which loads the configured year's
 * entries; OftenTogetherResultCallback then calls buildStats and reports the Result, so the steps
 * run presenter, then repository, then build.
 */
package net.syravo.stats.yearly;

import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseStatsLoader;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

public class YearlyOftenTogetherStats extends BaseStatsLoader<YearlyOftenTogetherStats.YearlyOftenTogetherConfig> {
    @Override
    public void fetch(YearlyOftenTogetherConfig config, ResultCallback<Result, String> callback) {
        Modules.getModule(EntryListPresenter.class)
                .whenEntriesLoaded(new OftenTogetherEntriesCallback(this, config, callback));
    }

    public final static class YearlyOftenTogetherConfig extends ReportRequest {
        int year;

        public YearlyOftenTogetherConfig(int year) {
            super(ReportType.STATS_YEARLY_OFTEN_TOGETHER, year);
            this.year = year;
        }
    }
}
