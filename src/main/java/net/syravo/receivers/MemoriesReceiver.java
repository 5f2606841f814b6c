/*
 * Decides whether to produce a memories result this week. When the feature is enabled and nothing
 * has been shown in the current week, it runs a MemoriesCallback on the job scheduler. Otherwise
 * it passes EmptyResult to the dispatcher straight away. The dispatcher holds the pending result
 * from goAsync, so every branch routes a result through it.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.Instant;
import java.time.ZoneId;

import net.syravo.data.common.Week;

import unnamed.EmptyResult;
import unnamed.JobScheduler;
import unnamed.JobSchedulerImpl;
import unnamed.MemoriesCallback;
import unnamed.MemoriesManager;
import unnamed.MemoriesManagerImpl;
import net.syravo.AppPreferences;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import unnamed.ServiceLocator;

public class MemoriesReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        MemoriesManager memoriesManager = ServiceLocator.get(MemoriesManager.class);
        // Called before any branch so that the dispatcher built next carries the pending result on
        // every path.
        PendingResult pendingResult = goAsync();
        ResultCallback dispatcher = new ResultCallbackAction(7, context, memoriesManager, pendingResult, false);
        MemoriesManagerImpl memoriesManagerImpl = (MemoriesManagerImpl) memoriesManager;
        if (memoriesManagerImpl.isEnabled()) {
            // A value of -1 means memories have never been shown.
            long lastShownMillis = (Long) AppPreferences.get(AppPreferences.MEMORIES_LAST_SHOWN);
            // True when memories were never shown, or when the current Week differs from the Week
            // of the stored time's local date in the system zone. A stored time earlier in the
            // same week gives false.
            boolean needsToShow = -1L == lastShownMillis || !Week.now().equals(Week.from(Instant.ofEpochMilli(lastShownMillis).atZone(ZoneId.systemDefault()).toLocalDate()));
            if(needsToShow) {
                JobScheduler jobScheduler = ServiceLocator.get(JobScheduler.class);
                MemoriesCallback memoriesCallback = new MemoriesCallback(memoriesManagerImpl, dispatcher);
                ((JobSchedulerImpl) jobScheduler).execute(memoriesCallback);
            } else {
                // Already shown this week, dispatch result
                dispatcher.onResult(EmptyResult.INSTANCE);
            }
        } else {
            // Feature disabled: this takes the same EmptyResult path as the already-shown case, so
            // the dispatcher still gets the broadcast's result.
            dispatcher.onResult(EmptyResult.INSTANCE);
        }
    }
}
