package unnamed;

import android.content.Context;

import java.time.LocalDate;

/**
 * One memory: something from a past day's entry shown on the memories and on-this-day screens.
 */
public abstract class Memory {
    public final LocalDate date;

    protected Memory(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }

    /** The memory's year, e.g. "2024". */
    public String getTitle(Context context) {
        return String.valueOf(date.getYear());
    }
}
