/*
 * Alias names over the TimeUtils countdown texts, each method only delegating. The time forms give
 * hours and minutes, optionally with seconds. The day forms give a day count followed by hours and
 * minutes.
 */
package unnamed;

import android.content.Context;

/**
 * Countdown texts of the purchase screens (see TimeUtils).
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(Context context, long millis, boolean withSeconds) {
        return TimeUtils.formatShortCountdown(context, millis, withSeconds);
    }

    public static String formatDays(Context context, long millis) {
        return TimeUtils.formatLongCountdown(context, millis);
    }

    /**
     * Returns exactly what formatTime returns for the same arguments.
     */
    public static String formatHoursLeft(Context context, long millis, boolean withSeconds) {
        return formatTime(context, millis, withSeconds);
    }

    /**
     * Returns exactly what formatDays returns for the same arguments.
     */
    public static String formatDaysLeft(Context context, long millis) {
        return formatDays(context, millis);
    }
}
