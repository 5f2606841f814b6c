package net.syravo.utils;

import net.syravo.model.DayEntry;
import net.syravo.util.AppLogger;

/** Analytics of the daily reminder. */
public final class ReminderUtils {

    private ReminderUtils() {
    }

    /** Logs that an entry screen was opened from the reminder notification. */
    public static void trackOpenedFromReminder(DayEntry entry) {
        AppLogger.logEvent("entry_opened_from_reminder");
    }
}
