/*
 * Pairs a kind tag (arg0) with a target (arg1); the one-argument constructor leaves arg1 null, so
 * onRangeLoaded then does nothing.
 */
package unnamed;

public class PinDotsView {
    public Object arg0;
    public Object arg1;

    public PinDotsView(Object arg0) {
        this.arg0 = arg0;
    }

    public PinDotsView(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /** Kind 6: the monthly report's month range is known; the shown month is kept within it. */
    public void onRangeLoaded(java.time.YearMonth min, java.time.YearMonth max) {
        if (Integer.valueOf(6).equals(arg0) && arg1 instanceof net.syravo.activities.MonthlyReportActivity) {
            net.syravo.activities.MonthlyReportActivity activity = (net.syravo.activities.MonthlyReportActivity) arg1;
            activity.minYearMonth = min;
            activity.maxYearMonth = max;
            // A missing or out-of-range month falls back to max: with range March to June, a shown
            // August becomes June.
            if (activity.currentYearMonth == null || activity.currentYearMonth.isAfter(max) || activity.currentYearMonth.isBefore(min)) {
                activity.currentYearMonth = max;
            }
            // Runs after the clamp, so the refresh reads the stored range and month.
            activity.refreshData();
        }
    }

}
