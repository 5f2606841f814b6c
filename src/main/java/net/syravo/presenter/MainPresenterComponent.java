package net.syravo.presenter;

import net.syravo.callback.StatsCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.presenter.billing.BillingHelper;

public interface MainPresenterComponent extends Initializable, BillingHelper.BillingUiListener {

    <TResult extends ReportData> TResult getCachedReport(ReportType reportType);

    /**
     * Synchronous form. loadReport computes the same result and delivers it through a callback.
     */
    @Deprecated
    <TRequest extends ReportRequest, TResult extends ReportData> TResult computeReport(TRequest request);

    <TRequest extends ReportRequest, TResult extends ReportData> void loadReport(TRequest request, StatsCallback<TResult> callback);

    /**
     * Drops the reports that getCachedReport returns.
     */
    void clearCache();

    YearlyReportDataContract getEntryModule();

    AppearanceContract getAppearanceModule();

}
