/*
 * Serves a monthly report by handing the request's month and the caller's callback to the data
 * module, which delivers the entries itself.
 */
package net.syravo.model.reports;

import net.syravo.modules.DataModule;

import unnamed.MonthlyReportRequest;
import unnamed.PhotoDataModule;
import unnamed.ResultCallback;
import unnamed.ServiceLocator;

/**
 * Loads the month's entries, grouped by day, from the data module.
 */
public final class ReportLoaderImpl implements ReportLoader {

    public ReportLoaderImpl() {
    }

    @Override
    public void load(MonthlyReportRequest request, ResultCallback callback) {
        // The module is looked up on each load under the PhotoDataModule key and cast to
        // DataModule.
        DataModule dataModule = (DataModule) ServiceLocator.get(PhotoDataModule.class);
        dataModule.getEntriesForMonth(request.yearMonth, callback);
    }
}
