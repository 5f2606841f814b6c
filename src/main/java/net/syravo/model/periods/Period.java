package net.syravo.model.periods;

import android.content.Context;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import net.syravo.util.DateFormatHelper;

/**
 * A stats period of the old tab strip (PeriodTabLayout): a name and the number of days up to
 * today it covers (0 for all time, which has no dates text).
 */
public class Period {

    private static final Period DEFAULT = new Period("", 30);

    private final String name;
    private final int days;

    public Period(String name, int days) {
        this.name = name;
        this.days = days;
    }

    /** The period used when a tab has none of its own: the last 30 days. */
    public static Period getDefault() {
        return DEFAULT;
    }

    public String getName() {
        return name;
    }

    public int getDays() {
        return days;
    }

    /** The period's days up to today, e.g. "16 Nov – 15 Dec"; empty for all time. */
    public String getDatesText(Context context) {
        if (days <= 0) {
            return "";
        }
        LocalDate today = LocalDate.now();
        return formatRange(today.minusDays(days - 1), today);
    }

    /** The given range (epoch milliseconds, device zone). */
    public String getDatesText(Context context, long startMillis, long endMillis) {
        return formatRange(toDate(startMillis), toDate(endMillis));
    }

    private static LocalDate toDate(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String formatRange(LocalDate start, LocalDate end) {
        return DateFormatHelper.formatDayMonth(start) + " – " + DateFormatHelper.formatDayMonth(end);
    }
}
