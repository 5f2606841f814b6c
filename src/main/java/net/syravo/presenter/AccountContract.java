package net.syravo.presenter;

import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.StatsFilter;

/**
 * Loads the day entries behind the mood chart: one report per chart period, or the days of a time
 * span.
 */
public interface AccountContract {

    void getDaysReport(StatsFilter filter, ResultCallback<PeriodReport, Void> callback);

    void loadDayEntries(long start, long end, ResultCallback<List<DayEntryGroup>, Void> callback);
}
