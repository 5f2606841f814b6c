/*
 * Checks milestones at most once per six hours. When the stored last-check time is missing or more
 * than six hours from now, it asks the data module for milestones in state 0 and passes them to a
 * MilestonesCallback. That callback holds the same now timestamp and a ReminderCallback carrying
 * the pending result. Inside the window it finishes the broadcast immediately.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import net.syravo.modules.DataModule;

import unnamed.DataModuleProvider;
import unnamed.MilestonesCallback;
import unnamed.MilestonesManager;
import unnamed.MilestonesManagerImpl;
import unnamed.ReminderCallback;
import net.syravo.AppPreferences;
import unnamed.ServiceLocator;

public class MilestonesReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        MilestonesManager milestonesManager = ServiceLocator.get(MilestonesManager.class);
        PendingResult pendingResult = goAsync();
        LocalDateTime now = LocalDateTime.now();
        // Built before the window check. On the skip path it is never used, and the pending result
        // is finished directly.
        ReminderCallback reminderCallback = new ReminderCallback(
                context,
                now,
                milestonesManager,
                pendingResult,
                4,
                false
        );
        MilestonesManagerImpl milestonesManagerImpl = (MilestonesManagerImpl) milestonesManager;
        // A value of -1 means no check has been recorded. That leaves lastCheck null, so the query
        // always runs.
        long lastCheckMillis = (Long) AppPreferences.get(AppPreferences.MILESTONES_LAST_CHECK);
        LocalDateTime lastCheck;
        if (-1L != lastCheckMillis) {
            lastCheck = Instant.ofEpochMilli(lastCheckMillis).atZone(ZoneId.systemDefault()).toLocalDateTime();
        } else {
            lastCheck = null;
        }
        // Skip when the last check is within 6 hours of now
        if (lastCheck != null && Math.abs(ChronoUnit.MILLIS.between(lastCheck, now)) <= 21600000L) {
            pendingResult.finish();
            return;
        }
        // The same now is passed on, so the callback works from the instant used in the window
        // check.
        MilestonesCallback milestonesCallback = new MilestonesCallback(milestonesManagerImpl, now, reminderCallback);
        DataModuleProvider.getDataModule().getAllMilestonesByState(0, milestonesCallback);
    }
}
