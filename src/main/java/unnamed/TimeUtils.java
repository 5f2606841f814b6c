/*
 * Formats a remaining time in milliseconds as countdown text: digits only below a day, and a
 * localized day count plus hours and minutes from a day up.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Countdown texts of the special offers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Under a day: "05:12:09" (with seconds) or "05:12". */
    public static String formatShortCountdown(Context context, long millis, boolean withSeconds) {
        // Example: 18,729,000 ms gives 18,729 s, so 5 hours; 729 s remain, giving 12 minutes and 9
        // seconds, which prints as "05:12:09".
        long seconds = millis / 1000;
        // Hours are not wrapped at 24, so 26 hours prints as "26:00".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        return withSeconds
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    /** A day or more: for example "2 days 05:12". */
    public static String formatLongCountdown(Context context, long millis) {
        // Example: 191,520,000 ms is 2 whole days; the 18,720,000 ms remainder prints as "05:12"
        // after the plural day text.
        long days = millis / 86_400_000L;
        String dayText = context.getResources().getQuantityString(net.syravo.R.plurals.x_days, (int) days, (int) days);
        return dayText + " " + formatShortCountdown(context, millis % 86_400_000L, false);
    }
}
