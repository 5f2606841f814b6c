package unnamed;

import android.app.Activity;
import android.content.Context;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Year;
import java.util.Comparator;

/** Helpers of the new-milestone screens. */
public final class ComparatorHolder {

    /** Orders dates, earliest first. */
    public static final Comparator<LocalDate> COMPARATOR = Comparator.naturalOrder();

    private ComparatorHolder() {
    }

    /** The milestone's year with the age it has today, e.g. "1990 (35 years)". */
    public static String formatYearMonthDay(Context context, Year year, MonthDay monthDay, LocalDate today) {
        int years = today.getYear() - year.getValue() - (today.isBefore(monthDay.atYear(today.getYear())) ? 1 : 0);
        return context.getResources().getQuantityString(net.syravo.R.plurals.milestone_year_with_age, years, year.getValue(), years);
    }

    /** A flow screen opened without a started milestone (e.g. after the process ended) closes. */
    public static void observe(Activity activity, MilestoneData data) {
        if (data == null || data.category == null) {
            activity.finish();
        }
    }
}
