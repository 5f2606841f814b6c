/*
 * Static formatting helpers for the screens. Full dates, month-years and times go to
 * net.syravo.util.DateFormatHelper, while month-days and month names are built here from the
 * default locale. The emoji and title methods return their text unchanged, and fromHtml parses
 * stored HTML.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.text.format.DateFormat;

import androidx.core.text.HtmlCompat;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.Locale;

import net.syravo.util.DateFormatHelper;

/**
 * Formats dates, times and texts with emoji for the screens.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String formatDate(LocalDate date) {
        return DateFormatHelper.formatLongDate(date);
    }

    /** The day and month, in the order of the current locale. */
    public static String formatMonthDay(MonthDay monthDay) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dMMMM");
        // MonthDay has no year, so it is pinned to 2000, a leap year, which lets February 29
        // format too. The locale's best pattern for a day plus the full month name decides the
        // order.
        return DateTimeFormatter.ofPattern(pattern).format(monthDay.atYear(2000));
    }

    public static String formatMonth(Month month) {
        // SHORT gives the abbreviated month name in the default locale.
        return month.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    public static String formatMonthYear(YearMonth yearMonth) {
        return DateFormatHelper.formatMonthYear(yearMonth);
    }

    /** The time in the 12- or 24-hour form the device is set to. */
    public static String formatTime(Context context, LocalTime time) {
        return DateFormatHelper.formatTime(context, time);
    }

    /* Texts */

    public static CharSequence formatEmoji(String text) {
        // The text is returned as it is, with no emoji processing.
        return text;
    }

    public static CharSequence toEmojiText(String text) {
        return text;
    }

    public static CharSequence formatTitle(String title) {
        return title;
    }

    public static Spanned fromHtml(String html) {
        // Legacy mode puts blank lines between block elements such as paragraphs.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
