/*
 * Passes the widget module's current DayRecord to the callback synchronously. compute supplies a
 * record with zero counts, five false flags and a zero timestamp.
 */
package net.syravo.g.m0.monthly;

import android.content.Context;

import java.util.Arrays;

import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.model.DayRecord;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

/**
 * Wraps the DayRecord returned by the widget module's getDayRecord().
 */
public class DaysInRowLoader implements ReportDataProvider<DaysInRowLoader.Request, DaysInRowLoader.Result> {

    public static final class Request extends ReportRequest {

        public Request() {
            super(ReportType.STATS_MONTHLY_DAYS_IN_ROW);
        }

    }

    @Override
    public void fetch(final Request request, final ResultCallback<Result, String> callback) {
        // The return value of isStreakCurrent is not used; the call runs before getDayRecord is
        // read.
        Modules.getInstance().getWidgetModule().isStreakCurrent();
        DayRecord dayRecord = Modules.getInstance().getWidgetModule().getDayRecord();

        callback.onSuccess(new Result(dayRecord));
    }

    @Override
    public Result compute(Context context) {
        // A new Boolean array holds nulls, so it is filled with false to give five non-null flags.
        Boolean[] mood = new Boolean[5];
        Arrays.fill(mood, false);
        return new Result(new DayRecord(0, 0, mood, 0L));
    }

    public static final class Result implements ReportData {
        private DayRecord dayRecord;

        public Result(DayRecord dayRecord) {
            this.dayRecord = dayRecord;
        }

        public DayRecord getDayRecord() {
            return dayRecord;
        }

        @Override
        public boolean isEmpty() {
            return dayRecord == null;
        }

        @Override
        public boolean isIncomplete() {
            // Never incomplete; a missing record shows up through isEmpty instead.
            return false;
        }
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

}
