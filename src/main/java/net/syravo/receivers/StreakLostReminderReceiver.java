/*
 * Checks asynchronously whether the streak was lost and, if so, posts a streak-lost notification.
 * In both cases it then reschedules its own alarm and finishes the broadcast, which goAsync keeps
 * alive until the widget module's callback arrives.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StreakLostContract;
import net.syravo.util.AppLogger;
import net.syravo.util.NotificationHelper;

public class StreakLostReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final PendingResult pendingResult = goAsync();
        final StreakLostContract manager = Modules.getInstance().getWidgetModule();
        manager.checkValidStreak(new ValueListener<Boolean>() {

            @Override
            public void onValue(Boolean streakLost) {
                if (streakLost) {
                    Calendar calendar = Calendar.getInstance();
                    // The entry is dated the previous day at 20:00, keeping the current seconds
                    // and milliseconds; e.g. running at 07:15:42 gives the previous day at
                    // 20:00:42.
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    calendar.set(Calendar.HOUR_OF_DAY, 20);
                    calendar.set(Calendar.MINUTE, 0);
                    DayEntry entry = new DayEntry();
                    entry.setDateTime(calendar);
                    NotificationHelper.showStreakLostNotification(context, entry);
                    AppLogger.logInfo("streak_lost_reminder_notification_shown");
                }

                // After the branch, so the next check is scheduled whether or not the streak was
                // lost; finish must stay last.
                manager.scheduleStreakLostReminder();
                pendingResult.finish();
            }
        });
    }

}
