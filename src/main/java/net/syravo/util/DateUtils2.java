/*
 * Date and time helpers built on Calendar and SimpleDateFormat, with a few java.time conversions.
 * Elapsed-time helpers measure against the current clock or the install time stored in
 * AppPreferences. Weekday sets are packed into a 7-bit mask. Several locale-based SimpleDateFormat
 * instances are cached in static fields. Every cached getter calls updateLocale first, so a change
 * of app language drops the whole cache before a format is reused. Patterns that should omit the
 * year are made by cutting the year out of the platform's LONG or MEDIUM pattern with
 * removeYearFromPattern.
 */
package net.syravo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import com.google.common.primitives.Ints;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.syravo.AppPreferences;
import net.syravo.R;

public class DateUtils2 {
    /**
     * Lazily built format caches, each created by its getter and reset to null by
     * clearFormatCache.
     */
    private static SimpleDateFormat fullDateWithYearFormat;
    private static SimpleDateFormat longDateFormat;
    private static SimpleDateFormat mediumDateFormat;
    private static SimpleDateFormat monthNameFormat;
    private static SimpleDateFormat monthYearFormat;
    private static SimpleDateFormat shortDateFormat;
    private static SimpleDateFormat weekdayDateFormat;
    private static SimpleDateFormat weekdayFormat;
    /**
     * Language the cached formats were built for; stays null until the first updateLocale call.
     */
    private static Locale locale = null;
    private static final Set<String> rtlLanguages = new HashSet<>();

    static {
        rtlLanguages.add("zh");
        rtlLanguages.add("he");
        rtlLanguages.add("iw");
    }

    /**
     * Truncating integer division, so a 36-hour gap gives 1, and a negative result comes back when
     * j2 is earlier than j.
     */
    public static long daysBetween(long j, long j2) {
        return (j2 - j) / TimeUnit.DAYS.toMillis(1L);
    }

    public static long hoursBetween(long j, long j2) {
        return (j2 - j) / TimeUnit.HOURS.toMillis(1L);
    }

    public static long minutesBetween(long j, long j2) {
        return (j2 - j) / TimeUnit.MINUTES.toMillis(1L);
    }

    /**
     * Counts whole days since the install time stored in AppPreferences, using the same truncation
     * as daysBetween.
     */
    public static long daysSinceStart() {
        return daysBetween(AppPreferences.getValue(AppPreferences.APP_INSTALL_TIME).longValue(), System.currentTimeMillis());
    }

    public static long hoursSinceStart() {
        return hoursBetween(AppPreferences.getValue(AppPreferences.APP_INSTALL_TIME).longValue(), System.currentTimeMillis());
    }

    /**
     * The long result is narrowed to int.
     */
    public static int daysSince(long j) {
        return (int) daysBetween(j, System.currentTimeMillis());
    }

    public static long minutesSinceStart() {
        return minutesBetween(AppPreferences.getValue(AppPreferences.APP_INSTALL_TIME).longValue(), System.currentTimeMillis());
    }

    /**
     * Mutates and returns the same calendar, moving it to midnight of its own day.
     */
    public static Calendar clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The millisecond field is left out, so the result is a whole number of seconds; the maximum
     * of 86,399,000 fits in an int.
     */
    public static long currentTimeOfDayMillis() {
        Calendar instance = Calendar.getInstance();
        return (instance.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) + (instance.get(Calendar.MINUTE) * 60 * 1000) + (instance.get(Calendar.SECOND) * 1000);
    }

    /**
     * Calendar day constants 1 to 7 map to bits 0 to 6, so 1 gives 1 and 7 gives 64.
     */
    public static int dayToBit(int i) {
        return 1 << (i - 1);
    }

    /**
     * Duplicate days set the same bit twice, so {1, 3, 3} and {3, 1} both give 5.
     */
    public static int daysToBitmask(int[] iArr) {
        int i = 0;
        for (int i2 : iArr) {
            i |= dayToBit(i2);
        }
        return i;
    }

    /**
     * Only the low 7 bits are read, and days come back in ascending order; a mask of 5 gives {1,
     * 3}.
     */
    public static int[] bitmaskToDays(int i) {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < 7; i2++) {
            if ((i & (1 << i2)) != 0) {
                arrayList.add(Integer.valueOf(i2 + 1));
            }
        }
        return Ints.toArray(arrayList);
    }

    public static int firstDayOfWeek() {
        // A stored value of -1 means no user choice, so the locale default from Calendar is used.
        int intValue = AppPreferences.getValue(AppPreferences.FIRST_DAY_OF_THE_WEEK).intValue();
        return -1 == intValue ? Calendar.getInstance().getFirstDayOfWeek() : intValue;
    }

    public static String formatTime(Context context, long j) {
        return formatTime(context, new Date(j));
    }

    public static String formatTime(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * The division is already integer division on longs, so this returns the whole hours in a
     * millisecond count, e.g. 5,400,000 gives 1.
     */
    public static int wholeHours(long j) {
        return (int) Math.floor(j / TimeUnit.HOURS.toMillis(1L));
    }

    public static int minutesOfHour(long j) {
        // The minutes left after whole hours are removed; 5,400,000 gives 30.
        return (int) ((j - (wholeHours(j) * TimeUnit.HOURS.toMillis(1L))) / TimeUnit.MINUTES.toMillis(1L));
    }

    public static long endOfToday() {
        // Moves to the next day, clears it to midnight, then steps back 1 ms, giving the last
        // millisecond of today.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, 1);
        clearTimeOfDay(instance);
        instance.add(Calendar.MILLISECOND, -1);
        return instance.getTimeInMillis();
    }

    public static String[] weekdayNames() {
        String[] strArr = new String[7];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", LocaleUtils.getCurrentLocale());
        Calendar instance = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves within the current week, so the seven names start at the
        // configured first weekday.
        instance.set(Calendar.DAY_OF_WEEK, firstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            strArr[i] = simpleDateFormat.format(instance.getTime());
            instance.add(Calendar.DAY_OF_YEAR, 1);
        }
        return strArr;
    }

    public static String[] shortWeekdayNames() {
        String[] strArr = new String[7];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", LocaleUtils.getCurrentLocale());
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_WEEK, firstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            String format = simpleDateFormat.format(instance.getTime());
            // Names longer than two characters become their first letter uppercased plus the
            // second letter, e.g. "mon" gives "Mo". Names of one or two characters are kept as
            // they are.
            if (format.length() > 2) {
                format = format.substring(0, 1).toUpperCase() + format.substring(1, 2);
            }
            strArr[i] = format;
            instance.add(Calendar.DAY_OF_YEAR, 1);
        }
        return strArr;
    }

    /**
     * i is a Calendar day constant for the first label. Each day is converted to java.time
     * DayOfWeek before being formatted.
     */
    public static String[] weekdayLabels(int i) {
        String[] strArr = new String[7];
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_WEEK, i);
        for (int i2 = 0; i2 < 7; i2++) {
            strArr[i2] = DateFormatHelper.formatShortDayOfWeek(toDayOfWeek(instance.get(Calendar.DAY_OF_WEEK)));
            instance.add(Calendar.DAY_OF_YEAR, 1);
        }
        return strArr;
    }

    public static String[] weekdayLabels() {
        return weekdayLabels(firstDayOfWeek());
    }

    /**
     * Index 0 holds "1" and index 30 holds "31".
     */
    public static String[] dayNumbers() {
        int i = 31;
        String[] strArr = new String[31];
        while (i > 0) {
            strArr[i - 1] = String.valueOf(i);
            i--;
        }
        return strArr;
    }

    /**
     * With z set and j falling today or yesterday, the result is the relative label plus the
     * yearless LONG date. Otherwise it is the weekday followed by the yearless LONG date.
     */
    public static String formatDate(Context context, long j, boolean z) {
        int relativeLabelResId = z ? todayOrYesterdayResId(j) : -1;
        return relativeLabelResId != -1 ? withRelativeLabel(context, relativeLabelResId, getFullDateWithYearFormat().format(new Date(j))) : getWeekdayDateFormat().format(new Date(j));
    }

    public static String formatShortDate(long j) {
        // Style 2 is DateFormat.MEDIUM, in the saved app locale rather than a cached format.
        return SimpleDateFormat.getDateInstance(2, LocaleUtils.getSavedLocale()).format(new Date(j));
    }

    public static String formatDateTime(long j) {
        return SimpleDateFormat.getDateTimeInstance(2, 2, LocaleUtils.getSavedLocale()).format(new Date(j));
    }

    public static void clearFormatCache() {
        monthNameFormat = null;
        fullDateWithYearFormat = null;
        monthYearFormat = null;
        mediumDateFormat = null;
        longDateFormat = null;
        weekdayDateFormat = null;
        weekdayFormat = null;
        shortDateFormat = null;
    }

    // Drops the cached formats when the app language has changed
    private static void updateLocale() {
        Locale savedLocale = LocaleUtils.getSavedLocale();
        if (locale != null && !savedLocale.getLanguage().equals(locale.getLanguage())) {
            clearFormatCache();
        }
        locale = savedLocale;
    }

    private static SimpleDateFormat getMonthNameFormat() {
        updateLocale();
        if (monthNameFormat == null) {
            // "LLLL" is the stand-alone full month name.
            monthNameFormat = new SimpleDateFormat("LLLL", locale);
        }
        return monthNameFormat;
    }

    public static String monthName(Month month) {
        Calendar instance = Calendar.getInstance();
        // The day is set to 1 before the month, so a date late in the month cannot roll over.
        // Without it, setting February on the 31st would become March.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.MONTH, month.getValue() - 1);
        return StringUtils.capitalizeFirstLetter(getMonthNameFormat().format(instance.getTime()));
    }

    public static String[] shortMonthNames() {
        String[] strArr = new String[12];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", LocaleUtils.getCurrentLocale());
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.MONTH, 0);
        for (int i = 0; i < 12; i++) {
            String format = simpleDateFormat.format(instance.getTime());
            // An abbreviation that starts with two digits keeps those two digits. Any other
            // abbreviation is cut to its first letter uppercased, e.g. "jan." gives "J".
            if (format.length() >= 2 && Character.isDigit(format.charAt(1)) && Character.isDigit(format.charAt(0))) {
                strArr[i] = format.substring(0, 2);
            } else {
                strArr[i] = format.substring(0, 1).toUpperCase();
            }
            instance.add(Calendar.MONTH, 1);
        }
        return strArr;
    }

    public static int[] weekDaysOrder() {
        int[] iArr;
        int firstDayOfWeek = firstDayOfWeek();
        // Only Sunday (1), Monday (2) and Saturday (7) are supported as week starts; any other
        // setting falls back to Sunday.
        if (firstDayOfWeek != 2 && firstDayOfWeek != 1 && firstDayOfWeek != 7) {
            firstDayOfWeek = 1;
        }
        if (firstDayOfWeek == 1) {
            iArr = new int[]{1, 2, 3, 4, 5, 6, 7};
        } else if (firstDayOfWeek == 2) {
            iArr = new int[]{2, 3, 4, 5, 6, 7, 1};
        } else {
            iArr = new int[]{7, 1, 2, 3, 4, 5, 6};
        }
        return iArr;
    }

    public static String formatDayLabel(Context context, long j) {
        int todayOrYesterdayResId = todayOrYesterdayResId(j);
        // Shows the relative label for today or yesterday, otherwise the cached SHORT date.
        return todayOrYesterdayResId != -1 ? context.getString(todayOrYesterdayResId) : getShortDateFormat().format(new Date(j));
    }

    public static String formatDateSpan(long j, int i) {
        // i counts days including the start, so i = 1 ends on j itself and yields a single date,
        // while i = 7 ends 6 × 86,400,000 ms later.
        return formatDateRangeMillis(j, ((i - 1) * 86400000L) + j);
    }

    public static String formatDateRangeMillis(long j, long j2) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(j2);
        // The same calendar day yields one MEDIUM date.
        if (instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) && instance.get(Calendar.DAY_OF_YEAR) == instance2.get(Calendar.DAY_OF_YEAR)) {
            return getMediumDateFormat().format(new Date(j));
        }
        // When the range crosses a year boundary, both ends keep their full MEDIUM dates with
        // years.
        if (instance.get(Calendar.YEAR) != instance2.get(Calendar.YEAR)) {
            return getMediumDateFormat().format(new Date(instance.getTimeInMillis())) + " - " + getMediumDateFormat().format(new Date(instance2.getTimeInMillis()));
        }
        // Within one year, both ends use the yearless MEDIUM pattern and the shared year is
        // appended once, giving "<start> - <end> <year>".
        return getMonthYearFormat().format(new Date(instance.getTimeInMillis())) + " - " + getMonthYearFormat().format(new Date(instance2.getTimeInMillis())) + " " + instance.get(Calendar.YEAR);
    }

    public static String[] previousDayNames(Calendar calendar, int i) {
        Calendar instance = Calendar.getInstance();
        // Works on a copy, so the caller's calendar is not moved. Index 0 is the given day itself,
        // and later entries step one day back each.
        instance.setTimeInMillis(calendar.getTimeInMillis());
        String[] strArr = new String[i];
        new SimpleDateFormat("EEE", LocaleUtils.getCurrentLocale());
        for (int i2 = 0; i2 < i; i2++) {
            strArr[i2] = DateFormatHelper.formatShortDayOfWeek(toDayOfWeek(instance.get(Calendar.DAY_OF_WEEK)));
            instance.add(Calendar.DAY_OF_YEAR, -1);
        }
        return strArr;
    }

    public static String formatDateRange(LocalDate localDate, LocalDate localDate2) {
        // Both dates are taken at the start of the day in the system zone, then printed with the
        // yearless MEDIUM pattern.
        return getMonthYearFormat().format(localDateToCalendar(localDate).getTime()) + " - " + getMonthYearFormat().format(localDateToCalendar(localDate2).getTime());
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatDurationWithDays(Context context, long j, boolean z) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Splits j into days, hours, minutes and seconds, dropping leftover milliseconds.
        // 90,061,000 ms gives 1, 1, 1, 1, which prints as "1:01:01:01" without labels.
        long days = timeUnit.toDays(j);
        long millis = j - TimeUnit.DAYS.toMillis(days);
        long hours = timeUnit.toHours(millis);
        long millis2 = millis - TimeUnit.HOURS.toMillis(hours);
        long minutes = timeUnit.toMinutes(millis2);
        long seconds = timeUnit.toSeconds(millis2 - TimeUnit.MINUTES.toMillis(minutes));
        if (z) {
            // With z set, the localized unit label from resources follows each number.
            return String.format("%d", Long.valueOf(days)) + context.getString(R.string.label_day) + ":" + String.format("%02d", Long.valueOf(hours)) + context.getString(R.string.label_hour) + ":" + String.format("%02d", Long.valueOf(minutes)) + context.getString(R.string.label_minute) + ":" + String.format("%02d", Long.valueOf(seconds)) + context.getString(R.string.label_second);
        }
        return String.format("%d:%02d:%02d:%02d", Long.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
    }

    private static String withRelativeLabel(Context context, int i, String str) {
        // -1 is the marker for no label.
        if (i != -1) {
            return context.getString(i) + ", " + str;
        }
        return str;
    }

    private static int todayOrYesterdayResId(long j) {
        Calendar clearTimeOfDay = clearTimeOfDay(Calendar.getInstance());
        // Today is [midnight today, midnight + 86,400,000). Yesterday is the 86,400,000 ms before
        // midnight today. Future times and older ones give -1. The offsets are fixed milliseconds,
        // not calendar days.
        return j < clearTimeOfDay.getTimeInMillis() + 86400000 ? j >= clearTimeOfDay.getTimeInMillis() ? R.string.today : j >= clearTimeOfDay.getTimeInMillis() - 86400000 ? R.string.yesterday : -1 : -1;
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatDurationHours(Context context, long j, boolean z) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Hours are not wrapped into days, so 90,061,000 ms prints as "25:01:01".
        long hours = timeUnit.toHours(j);
        long millis = j - TimeUnit.HOURS.toMillis(hours);
        long minutes = timeUnit.toMinutes(millis);
        long seconds = timeUnit.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes));
        if (z) {
            return String.format("%02d", Long.valueOf(hours)) + context.getString(R.string.label_hour) + ":" + String.format("%02d", Long.valueOf(minutes)) + context.getString(R.string.label_minute) + ":" + String.format("%02d", Long.valueOf(seconds)) + context.getString(R.string.label_second);
        }
        return String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
    }

    /**
     * Only hour and minute are set; date, seconds and milliseconds keep their current values.
     */
    public static Date dateAtTime(int i, int i2) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, i);
        instance.set(Calendar.MINUTE, i2);
        return instance.getTime();
    }

    public static Date todayAt(int i, int i2) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, i);
        instance.set(Calendar.MINUTE, i2);
        return instance.getTime();
    }

    // Time of day in millis, moved to tomorrow if it has already passed today
    public static Calendar nextOccurrenceOfTime(long j) {
        Calendar instance = Calendar.getInstance();
        // j is milliseconds since midnight; 27,000,000 becomes 7:30:00.
        instance.set(Calendar.HOUR_OF_DAY, (int) (j / TimeUnit.HOURS.toMillis(1L)));
        instance.set(Calendar.MINUTE, (int) ((j % TimeUnit.HOURS.toMillis(1L)) / TimeUnit.MINUTES.toMillis(1L)));
        instance.set(Calendar.SECOND, (int) ((j % TimeUnit.MINUTES.toMillis(1L)) / TimeUnit.SECONDS.toMillis(1L)));
        instance.set(Calendar.MILLISECOND, 0);
        // A time equal to now counts as passed and moves to the next day.
        if (instance.getTimeInMillis() <= System.currentTimeMillis()) {
            instance.add(Calendar.DAY_OF_YEAR, 1);
        }
        return instance;
    }

    public static Calendar today() {
        return clearTimeOfDay(Calendar.getInstance());
    }

    public static boolean isSameDayMillis(long j, long j2) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance2.setTimeInMillis(j2);
        return isSameDay(instance, instance2);
    }

    public static boolean isOnSameDayAsEndMillis(long j, long j2) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance2.setTimeInMillis(j2);
        return isOnSameDayAsEnd(instance, instance2);
    }

    public static boolean isSameDayAsMillis(Calendar calendar, long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        return isSameDay(calendar, instance);
    }

    public static boolean isSameDayFields(Calendar calendar, int i, int i2, int i3) {
        // The month is zero-based, as Calendar.MONTH returns, and time of day is ignored.
        return calendar.get(Calendar.DAY_OF_MONTH) == i3 && calendar.get(Calendar.MONTH) == i2 && calendar.get(Calendar.YEAR) == i;
    }

    public static boolean isSameDay(Calendar calendar, Calendar calendar2) {
        return isSameDayFields(calendar, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
    }

    // True when calendar falls on the day before calendar2
    public static boolean isOnSameDayAsEnd(Calendar calendar, Calendar calendar2) {
        Calendar calendar3 = (Calendar) calendar2.clone();
        clearTimeOfDay(calendar3);
        calendar3.add(Calendar.MILLISECOND, -1);
        return isSameDay(calendar, calendar3);
    }

    /**
     * Compares against the current year and month.
     */
    public static boolean isSameMonth(Calendar calendar) {
        Calendar instance = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == instance.get(Calendar.MONTH);
    }

    public static boolean isNextMonth(long j) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(j);
        // True when adding one month to j lands in the current month and year, i.e. when j lies in
        // the previous month. A timestamp in December matches a current January of the next year.
        instance2.add(Calendar.MONTH, 1);
        return instance2.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && instance2.get(Calendar.MONTH) == instance.get(Calendar.MONTH);
    }

    public static int daysSinceDate(int i, int i2, int i3) {
        Calendar instance = Calendar.getInstance();
        // Month is zero-based. Seconds and milliseconds keep their current values, and daysSince
        // truncates the elapsed time to whole days.
        instance.set(i, i2, i3, 0, 0);
        return daysSince(instance.getTimeInMillis());
    }

    public static boolean isBeforeToday(long j) {
        // True for any time before midnight starting today.
        return j < today().getTimeInMillis();
    }

    public static boolean isInFuture(long j) {
        return System.currentTimeMillis() < j;
    }

    public static boolean isWithinFuture(long j, long j2) {
        // True only when j lies more than j2 ms after now.
        return System.currentTimeMillis() + j2 < j;
    }

    // Cuts the year and its separators out of a date pattern, skipping quoted literals
    public static String removeYearFromPattern(String str) {
        // i2 ends on the first y or Y outside quotes. If there is none, the thrown exception is
        // caught below and the pattern comes back unchanged.
        int i2 = 0;
        try {
            while (i2 < str.length() && str.charAt(i2) != 'y' && str.charAt(i2) != 'Y') {
                if (str.charAt(i2) == '\'') {
                    do {
                        i2++;
                    } while (i2 < str.length() && str.charAt(i2) != '\'');
                }
                i2++;
            }
            if (i2 >= str.length()) {
                throw new IllegalArgumentException("Did not find year in pattern");
            }
            String str2 = "EMd";
            int i3 = i2;
            // i3 scans forward to the next weekday, month or day field.
            while (i3 < str.length() && "EMd".indexOf(str.charAt(i3)) == -1) {
                i3++;
                if (i3 < str.length() && str.charAt(i3) == '\'') {
                    do {
                        i3++;
                    } while (i3 < str.length() && str.charAt(i3) != '\'');
                }
            }
            // When a field follows the year, the comma also stops the backward scan, so the
            // separator before the year survives. "EEEE, y MMMM d" cuts " y " and becomes "EEEE,
            // MMMM d".
            if (i3 != str.length()) {
                str2 = "EMd" + ',';
            }
            // i2 walks back to the field before the year. With no such field it reaches -1, and
            // everything from the start is cut.
            while (i2 >= 0 && str2.indexOf(str.charAt(i2)) == -1) {
                i2--;
                if (i2 >= 0 && str.charAt(i2) == '\'') {
                    do {
                        i2--;
                    } while (i2 >= 0 && str.charAt(i2) != '\'');
                }
            }
            // replace removes every occurrence of the cut text, not only the one at the year.
            // "MMMM d, y" cuts ", y" and becomes "MMMM d".
            return str.replace(str.substring(i2 + 1, i3), " ").trim();
        } catch (Exception e) {
            AppLogger.logError(e);
            return str;
        }
    }

    public static Calendar calendarOfDay(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        clearTimeOfDay(instance);
        return instance;
    }

    public static Calendar calendarAtStartOfDay(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        clearTimeOfDay(instance);
        return instance;
    }

    public static Calendar localDateTimeToCalendar(LocalDateTime localDateTime) {
        Calendar instance = Calendar.getInstance();
        // The local date-time is read in the system default zone.
        instance.setTimeInMillis(localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return instance;
    }

    public static Calendar localDateToCalendar(LocalDate localDate) {
        return localDateTimeToCalendar(localDate.atStartOfDay());
    }

    public static DayOfWeek toDayOfWeek(int i) {
        // Calendar numbers Sunday as 1 and Saturday as 7, so (i + 6) % 7 maps 2 to MONDAY (1) and
        // 1 to 0, which is turned into SUNDAY.
        int i2 = (i + 6) % 7;
        return i2 == 0 ? DayOfWeek.SUNDAY : DayOfWeek.of(i2);
    }

    public static int dayOfWeekToCalendarInt(DayOfWeek dayOfWeek) {
        // The inverse of toDayOfWeek: MONDAY (1) gives 2 and SUNDAY (7) gives 0 + 1 = 1.
        return (dayOfWeek.getValue() % 7) + 1;
    }

    /**
     * i is a zero-based month, and day 1 is set first to avoid rolling into the next month.
     */
    public static String shortMonthName(int i) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.MONTH, i);
        return TextUtils2.capitalize(new SimpleDateFormat("MMM", LocaleUtils.getCurrentLocale()).format(instance.getTime()));
    }

    public static String yearLabel(int i) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, i);
        return new SimpleDateFormat("yyyy", LocaleUtils.getCurrentLocale()).format(instance.getTime());
    }

    public static boolean isDateBefore(int i, int i2, int i3, Calendar calendar) {
        int i4 = calendar.get(Calendar.YEAR);
        int i5 = calendar.get(Calendar.MONTH);
        int i6 = calendar.get(Calendar.DAY_OF_MONTH);
        // True when the given year, month and day come after the calendar's date, that is when the
        // calendar lies before them. Time of day is ignored and the month is zero-based.
        return i > i4 || (i == i4 && i2 > i5) || (i == i4 && i2 == i5 && i3 > i6);
    }

    public static boolean isDateAfterCalendar(Calendar calendar, Calendar calendar2) {
        // True when calendar's date comes strictly after calendar2's date.
        return isDateBefore(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar2);
    }

    /**
     * Strict comparison, so equal dates return false.
     */
    public static boolean isDateBeforeCalendar(Calendar calendar, Calendar calendar2) {
        int i = calendar.get(Calendar.YEAR);
        int i2 = calendar.get(Calendar.MONTH);
        int i3 = calendar.get(Calendar.DAY_OF_MONTH);
        int i4 = calendar2.get(Calendar.YEAR);
        int i5 = calendar2.get(Calendar.MONTH);
        int i6 = calendar2.get(Calendar.DAY_OF_MONTH);
        return i < i4 || (i == i4 && i2 < i5) || (i == i4 && i2 == i5 && i3 < i6);
    }

    public static boolean isDateAfter(Calendar calendar, int i, int i2, int i3) {
        int i4 = calendar.get(Calendar.YEAR);
        int i5 = calendar.get(Calendar.MONTH);
        int i6 = calendar.get(Calendar.DAY_OF_MONTH);
        return i4 > i || (i4 == i && i5 > i2) || (i4 == i && i5 == i2 && i6 > i3);
    }

    /**
     * True when the calendar's date is after today's date; later today does not count.
     */
    public static boolean isDateAfterToday(Calendar calendar) {
        return isDateAfterCalendar(calendar, Calendar.getInstance());
    }

    public static boolean isDateAfterTodayFields(int i, int i2, int i3) {
        return isDateBefore(i, i2, i3, Calendar.getInstance());
    }

    public static boolean hasDay(int i, int i2) {
        // i is the mask and i2 the Calendar day constant.
        return (dayToBit(i2) & i) != 0;
    }

    /**
     * An exact match, so a mask with any extra bit fails, while order and duplicates in iArr do
     * not matter.
     */
    public static boolean matchesBitmask(int i, int[] iArr) {
        return daysToBitmask(iArr) == i;
    }

    public static SimpleDateFormat getWeekdayFormat() {
        updateLocale();
        if (weekdayFormat == null) {
            weekdayFormat = new SimpleDateFormat("EEEE", locale);
        }
        return weekdayFormat;
    }

    private static SimpleDateFormat getFullDateWithYearFormat() {
        updateLocale();
        if (fullDateWithYearFormat == null) {
            // Style 1 is DateFormat.LONG, with the year then cut out of its pattern.
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(1, locale);
            simpleDateFormat.applyPattern(removeYearFromPattern(simpleDateFormat.toPattern()));
            fullDateWithYearFormat = simpleDateFormat;
        }
        return fullDateWithYearFormat;
    }

    private static SimpleDateFormat getMonthYearFormat() {
        updateLocale();
        if (monthYearFormat == null) {
            // Style 2 is MEDIUM, with the year removed; used for both ends of a range.
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(2, locale);
            simpleDateFormat.applyPattern(removeYearFromPattern(simpleDateFormat.toPattern()));
            monthYearFormat = simpleDateFormat;
        }
        return monthYearFormat;
    }

    private static SimpleDateFormat getMediumDateFormat() {
        updateLocale();
        if (mediumDateFormat == null) {
            mediumDateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(2, locale);
        }
        return mediumDateFormat;
    }

    private static SimpleDateFormat getShortDateFormat() {
        updateLocale();
        if (shortDateFormat == null) {
            // Style 3 is SHORT.
            shortDateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(3, locale);
        }
        return shortDateFormat;
    }

    public static SimpleDateFormat getFullDateFormat() {
        updateLocale();
        if (longDateFormat == null) {
            longDateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(1, locale);
        }
        return longDateFormat;
    }

    private static SimpleDateFormat getWeekdayDateFormat() {
        updateLocale();
        if (weekdayDateFormat == null) {
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(1, locale);
            // Full weekday name, then the yearless LONG pattern.
            simpleDateFormat.applyPattern("EEEE, " + removeYearFromPattern(simpleDateFormat.toPattern()));
            weekdayDateFormat = simpleDateFormat;
        }
        return weekdayDateFormat;
    }
}
