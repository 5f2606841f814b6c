package unnamed;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Year;

/** What the date field shows: a full date, or a month-day (with an optional year). */
public class SelectableDate {
    public static final SelectableDate EMPTY = new SelectableDate(null, null, null, 0);

    public final LocalDate date;
    public final MonthDay monthDay;
    public final Year year;
    public final int mode;

    public SelectableDate(LocalDate date, MonthDay monthDay, Year year, int mode) {
        this.date = date;
        this.monthDay = monthDay;
        this.year = year;
        this.mode = mode;
    }
}
