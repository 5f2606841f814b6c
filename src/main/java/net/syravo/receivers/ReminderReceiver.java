/*
 * Handles the daily reminder alarm: after AlarmReceiver's duplicate check, it waits for the lock
 * module, shows the reminder and reschedules the next one from the time of day in the intent. On
 * API 28 and up the reminder is a notification whose priority depends on the dialog preference and
 * Do Not Disturb; below that a dialog may also open beside the notification.
 */
package net.syravo.receivers;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import net.syravo.AppPreferences;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;
import net.syravo.reminder.ReminderManager;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;

public class ReminderReceiver extends AlarmReceiver {

    private boolean shouldShowReminder(Context context) {
        // True only when the reminder dialog preference is on and Do Not Disturb is off.
        return AppPreferences.getValue(AppPreferences.reminderDialogEnabled) && !NotificationHelper.isDoNotDisturbOn(context);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Runs before goAsync so the trigger time is recorded and checked before any reminder
        // work.
        super.onReceive(context, intent);

        final PendingResult pendingResult = goAsync();
        Modules.getInstance().getLockModule().runWhenReady(new SimpleCallback() {
            @Override
            public void run() {
                try {
                    showReminder(context);
                } catch (Exception e) {
                    AppLogger.logError(e);
                } finally {
                    // In finally, so an exception from showReminder still leads to rescheduling
                    // and finishing the broadcast; a missing extra passes -1.
                    long msSinceMidnight = intent.getLongExtra("REMINDER_MS_SINCE_MIDNIGHT", -1);
                    ReminderManager.rescheduleFrom(context, msSinceMidnight);
                    pendingResult.finish();
                }
            }
        });

    }

    private void showReminder(Context context) {
        // A true result skips both the notification and the dialog.
        if (ReminderManager.shouldShowReminderHint()) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        DayEntry entry = new DayEntry();
        entry.setDateTime(calendar);

        if (ReminderManager.isApi28OrHigher()) {
            ReminderManager.cancelNotification(context);
            // Here shouldShowReminder only sets the notification's priority; the previous
            // notification is cancelled first.
            ReminderManager.showNotificationWithPriority(context, entry, shouldShowReminder(context));
        } else {
            // Below API 28 the flag decides whether the dialog opens, and the notification is
            // posted either way.
            if (shouldShowReminder(context)) {
                ReminderManager.openReminderDialog(context, entry, getClass().getClassLoader());
            }

            ReminderManager.showNotification(context, entry);
        }
    }
}
