package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/** Dates of the goal forms. */
public final class DateFormatHelper {

    private DateFormatHelper() {
    }

    /** The day of the epoch milliseconds, as the device writes a date. */
    public static String formatDate(Context context, Object millis) {
        return DateUtils.formatDateTime(context, (Long) millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
}
