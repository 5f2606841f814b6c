package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import net.syravo.receivers.NewMonthReminderReceiver;
import net.syravo.util.AlarmUtils;

/**
 * Schedules the new month reminder at 9:00 on the first day of a month: this month's, unless that
 * is less than the margin away, then next month's.
 */
public class ReminderSchedulerImpl implements ReminderScheduler {

    private final Context context;

    public ReminderSchedulerImpl(Context context) {
        this.context = context;
    }

    public void scheduleReminder(Duration margin, Runnable callback) {
        LocalDateTime next = LocalDateTime.of(LocalDate.now().withDayOfMonth(1), LocalTime.of(9, 0));
        if (next.isBefore(LocalDateTime.now().plus(margin))) {
            next = next.plusMonths(1);
        }
        Intent intent = new Intent(context, NewMonthReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntents.getBroadcast(context, NewMonthReminderReceiver.DEFAULT_REQUEST_CODE + 500, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmUtils.scheduleAlarm(context, next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), pendingIntent, "NEW_MONTH_REMINDER");
        callback.run();
    }
}
