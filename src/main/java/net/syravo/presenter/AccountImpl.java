/*
 * Turns a stats filter into a time span and asks the entry module for its days. A mood filter
 * narrows the query first; otherwise a label filter does; otherwise every day in range is used.
 * The days are wrapped into a PeriodReport marked loaded and ready. loadDayEntries passes the days
 * of a span straight through.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.StatsFilter;

/**
 * Builds period reports from the entry module. A filter with an activity or a group keeps only the
 * days that hold it.
 */
public class AccountImpl implements AccountContract {

    @Override
    public void getDaysReport(StatsFilter filter, ResultCallback<PeriodReport, Void> callback) {
        YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
        // The span runs from the filter's previous-day start to its range end.
        long from = filter.getPreviousDayStart();
        long to = filter.getRangeEnd();

        ListCallback<DayEntryGroup> onDays = days -> {
            PeriodReport report = new PeriodReport(filter);
            report.setEntries(days);
            report.setLoaded(true);
            report.setReady(true);
            callback.onSuccess(report);
        };

        // When both filters are set, the mood filter wins and the label filter is ignored.
        if (filter.getMoodFilter() != null) {
            entryModule.getEntriesForTag(filter.getMoodFilter(), from, to, onDays);
        } else if (filter.getLabelFilter() != null) {
            entryModule.getEntriesForTagGroup(filter.getLabelFilter(), from, to, onDays);
        } else {
            // The method reference adapts onDays to the range query's callback type.
            entryModule.getEntriesInRange(from, to, onDays::onList);
        }
    }

    @Override
    public void loadDayEntries(long start, long end, ResultCallback<List<DayEntryGroup>, Void> callback) {
        // Only onSuccess is handed on, so neither method ever calls the callback's onError.
        Modules.getInstance().getEntryModule().getEntriesInRange(start, end, callback::onSuccess);
    }
}
