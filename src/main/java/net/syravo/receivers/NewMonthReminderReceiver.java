/*
 * Shows a new-month reminder notification when the setting is on, the app has at least three usage
 * days, and the last sync is at least three days old or absent. It then asks the reminder
 * scheduler to schedule the next run 30 minutes out, whether or not a notification was shown. The
 * pending result from goAsync goes to the ReminderCallbackFactory that accompanies that scheduling
 * request.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import net.syravo.modules.DataModule;

import unnamed.Analytics;
import unnamed.Entry;
import unnamed.ReminderCallbackFactory;
import unnamed.PhotoDataModule;
import unnamed.ReminderScheduler;
import unnamed.ReminderSchedulerImpl;
import unnamed.SettingsImpl;
import unnamed.SettingsProvider;
import net.syravo.reminder.ReminderManager;
import unnamed.ViewFinder;
import unnamed.ServiceLocator;

public class NewMonthReminderReceiver extends BroadcastReceiver {

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        PendingResult pendingResult = goAsync();
        ReminderScheduler reminderScheduler = ServiceLocator.get(ReminderScheduler.class);
        if (canShowNewMonthRemider()) {
            // The notification content comes from a fresh Entry stamped with the current time and
            // converted to a day entry.
            Entry reminder = new Entry();
            reminder.setDateTime(LocalDateTime.now());
            ReminderManager.showNotification(context, reminder.toDayEntry());
            Analytics.trackEvent("new_month_reminder_shown");
        }

        // Reached on both paths, so a reminder is scheduled on every broadcast and the pending
        // result is always handed on.
        ReminderCallbackFactory reminderCallbackFactory = new ReminderCallbackFactory(pendingResult, 4);
        ((ReminderSchedulerImpl) reminderScheduler).scheduleReminder(Duration.ofMinutes(30), reminderCallbackFactory);
    }

    private boolean canShowNewMonthRemider() {
        // Short-circuit order: the last sync time is read only when the setting is on and usage is
        // at least 3 days.
        return ((SettingsImpl) ServiceLocator.get(SettingsProvider.class)).isNewMonthReminderEnabled()
                && ViewFinder.getUsageDays() >= 3L
                && hasLastSyncMoreThan3DaysAgo();
    }

    private boolean hasLastSyncMoreThan3DaysAgo() {
        DataModule dataModule = (DataModule) ServiceLocator.get(PhotoDataModule.class);
        LocalDateTime lastSyncDateTime = dataModule.getLastSyncDateTime();

        if (lastSyncDateTime != null) {
            // between(now, last) is negative for a past sync and counts whole 24-hour spans. A
            // sync 4 days ago gives -4, abs 4, so true; one 2 days 23 hours ago gives -2, so
            // false.
            long difference = ChronoUnit.DAYS.between(LocalDateTime.now(), lastSyncDateTime);
            return Math.abs((int) difference) >= 3;
        } else {
            // A sync that has never happened counts as overdue.
            return true;
        }
    }
}
