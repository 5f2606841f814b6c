package unnamed;

import java.time.YearMonth;

/**
 * The monthly report is about the month that just ended.
 */
public class MonthlyManagerImpl implements MonthlyManager {

    public MonthlyManagerImpl() {
    }

    public YearMonth getReportMonth() {
        return YearMonth.now().minusMonths(1);
    }
}
