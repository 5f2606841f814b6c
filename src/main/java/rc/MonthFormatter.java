package rc;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * A month as its full name and year, e.g. "March 2025".
 */
public final class MonthFormatter {

    private MonthFormatter() {
    }

    public static String format(YearMonth month) {
        return month.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()));
    }
}
