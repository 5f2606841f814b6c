/*
 * When monthly reports are enabled, loads the entries for the report month and passes them through
 * MonthlyLoader and MonthlyCallback to a ResultCallbackAction holding the pending result. When
 * reports are disabled, it passes Boolean.FALSE to that dispatcher directly.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.syravo.modules.DataModule;

import unnamed.MonthlyCallback;
import unnamed.MonthlyLoader;
import unnamed.MonthlyManager;
import unnamed.MonthlyManagerImpl;
import unnamed.PhotoDataModule;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import net.syravo.AppPreferences;
import unnamed.ServiceLocator;

public class MonthlyReportReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        MonthlyManager monthlyManager = ServiceLocator.get(MonthlyManager.class);
        PendingResult pendingResult = goAsync();
        ResultCallback dispatcher = new ResultCallbackAction(9, context, monthlyManager, pendingResult, false);
        MonthlyManagerImpl monthlyManagerImpl = (MonthlyManagerImpl) monthlyManager;
        // The preference is checked before any data access, so a disabled report never queries
        // entries.
        if ((Boolean) AppPreferences.get(AppPreferences.MONTHLY_REPORT_ENABLED)) {
            MonthlyCallback monthlyCallback = new MonthlyCallback(monthlyManagerImpl, dispatcher);
            PhotoDataModule photoDataModule = ServiceLocator.get(PhotoDataModule.class);
            // Chain order: the entries reach monthlyLoader, which holds monthlyCallback, which
            // holds the dispatcher.
            MonthlyLoader monthlyLoader = new MonthlyLoader(monthlyManagerImpl, monthlyCallback);
            ((DataModule) photoDataModule).getEntriesForMonth(monthlyManagerImpl.getReportMonth(), monthlyLoader);
            // Returning here leaves the result to the async chain; falling through would also
            // dispatch FALSE.
            return;
        }
        dispatcher.onResult(Boolean.FALSE);
    }
}
