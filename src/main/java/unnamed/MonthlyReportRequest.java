package unnamed;

import java.time.YearMonth;

/**
 * Asks for the monthly report of one month.
 */
public final class MonthlyReportRequest {

    public final YearMonth yearMonth;

    public MonthlyReportRequest(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }
}
