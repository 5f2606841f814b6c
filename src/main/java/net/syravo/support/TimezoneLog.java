/*
 * Prints a list of DayEntry records one per line: the adjusted time as a readable date with an
 * English month, then the raw time-zone offset and the raw datetime value.
 */
package net.syravo.support;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.syravo.model.DayEntry;

public class TimezoneLog {

    private DateFormat dateFormat;
    private List<DayEntry> logEntries;

    @SuppressLint("SimpleDateFormat")
    public TimezoneLog(List<DayEntry> logEntries) {
        this.logEntries = logEntries;
        // Each log gets its own formatter; Locale.US keeps month names in English.
        this.dateFormat = new SimpleDateFormat("MMM dd yyyy, HH:mm:ss.SSS", Locale.US);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (DayEntry dayEntry : logEntries) {
            long timestamp = dayEntry.getDatetime();
            long tzOffset = dayEntry.getTimeZoneOffset();
            // The readable date comes from getAdjustedMillis, while the trailing fields show the
            // unadjusted datetime and offset, so each line shows both. The date is formatted in
            // the device's default time zone.
            sb.append(dateFormat.format(new Date(dayEntry.getAdjustedMillis())));
            sb.append("; timezone=").append(tzOffset);
            sb.append("; timestamp=").append(timestamp);
            sb.append("\n");
        }
        return sb.toString();
    }
}
