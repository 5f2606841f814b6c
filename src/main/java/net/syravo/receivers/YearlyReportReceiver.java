/*
 * Moves the yearly report to 2025. If the provider already reports 2025, it notifies the provider
 * and dispatches FALSE. Otherwise it stores 2025 as the yearly report year and loads day entries
 * without assets for the provider's report year. Those entries pass through ReportLoader and
 * ReportCallback to a ResultDispatcher holding the pending result.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.modules.DataModule;

import unnamed.Analytics;
import net.syravo.AppPreferences;
import unnamed.DataModuleProvider;
import unnamed.ReportCallback;
import unnamed.ReportLoader;
import unnamed.ReportProvider;
import unnamed.ReportProviderImpl;
import unnamed.ResultDispatcher;
import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

public class YearlyReportReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Analytics.log("Yearly report receiver tick. Checking.");
        ReportProvider reportProvider = ServiceLocator.get(ReportProvider.class);
        PendingResult pendingResult = goAsync();
        ResultDispatcher dispatcher = new ResultDispatcher(context, pendingResult, 1);
        ReportProviderImpl reportProviderImpl = (ReportProviderImpl) reportProvider;
        Analytics.log("New report received in module.");
        // 2025 is the newest report year
        if (2025 == reportProviderImpl.getReportYear()) {
            Analytics.log("Report is already set to the newest. Suspicious.");
            reportProviderImpl.onReportAlreadyNewest();
            // FALSE goes to the dispatcher so that the pending broadcast still gets a result on
            // this early exit.
            dispatcher.onResult(Boolean.FALSE);
            return;
        }
        AppPreferences.set(AppPreferences.YEARLY_REPORT_YEAR, 2025);
        ReportCallback reportCallback = new ReportCallback(reportProviderImpl, dispatcher);
        PhotoDataModule photoDataModule = DataModuleProvider.getDataModule();
        // The year comes from the provider after the preference write, not from the 2025 constant.
        int year = reportProviderImpl.getReportYear();
        ReportLoader reportLoader = new ReportLoader(reportProviderImpl, reportCallback);
        ((DataModule) photoDataModule).getDayEntriesForYearWithoutAssets(year, reportLoader);
    }
}
