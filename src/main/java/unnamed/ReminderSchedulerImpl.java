package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import net.syravo.AppPreferences;
import net.syravo.receivers.NewMonthReminderReceiver;
import net.syravo.util.AlarmUtils;

/**
 * Schedules the new month reminder at 9:00 on the first day of a month: this month's, unless that
 * is less than the margin away, then next month's. Each midnight tick sets it again.
 */
public class ReminderSchedulerImpl implements ReminderScheduler {

    /** The time of day of the app's reports and reminders. */
    public static final LocalTime MORNING = LocalTime.of(9, 0);

    private final Context context;

    public ReminderSchedulerImpl(Context context) {
        this.context = context;
    }

    public void scheduleReminder(Duration margin, Runnable callback) {
        Intent intent = new Intent(context, NewMonthReminderReceiver.class);
        scheduleAt(context, intent, NewMonthReminderReceiver.DEFAULT_REQUEST_CODE + 500, firstMorningOfMonth(margin));
        callback.run();
    }

    @Override
    public void onMidnightTick(Runnable done) {
        scheduleReminder(Duration.ofMinutes(30), done);
    }

    /** 9:00 on the first of this month, unless that is less than the margin away, then of next month. */
    public static LocalDateTime firstMorningOfMonth(Duration margin) {
        LocalDateTime next = LocalDateTime.of(LocalDate.now().withDayOfMonth(1), MORNING);
        return next.isBefore(LocalDateTime.now().plus(margin)) ? next.plusMonths(1) : next;
    }

    /** The next 9:00: today's while it is ahead, else tomorrow's. */
    public static LocalDateTime nextMorning() {
        LocalDateTime next = LocalDate.now().atTime(MORNING);
        return next.isAfter(LocalDateTime.now()) ? next : next.plusDays(1);
    }

    /** 9:00 on the given day after install (0: the install day). */
    public static LocalDateTime morningAfterInstall(int days) {
        long installTime = AppPreferences.getValue(AppPreferences.appInstallTime);
        return Instant.ofEpochMilli(installTime).atZone(ZoneId.systemDefault()).toLocalDate().plusDays(days).atTime(MORNING);
    }

    /** Sets the alarm that sends the broadcast at the given time, when that is still ahead; it replaces the one of the same receiver and request code. */
    public static void scheduleAt(Context context, Intent intent, int requestCode, LocalDateTime time) {
        if (time.isAfter(LocalDateTime.now())) {
            PendingIntent pendingIntent = PendingIntents.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmUtils.scheduleAlarm(context, time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), pendingIntent, intent.getComponent().getShortClassName());
        }
    }
}
