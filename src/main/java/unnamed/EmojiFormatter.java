package unnamed;

import net.syravo.util.DateUtils2;

/**
 * Texts with emoji for the screens, the first day of the week setting, and the cached "now"
 * dates of the current time zone (cleared when the time zone changes).
 */
public class EmojiFormatter {
    public static Object cachedZoneId;
    public static Object cachedZoneOffset;
    public static Object cachedToday;
    public static Object cachedYesterday;
    public static Object cachedTomorrow;
    public static Object cachedCurrentWeek;
    public static Object cachedCurrentMonth;
    public static Object cachedCurrentYear;

    public static CharSequence format(String text) {
        return text;
    }

    public static CharSequence formatEmoji(String text) {
        return text;
    }

    /** The first day of the week setting, as a Calendar day (Calendar.SUNDAY is 1). */
    public static int getFirstDayOfWeek() {
        return DateUtils2.firstDayOfWeek();
    }
}
