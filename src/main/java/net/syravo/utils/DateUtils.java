package net.syravo.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/** Day counts between instants and dates. */
public final class DateUtils {

    private DateUtils() {
    }

    /** Whole calendar days from the first instant to the second (epoch millis), in the device's zone. */
    public static long getDaysBetween(long fromMillis, long toMillis) {
        ZoneId zone = ZoneId.systemDefault();
        return ChronoUnit.DAYS.between(Instant.ofEpochMilli(fromMillis).atZone(zone).toLocalDate(),
                Instant.ofEpochMilli(toMillis).atZone(zone).toLocalDate());
    }

    public static boolean isBeforeToday(LocalDate date) {
        return date.isBefore(LocalDate.now());
    }

    /** True when the calendar's day is before today. */
    public static boolean isPastDay(java.util.Calendar calendar) {
        return getDaysBetween(calendar.getTimeInMillis(), System.currentTimeMillis()) > 0;
    }

    /** Whole calendar days from the calendar's day to today. */
    public static int daysSince(java.util.Calendar calendar) {
        return (int) getDaysBetween(calendar.getTimeInMillis(), System.currentTimeMillis());
    }

    public static String formatDate(android.content.Context context, long millis, boolean relativeDay) {
        return net.syravo.util.DateUtils2.formatDate(context, millis, relativeDay);
    }

    public static String formatTime(android.content.Context context, long millis) {
        return net.syravo.util.DateUtils2.formatTime(context, millis);
    }
}
