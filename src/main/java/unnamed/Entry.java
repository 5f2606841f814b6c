/*
 * Holds one date-time, the current one at creation unless set, and turns it into a new DayEntry
 * whose Calendar holds the same instant read in the device's default time zone.
 */
package unnamed;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;

import net.syravo.model.DayEntry;

/**
 * A new entry for a reminder: just its date and time.
 */
public class Entry {

    private LocalDateTime dateTime = LocalDateTime.now();

    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public DayEntry toDayEntry() {
        Calendar calendar = Calendar.getInstance();
        // The local date-time is read in the system default zone. A time that falls in a
        // daylight-saving gap is moved forward by the length of the gap.
        calendar.setTimeInMillis(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        DayEntry entry = new DayEntry();
        entry.setDateTime(calendar);
        return entry;
    }
}
