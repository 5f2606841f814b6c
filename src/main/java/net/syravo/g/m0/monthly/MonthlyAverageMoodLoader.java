/*
 * Each fetch creates a fresh AverageMoodCallback carrying the loader, request, result callback and
 * presenter. EntriesCallback reads all four back through it, so no per-request state is kept on
 * the loader itself. The result callback is called only from EntriesCallback, once the repository
 * has returned the month's groups.
 */
package net.syravo.g.m0.monthly;

import java.time.YearMonth;
import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.emoji.Mood;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.base.BaseWeeklyReport;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

/**
 * Chains two loads: moods through EntryListPresenter, then the month's entry groups. The result is
 * built from those entries and presenter.getEntries().
 */
public class MonthlyAverageMoodLoader extends BaseWeeklyReport<MonthlyAverageMoodLoader.Request> {

    public static final class Request extends ReportRequest {

        /**
         * Package-private so AverageMoodCallback can read the month directly without an accessor.
         */
        YearMonth yearMonth;

        public Request(YearMonth yearMonth) {
            super(ReportType.STATS_MONTHLY_AVERAGE_DAILY_MOOD, yearMonth);
            this.yearMonth = yearMonth;
        }
    }

    @Override
    public void fetch(Request request, ResultCallback<WeeklyResult, String> callback) {
        EntryListPresenter entryListPresenter = Modules.getModule(EntryListPresenter.class);
        entryListPresenter.whenEntriesLoaded(new AverageMoodCallback(this, request, callback, entryListPresenter));
    }

    static class AverageMoodCallback implements ListCallback<Mood> {
        final MonthlyAverageMoodLoader loader;
        final Request request;
        /**
         * Raw type, so onSuccess in EntriesCallback accepts the fromEntries value without a
         * compile-time check against WeeklyResult.
         */
        final ResultCallback callback;
        final EntryListPresenter presenter;

        AverageMoodCallback(MonthlyAverageMoodLoader loader, Request request, ResultCallback callback, EntryListPresenter presenter) {
            this.loader = loader;
            this.request = request;
            this.callback = callback;
            this.presenter = presenter;
        }

        @Override
        public void onList(List<Mood> result) {
            // Entries are requested only after whenEntriesLoaded has called back, so getEntries() in
            // EntriesCallback runs after the mood load.
            loader.getRepository().getEntriesForMonth(request.yearMonth, new EntriesCallback(this));
        }
    }

    static class EntriesCallback implements ListCallback<DayEntryGroup> {
        final AverageMoodCallback averageMoodCallback;

        EntriesCallback(AverageMoodCallback averageMoodCallback) {
            this.averageMoodCallback = averageMoodCallback;
        }

        @Override
        public void onList(List<DayEntryGroup> result) {
            // The second argument is read from the presenter at this moment, after both the mood
            // load and the entry load have called back.
            averageMoodCallback.callback.onSuccess(averageMoodCallback.loader.fromEntries(result, averageMoodCallback.presenter.getEntries()));
        }
    }
}
