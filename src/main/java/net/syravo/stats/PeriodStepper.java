/*
 * Chooses the spacing, in days, between chart ticks for a StatsFilter range and aligns those ticks
 * to either end of it. Setting one offset walks a grid of ticks spaced step days apart across the
 * range and derives the other offset from it. For that reason step must hold its final value
 * before either setter is called.
 */
package net.syravo.stats;

import java.util.Calendar;

import net.syravo.stats2.DateRange;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;

public class PeriodStepper {

    // Step in days; depends on the selected period.
    private int step;

    // Specify start offset in days
    private int startOffset;

    // Specify end offset in days
    private int endOffset;

    private StatsFilter period;

    /**
     * Spans under five days use every day. Otherwise the step follows the period: 3, 5 or 10 days
     * for one, two or three months. Any other period is logged, and step stays at 0.
     */
    public PeriodStepper(StatsFilter period) {
        this.period = period;

        // Less than five days
        if (DateUtils2.daysBetween(
                period.getPreviousDayStart(),
                period.getRangeEnd()) < 5) {
            this.step = 1;
        }

        else if (DateRange.ONE_MONTH.equals(period.getPeriod())) {
            this.step = 3;
        }

        else if (DateRange.TWO_MONTHS.equals(period.getPeriod())) {
            this.step = 5;
        }

        else if (DateRange.THREE_MONTHS.equals(period.getPeriod())) {
            this.step = 10;
        }

        else {
            AppLogger.logErrorMessage("Unknown period!");
        }
    }

    public int getStep() {
        return step;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(period.getPreviousDayStart());
        calendarStart.add(Calendar.DAY_OF_MONTH, startOffset);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(period.getRangeEnd());

        // Reading isDateAfterCalendar as "later than": with step 5 and a range from day 0 to day
        // 12, the ticks go 0, 5, 10, 15. The walk then backs off one step to 10, and endOffset
        // becomes 2.
        while (!DateUtils2.isDateAfterCalendar(calendarStart, calendarEnd)) {
            calendarStart.add(Calendar.DAY_OF_MONTH, step);
        }

        calendarStart.add(Calendar.DAY_OF_MONTH, -step);

        this.endOffset = (int) DateUtils2.daysBetween(calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis());
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(period.getRangeEnd());
        calendarEnd.add(Calendar.DAY_OF_MONTH, -endOffset);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(period.getPreviousDayStart());

        // Mirror walk from the end. With end day 12, offset 0 and step 5, it goes 12, 7, 2, -3,
        // then steps forward to 2, so startOffset becomes 2.
        while (DateUtils2.isDateAfterCalendar(calendarEnd, calendarStart)) {
            calendarEnd.add(Calendar.DAY_OF_MONTH, -step);
        }

        calendarEnd.add(Calendar.DAY_OF_MONTH, step);

        this.startOffset = (int) DateUtils2.daysBetween(calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis());
    }

    /**
     * Changing the step does not recompute either offset.
     */
    public void setStep(int step) {
        this.step = step;
    }
}
