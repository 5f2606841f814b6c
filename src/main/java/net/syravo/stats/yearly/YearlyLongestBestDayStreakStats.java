/*
 * Builds the yearly longest-best-day-streak report on top of BaseYearlyReport. fetch loads all
 * entry groups of the configured year through the inherited repository and, when they arrive,
 * turns them into a YearlyResult with the inherited fromEntries and passes it to the caller's
 * callback.
 */
package net.syravo.stats.yearly;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseYearlyReport;

public class YearlyLongestBestDayStreakStats extends BaseYearlyReport<YearlyLongestBestDayStreakStats.YearlyLongestBestDayStreakConfig> {
	private void sendResult(ResultCallback callback, List<DayEntryGroup> result) {
		callback.onSuccess(fromEntries(result));
	}

	@Override
    public void fetch(YearlyLongestBestDayStreakConfig config, ResultCallback<YearlyResult, String> callback) {
        getRepository().loadEntriesForYear(config.year, result -> sendResult(callback, result));
    }

    public static final class YearlyLongestBestDayStreakConfig extends ReportRequest {
        private int year;

        public YearlyLongestBestDayStreakConfig(int year) {
            super(ReportType.STATS_YEARLY_LONGEST_BEST_DAY_STREAK, year);
            this.year = year;
        }
    }
}
