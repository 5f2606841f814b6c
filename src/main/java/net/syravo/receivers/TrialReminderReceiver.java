/*
 * Logs that the trial reminder broadcast arrived and passes its pending result, wrapped in a
 * ResultDispatcher, to the trial manager's onTrialReminder.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Analytics;
import unnamed.ResultDispatcher;
import unnamed.ServiceLocator;
import unnamed.TrialManager;
import unnamed.TrialManagerImpl;

public class TrialReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Analytics.trackEvent("start_free_trial_reminder_received");
        Analytics.log("Trial reminder received");
        // Called after the logging; from here the pending result is released only through the
        // dispatcher handed to the trial manager.
        PendingResult pendingResult = goAsync();
        TrialManager trialManager = ServiceLocator.get(TrialManager.class);
        ResultDispatcher dispatcher = new ResultDispatcher(context, pendingResult, 0);
        ((TrialManagerImpl) trialManager).onTrialReminder(dispatcher);
    }
}
