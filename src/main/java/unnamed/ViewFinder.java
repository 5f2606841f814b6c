package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import net.syravo.util.DateFormatHelper;
import net.syravo.util.DateUtils2;

/**
 * Looks up the views of a layout for the binding code, and a few date helpers.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns the view with the given id among the descendants of rootView (rootView itself not
     * included), or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static String formatYearMonth(YearMonth yearMonth) {
        return DateFormatHelper.formatMonthYear(yearMonth);
    }

    public static String formatDate(LocalDate date) {
        return DateFormatHelper.formatLongDate(date);
    }

    /** The first day of the week chosen in the settings. */
    public static DayOfWeek firstDayOfWeek() {
        return DateUtils2.toDayOfWeek(DateUtils2.firstDayOfWeek());
    }

    /** Whole days since the app was installed. */
    public static long getUsageDays() {
        return DateUtils2.daysSinceStart();
    }

    /** The quotes' language for the language code, or null when there are no quotes in it. */
    public static net.syravo.data.QuoteLocale lookup(String languageCode) {
        for (net.syravo.data.QuoteLocale locale : net.syravo.data.QuoteLocale.values()) {
            if (locale.languageCode.equals(languageCode)) {
                return locale;
            }
        }
        return null;
    }

    /** The special offer with the code (its position), or null. */
    public static SpecialOffer getOfferByCode(int code) {
        return SpecialOffer.forCode(code);
    }

    public static SpecialOffer getSpecialOfferByCode(int code) {
        return getOfferByCode(code);
    }

    public static SpecialOffer findSpecialOffer(int code) {
        return getOfferByCode(code);
    }
}
