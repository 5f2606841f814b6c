package net.syravo;

import android.os.Bundle;

import net.syravo.data.DayEntry;
import net.syravo.util.AppLogger;
import net.syravo.utils.DateUtils;

/**
 * Tracks, off the main thread, how far back a new entry was dated and whether it has a note.
 */
final class DayEntryCreatedTask implements Runnable {

    private final DayEntry dayEntry;

    DayEntryCreatedTask(DayEntry dayEntry) {
        this.dayEntry = dayEntry;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putInt("days_ago", DateUtils.daysSince(dayEntry.getDate()));
        params.putBoolean("has_note", dayEntry.getNote() != null && dayEntry.getNote().length() > 0);
        AppLogger.logEvent("day_entry_created_details", params);
    }
}
