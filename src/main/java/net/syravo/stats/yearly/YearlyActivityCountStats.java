/*
 * Produces the yearly activity-count report on top of BaseMonthlyReport. fetch loads every entry
 * group for the configured year from the repository and, in the load callback, converts them with
 * the inherited fromEntries before reporting success. The nested config passes the year to
 * ReportRequest and also keeps it in its own field, which fetch reads.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseMonthlyReport;

public class YearlyActivityCountStats extends BaseMonthlyReport<YearlyActivityCountStats.YearlyActivityCountConfig> {

    private void sendResult(ResultCallback callback, List<DayEntryGroup> entries) {
        callback.onSuccess(fromEntries(entries));
    }

    @Override
    public void fetch(YearlyActivityCountConfig config, ResultCallback<CountsResult, String> callback) {
        getRepository().loadEntriesForYear(config.year, entries -> sendResult(callback, entries));
    }

    public final static class YearlyActivityCountConfig extends ReportRequest {
        public int year;

        public YearlyActivityCountConfig(int year) {
            super(ReportType.STATS_YEARLY_ACTIVITY_COUNT, year);
            this.year = year;
        }
    }
}
