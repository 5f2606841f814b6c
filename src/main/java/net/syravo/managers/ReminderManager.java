package net.syravo.managers;

import android.content.Context;

import net.syravo.Preferences;
import net.syravo.reminder.ReminderSlot;

/**
 * The old settings screen's single daily reminder, kept as one reminder slot of the current
 * reminders (net.syravo.reminder.ReminderManager). Its time of day (ms since midnight) is stored
 * under Preferences.REMINDER_TIME.
 */
public final class ReminderManager {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long MINUTE = 60 * 1000L;

    private ReminderManager() {
    }

    /** Turns reminders on with a slot at the given time of day. */
    public static void scheduleReminder(Context context, long timeOfDay) {
        net.syravo.reminder.ReminderManager.addReminderAt(context, (int) (timeOfDay / HOUR), (int) ((timeOfDay % HOUR) / MINUTE));
    }

    public static void cancelReminder(Context context) {
        net.syravo.reminder.ReminderManager.disableReminders(context);
    }

    public static long getReminderTime() {
        return (Long) Preferences.get(Preferences.REMINDER_TIME);
    }

    /** Moves the reminder slot to the new time of day. */
    public static void setReminderTime(Context context, int hourOfDay, int minute) {
        net.syravo.reminder.ReminderManager.removeReminder(context, new ReminderSlot(getReminderTime(), true));
        long time = hourOfDay * HOUR + minute * MINUTE;
        Preferences.set(Preferences.REMINDER_TIME, time);
        scheduleReminder(context, time);
    }
}
