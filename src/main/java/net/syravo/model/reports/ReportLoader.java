package net.syravo.model.reports;

import unnamed.MonthlyReportRequest;
import unnamed.ResultCallback;

/**
 * Loads the data of one monthly report.
 */
public interface ReportLoader {

    void load(MonthlyReportRequest request, ResultCallback callback);
}
