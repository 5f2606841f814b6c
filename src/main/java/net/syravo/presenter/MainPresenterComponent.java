package net.syravo.presenter;

import net.syravo.callback.StatsCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.n.billing.AchievementManager;

public interface MainPresenterComponent extends Initializable, AchievementManager.BillingUiListener {

    <TResult extends ReportData> TResult getStatsSync(ReportType reportType);

    /**
     * Synchronous form. requestStats computes the same result and delivers it through a callback.
     */
    @Deprecated
    <TRequest extends ReportRequest, TResult extends ReportData> TResult getStatsForRequest(TRequest request);

    <TRequest extends ReportRequest, TResult extends ReportData> void requestStats(TRequest request, StatsCallback<TResult> callback);

    /**
     * Drops the cached reports after a restore.
     */
    void onDataRestored();

    YearlyReportDataContract getEntriesProvider();

    DiaryController getGoalsProvider();

}
