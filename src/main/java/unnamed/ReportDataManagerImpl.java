package unnamed;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/**
 * The monthly report's month range: from the month of the first entry to the last finished
 * month. Screens that show the report are kept in listeners while visible.
 */
public final class ReportDataManagerImpl implements ReportDataManager {

    public final List<Object> listeners = new ArrayList<>();
    public YearMonth minYearMonth;
    public YearMonth maxYearMonth;

    public ReportDataManagerImpl() {
    }

    /** The range for a first entry date; null (no entries) gives only the last finished month. */
    public void setRange(Object firstDayDate) {
        maxYearMonth = YearMonth.now().minusMonths(1);
        YearMonth first = firstDayDate instanceof java.time.LocalDate ? YearMonth.from((java.time.LocalDate) firstDayDate) : maxYearMonth;
        minYearMonth = first.isBefore(maxYearMonth) ? first : maxYearMonth;
    }
}
