package net.syravo.events;

import android.os.Bundle;

import net.syravo.data.DayEntry;
import net.syravo.util.AppLogger;

/** Tracks that an entry was started from the reminder notification (with the chosen mood, if any). */
public final class NotificationEvents {

    private NotificationEvents() {
    }

    public static void trackOpenedFromNotification(DayEntry dayEntry) {
        Bundle params = new Bundle();
        params.putString("mood", dayEntry.getMood() == null ? "none" : dayEntry.getMood().name().toLowerCase(java.util.Locale.US));
        AppLogger.logEvent("entry_opened_from_notification", params);
    }
}
