package utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * Dates as the user's locale writes them.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** For example "Dec 20, 2026" in English. */
    public static String formatDate(LocalDate date) {
        return date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
    }
}
