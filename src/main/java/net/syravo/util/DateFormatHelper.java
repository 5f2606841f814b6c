/*
 * Turns LocalDate, LocalTime, DayOfWeek and YearMonth values into display strings for the app's
 * locale, such as day-month, long date, weekday forms, relative today/yesterday labels and 12- or
 * 24-hour times. Each formatter is built lazily by a private getter, then cached in a static field
 * and reused. Most getters use the saved locale from LocaleUtils; the month-year and short weekday
 * getters use the current locale instead. Public methods pass the output through
 * TextUtils2.capitalize. clearCache resets the locale-dependent formatters, so those formatters
 * are rebuilt on their next use.
 */
package net.syravo.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Calendar;
import java.util.Locale;

import net.syravo.R;

public class DateFormatHelper {

    /**
     * Null means the formatter has not yet been built; clearCache nulls all of these except the
     * two time formatters, which keep whatever they were first built with.
     */
    private static DateTimeFormatter dayMonthFormatter;
    private static DateTimeFormatter weekdayDateFormatter;
    private static DateTimeFormatter longDateFormatter;
    private static DateTimeFormatter weekdayDateTimeFormatter;
    private static DateTimeFormatter dateTimeFormatter;
    private static DateTimeFormatter shortWeekdayFormatter;
    private static SimpleDateFormat monthYearFormatter;
    private static DateTimeFormatter time12hFormatter;
    private static DateTimeFormatter time24hFormatter;


    public static String formatDayMonth(LocalDate date) {
        return TextUtils2.capitalize(date.format(getDayMonthFormatter()));
    }

    private static DateTimeFormatter getDayMonthFormatter() {
        if (dayMonthFormatter == null) {
            // The saved locale is given to both the inner pattern and the finished formatter, so
            // the month abbreviation follows it.
            Locale locale = LocaleUtils.getSavedLocale();
            DateTimeFormatterBuilder dtfBuilder = new DateTimeFormatterBuilder();
            dtfBuilder.append(DateTimeFormatter.ofPattern("d MMM", locale));

            dayMonthFormatter = dtfBuilder.toFormatter(locale);
        }

        return dayMonthFormatter;
    }

    private static DateTimeFormatter getLongDateFormatter() {
        if (longDateFormatter == null) {
            // LONG style keeps the year, unlike getDateTimeFormatter.
            longDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                    .withLocale(LocaleUtils.getSavedLocale());
        }
        return longDateFormatter;
    }

    private static DateTimeFormatter getDateTimeFormatter() {
        if (dateTimeFormatter == null) {
            // The pattern comes from the LONG date style with a null time style, so it holds only
            // date fields and this formatter prints no time.
            Locale locale = LocaleUtils.getSavedLocale();
            // Drop the year from the localized long date pattern
            String dateTimePattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.LONG, null, IsoChronology.INSTANCE, locale);
            dateTimePattern = removeYearFromPattern(dateTimePattern);

            DateTimeFormatterBuilder dtfBuilder = new DateTimeFormatterBuilder();
            dtfBuilder.append(DateTimeFormatter.ofPattern(dateTimePattern));
            // The inner pattern gets no locale; the outer formatter's locale is the one applied to
            // text fields such as month names.
            dateTimeFormatter = dtfBuilder.toFormatter(locale);
        }

        return dateTimeFormatter;
    }

    private static DateTimeFormatter getWeekdayDateTimeFormatter() {
        if (weekdayDateTimeFormatter == null) {
            Locale locale = LocaleUtils.getSavedLocale();
            String dateTimePattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.LONG, null,
                    IsoChronology.INSTANCE, locale);
            // Drop the year from the localized long date pattern
            dateTimePattern = removeYearFromPattern(dateTimePattern);

            DateTimeFormatterBuilder dtfBuilder = new DateTimeFormatterBuilder();
            // Full weekday name, a comma, then the year-less long date: "MMMM d, y" yields weekday
            // + ", " + "MMMM d".
            dtfBuilder.append(DateTimeFormatter.ofPattern("eeee", locale))
                    .appendLiteral(", ")
                    .append(DateTimeFormatter.ofPattern(dateTimePattern));
            weekdayDateTimeFormatter = dtfBuilder.toFormatter(locale);
        }

        return weekdayDateTimeFormatter;
    }

    private static SimpleDateFormat getMonthYearFormatter() {
        if (monthYearFormatter == null) {
            // LLLL is the standalone month name; SimpleDateFormat formats a java.util.Date, which
            // is why formatMonthYear goes through Calendar.
            monthYearFormatter = new SimpleDateFormat("LLLL yyyy", LocaleUtils.getCurrentLocale());
        }

        return monthYearFormatter;
    }

    private static DateTimeFormatter getTime12hFormatter() {
        if (time12hFormatter == null) {
            // With no locale given, the am/pm text uses the JVM default format locale at build
            // time, and clearCache does not reset it.
            time12hFormatter = DateTimeFormatter.ofPattern("h:mm a");
        }

        return time12hFormatter;
    }

    private static DateTimeFormatter getTime24hFormatter() {
        if (time24hFormatter == null) {
            time24hFormatter = DateTimeFormatter.ofPattern("HH:mm");
        }

        return time24hFormatter;
    }

    private static DateTimeFormatter getWeekdayDateFormatter() {
        if (weekdayDateFormatter == null) {
            Locale locale = LocaleUtils.getSavedLocale();

            DateTimeFormatterBuilder dtfBuilder = new DateTimeFormatterBuilder();
            dtfBuilder.append(DateTimeFormatter.ofPattern("eeee", locale))
                    .appendLiteral(", ")
                    .append(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG));

            weekdayDateFormatter = dtfBuilder.toFormatter(locale);
        }

        return weekdayDateFormatter;
    }

    private static DateTimeFormatter getShortWeekdayFormatter() {
        if (shortWeekdayFormatter == null) {
            Locale locale = LocaleUtils.getCurrentLocale();

            DateTimeFormatterBuilder dtfBuilder = new DateTimeFormatterBuilder();
            dtfBuilder.append(DateTimeFormatter.ofPattern("eee", locale));

            shortWeekdayFormatter = dtfBuilder.toFormatter(locale);
        }

        return shortWeekdayFormatter;
    }

    public static String formatLongDate(LocalDate date) {
        return TextUtils2.capitalize(date.format(getLongDateFormatter()));
    }

    public static String formatDateTime(LocalDate date) {
        return TextUtils2.capitalize(date.format(getDateTimeFormatter()));
    }

    public static String formatWeekdayDateTime(LocalDate date) {
        return TextUtils2.capitalize(date.format(getWeekdayDateTimeFormatter()));
    }

    public static String formatTime(Context context, LocalTime time) {
        // is24HourFormat reads the device's 12/24-hour setting on every call, so a change there
        // takes effect without clearCache.
        DateTimeFormatter formatter = DateFormat.is24HourFormat(context)
                ? getTime24hFormatter()
                : getTime12hFormatter();
        return time.format(formatter);
    }

    public static String formatRelativeDate(Context context, LocalDate date, boolean hasLongFormat) {
        // LocalDate.now uses the system default zone. On today or yesterday, the word is prefixed
        // and hasLongFormat picks a date with or without the year; on any other day, the weekday
        // name replaces the word.
        if (LocalDate.now().equals(date)) {
            return context.getString(R.string.today) + ", " +
                    (hasLongFormat ? formatLongDate(date) : formatDateTime(date));
        } else if (LocalDate.now().minusDays(1).equals(date)) {
            return context.getString(R.string.yesterday) + ", " +
                    (hasLongFormat ? formatLongDate(date) : formatDateTime(date));
        } else {
            return hasLongFormat ? formatWeekdayDate(date) : formatWeekdayDateTime(date);
        }
    }

    public static String formatWeekdayDate(LocalDate d) {
        return TextUtils2.capitalize(d.format(getWeekdayDateFormatter()));
    }

    public static String formatShortDayOfWeek(DayOfWeek dayOfWeek) {
        // A five-character "Thurs" becomes "Thu", and "Thurs." becomes "Thu."; names of three
        // characters or fewer pass through unchanged.
        String shortDayOfWeek = TextUtils2.capitalize(getShortWeekdayFormatter().format(dayOfWeek));

        // Shorten day of week text to 3 characters (if needed)
        if (shortDayOfWeek.length() > 3) {
            String shortened = shortDayOfWeek.substring(0, 3);

            // Keep the trailing . of an abbreviated name
            if (shortDayOfWeek.charAt(shortDayOfWeek.length() - 1) == '.') {
                shortDayOfWeek = shortened + ".";
            } else {
                shortDayOfWeek = shortened;
            }
        }

        return shortDayOfWeek;
    }

    public static String formatMonthYear(YearMonth yearMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets the day to 1 and the time to midnight, so today's day of month cannot
        // roll a shorter month over into the next one.
        calendar.clear();

        calendar.set(Calendar.YEAR, yearMonth.getYear());
        // Calendar months start at 0: month value 3 becomes 2.
        calendar.set(Calendar.MONTH, yearMonth.getMonthValue() - 1);

        return TextUtils2.capitalize(getMonthYearFormatter().format(calendar.getTime()));
    }

    /**
     * Cuts the year and its neighbouring separators out of a date pattern by finding the year,
     * scanning forward and back to the nearest day, month or weekday fields, and removing the text
     * between them. On any failure the error is logged and the pattern is returned unchanged.
     */
    private static String removeYearFromPattern(String pattern) {
        try {
            // First move to the year
            int i = 0;
            // Text inside quotes is skipped, so a y within a quoted literal is not taken as the
            // year.
            while (i < pattern.length() && (pattern.charAt(i) != 'y' && pattern.charAt(i) != 'Y')) {
                if (pattern.charAt(i) == '\'') {
                    // ignore content of literal
                    for (i++; i < pattern.length() && pattern.charAt(i) != '\''; i++) {
                        // do nothing
                    }
                }
                i++;
            }

            // Thrown so the catch below logs it and returns the pattern as it was.
            if (i >= pattern.length()) {
                throw new IllegalArgumentException("Did not find year in pattern");
            }

            // Then look for the first field of week or month ('E', 'M' or 'd') after the year
            String dayFields = "EMd";
            int lastI = i;
            // Stops at the first E, M or d after the year, or at the pattern's end if none
            // follows.
            while (lastI < pattern.length() && "EMd".indexOf(pattern.charAt(lastI)) == -1) {
                lastI++;
                if (lastI < pattern.length() && pattern.charAt(lastI) == '\'') {
                    // ignore content of literal
                    for (lastI++; lastI < pattern.length() && pattern.charAt(lastI) != '\''; lastI++) {
                        // do nothing
                    }
                }
            }

            // If such a field follows the year, a ',' also ends the part before the year
            if (lastI != pattern.length()) {
                // With a field after the year, a comma before it becomes a boundary too: "d, y
                // MMMM" drops only " y " and becomes "d, MMMM"; without the comma as a stop, it
                // would become "d MMMM".
                dayFields += ',';
            }

            // Then go back from the year to the last field of week or month before it
            while (i >= 0 && dayFields.indexOf(pattern.charAt(i)) == -1) {
                i--;
                if (i >= 0 && pattern.charAt(i) == '\'') {
                    // ignore content of literal
                    for (i--; i >= 0 && pattern.charAt(i) != '\''; i--) {
                        // do nothing
                    }
                }
            }
            // firstI sits just past the field or comma found, or at 0 when the backward scan ran
            // off the start.
            int firstI = i + 1;

            String startingPattern = pattern.substring(firstI, lastI);

            // We replace the year part with a space
            String newPattern = pattern.replace(startingPattern, " ").trim();

            return newPattern;
        } catch (Exception e) {
            AppLogger.logError(e);

            return pattern;
        }
    }

    /**
     * The next getter call rebuilds each nulled formatter from the locale in effect at that point.
     */
    public static void clearCache() {
        // Drops the cached locale dependent formatters so they are built again
        dayMonthFormatter = null;
        weekdayDateTimeFormatter = null;
        monthYearFormatter = null;
        shortWeekdayFormatter = null;
        longDateFormatter = null;
        dateTimeFormatter = null;
        weekdayDateFormatter = null;
    }

    public static LocalDate toLocalDate(Calendar calendar) {
        // Calendar.MONTH is zero-based, so 0 maps to month 1.
        return LocalDate.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
