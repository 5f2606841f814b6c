package net.syravo.g.m0.monthly;

import java.time.YearMonth;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseYearlyReport;

/**
 * Although it extends BaseYearlyReport, it loads only the request month's entries and passes them
 * to fromEntries.
 */
public class LongestStreakLoader extends BaseYearlyReport<LongestStreakLoader.Request> {

    public static final class Request extends ReportRequest {
        private YearMonth yearMonth;

        public Request(YearMonth yearMonth) {
            super(ReportType.STATS_MONTHLY_LONGEST_BEST_DAY_STREAK, yearMonth);
            this.yearMonth = yearMonth;
        }
    }

    /**
     * The callback is raw-typed, so the fromEntries value is passed on unchecked.
     */
    private void deliverResult(ResultCallback callback, List<DayEntryGroup> data) {
        callback.onSuccess(fromEntries(data));
    }

    @Override
    public void fetch(Request request, ResultCallback<YearlyResult, String> callback) {
        getRepository().getEntriesForMonth(request.yearMonth, new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> result) {
                deliverResult(callback, result);
            }
        });
    }

}
