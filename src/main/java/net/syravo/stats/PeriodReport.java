/*
 * Holds the day-grouped mood entries for the statistics range chosen by the shared StatsFilter,
 * along with the PeriodStepper that sets tick spacing for that range. getInstance lazily builds
 * one report for the whole process. It creates a fixed series of DayEntry values counted back from
 * the filter's range end and groups them by day. It then keeps the groups between the day before
 * the range start and the range end, reverses them, and marks the report loaded and ready. The
 * entry list and both flags are plain fields that callers set and read, and nothing here
 * recomputes them when the filter changes.
 */
package net.syravo.stats;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.syravo.emoji.Mood;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.util.DayEntryUtils;

public class PeriodReport {

    /**
     * Day groups in the order setEntries received them; null until it is called.
     */
    private List<DayEntryGroup> entries;
    private StatsFilter period;
    /**
     * Built once in the constructor, so its step reflects the span of the range at that moment.
     * The step is not refreshed if the filter later changes.
     */
    private PeriodStepper stepper;
    /**
     * getInstance sets this together with ready; this class never reads either flag.
     */
    private boolean loaded;
    private boolean ready;

    /**
     * Created lazily by getInstance and never replaced there.
     */
    private static PeriodReport instance;

    /**
     * Keeps the filter by reference, so getPeriod and getTimeAtFraction see later changes to it,
     * while the stepper's step does not.
     */
    public PeriodReport(StatsFilter period) {
        this.period = period;
        this.stepper = new PeriodStepper(period);
    }

    public static PeriodReport getInstance() {
        if (instance == null) {
            StatsFilter statsFilter = StatsFilter.getInstance();
            // The report is stored before its entries are filled in. Until this block finishes, it
            // has null entries and both flags are false.
            instance = new PeriodReport(statsFilter);

            // BEGIN TEST
            List<Mood> moodValues = new ArrayList<>();
            // One Mood per PredefinedMood in declaration order. The indexes 0 to 4 used below need
            // at least five values, or get throws IndexOutOfBoundsException.
            for (PredefinedMood value : PredefinedMood.values()) {
                moodValues.add(value.toMood());
            }

            Calendar calendar = Calendar.getInstance();
            // The series starts at the filter's range end and walks back one calendar day per
            // step.
            calendar.setTimeInMillis(statsFilter.getRangeEnd());

            List<DayEntry> entriesTest = new ArrayList<>();
            // Each entry takes the calendar as it stands at this point, before the next add moves
            // it back a day.
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // Two entries added between the same pair of day steps share a day, so groupByDay puts
            // both into one group.
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            // A day step with no entry leaves that day without a group, which puts gaps in the
            // series.
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(4), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));
            entriesTest.add(new DayEntry(moodValues.get(4), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(4), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(4), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(0), calendar));
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(1), calendar));
            entriesTest.add(new DayEntry(moodValues.get(2), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(3), calendar));
            entriesTest.add(new DayEntry(moodValues.get(4), calendar));

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            entriesTest.add(new DayEntry(moodValues.get(4), calendar));

            // END TEST

            List<DayEntryGroup> dayGroups = DayEntryUtils.groupByDay(entriesTest);
            // The bounds passed are midnight of the day before rangeStart and rangeEnd, the same
            // span that toString prints.
            List<DayEntryGroup> filteredEntries = DayEntryUtils.filterByTimeRange(dayGroups,
                    statsFilter.getPreviousDayStart(),
                    statsFilter.getRangeEnd());
            // Reverses in place, so filterByTimeRange must return a modifiable list. The stored
            // order is the opposite of the order it returned.
            Collections.reverse(filteredEntries);
            instance.setEntries(filteredEntries);

            // Both flags are set true only after setEntries has stored the list.
            instance.setLoaded(true);
            instance.setReady(true);
        }
        return instance;
    }

    /**
     * Maps a fraction of the displayed span to a timestamp. The span runs from getPreviousDayStart
     * to rangeEnd, is widened by offset milliseconds, and the product is rounded to the nearest
     * long. For start 0, end 1000, offset 200 and fraction 0.25, the result is round(0.25 × 1200)
     * = 300. Fraction 0 always gives the start, and fractions outside 0 to 1 land outside the
     * range.
     */
    public long getTimeAtFraction(double fraction, long offset) {
        StatsFilter filter = getPeriod();
        long rangeStart = filter.getPreviousDayStart();
        long rangeEnd = filter.getRangeEnd();
        return rangeStart + Math.round(fraction * (rangeEnd - rangeStart + offset));
    }

    public List<DayEntryGroup> getEntries() {
        return entries;
    }

    public PeriodStepper getStepper() {
        return stepper;
    }

    public StatsFilter getPeriod() {
        return period;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getEntries.
     */
    public void setEntries(List<DayEntryGroup> entries) {
        this.entries = entries;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String toString() {
        // Prints the bounds used for filtering, which start on the day before rangeStart rather
        // than at rangeStart itself.
        return new Date(period.getPreviousDayStart()) + " -> " + new Date(period.getRangeEnd());
    }
}
