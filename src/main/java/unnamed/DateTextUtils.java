package unnamed;

import android.content.Context;

import java.time.LocalDate;

import net.syravo.util.DateFormatHelper;

/** Dates as the on-this-day detail shows them: "Today, ...", "Yesterday, ..." or the weekday. */
public final class DateTextUtils {

    private DateTextUtils() {
    }

    public static String formatRelativeDate(Context context, LocalDate today, LocalDate yesterday, LocalDate date) {
        return DateFormatHelper.formatRelativeDate(context, date, true);
    }
}
