/*
 * Loads a month's entry groups from the repository and passes them to fromEntries of
 * BaseMonthlyReport. It delivers that value to the callback when the repository calls back.
 */
package net.syravo.g.m0.monthly;

import java.time.YearMonth;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseMonthlyReport;

public class MonthlyActivityCountLoader extends BaseMonthlyReport<MonthlyActivityCountLoader.Request> {

    public static final class Request extends ReportRequest {
        public YearMonth yearMonth;

        public Request(YearMonth yearMonth) {
            super(ReportType.STATS_MONTHLY_ACTIVITY_COUNT, yearMonth);
            this.yearMonth = yearMonth;
        }
    }

    /**
     * Raw-typed callback: the value from fromEntries reaches it without a compile-time check
     * against CountsResult.
     */
    private void deliverResult(ResultCallback callback, List<DayEntryGroup> data) {
        callback.onSuccess(fromEntries(data));
    }

    @Override
    public void fetch(Request request, ResultCallback<CountsResult, String> callback) {
        getRepository().getEntriesForMonth(request.yearMonth, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                deliverResult(callback, result);
            }
        });
    }

}
