/*
 * Holds the statistics view settings: mood and label filters, a time range in milliseconds, a
 * chart type and a period. getInstance lazily creates one shared filter, set to the default
 * period's current range with a line chart and no filters. previousRange and nextRange each return
 * a new filter that copies every setting and takes a stepped range from the period. The original
 * filter is left untouched.
 */
package net.syravo.stats;

import java.util.Calendar;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.stats2.ChartType;
import net.syravo.stats2.DateRange;
import net.syravo.util.DateUtils2;

public class StatsFilter {

    private Tag moodFilter = null;
    private TagGroup labelFilter = null;
    private long rangeStart = 0;
    private long rangeEnd = 0;
    private ChartType chartType = ChartType.LINE;
    private DateRange period = PeriodUtils.getDefaultPeriod();
    /**
     * Only getInstance sets this true, and it takes part in equals and hashCode.
     */
    private boolean initialized = false;

    private static StatsFilter instance;


    /**
     * Built once with the default period; any later change goes through setters on this same
     * object.
     */
    public static StatsFilter getInstance() {
        if (instance == null) {
            instance = new StatsFilter();

            DateRange defDateRange = PeriodUtils.getDefaultPeriod();
            Pair2<Long, Long> timeRange = defDateRange.getCurrentRange();

            instance.setRangeStart(timeRange.first);
            instance.setRangeEnd(timeRange.second);
            instance.setPeriod(defDateRange);
            instance.setChartType(ChartType.LINE);
            instance.setMoodFilter(null);
            instance.setLabelFilter(null);
            instance.setInitialized(true);
        }

        return instance;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public StatsFilter previousRange() {
        // The clone's initialized flag stays false, so it never equals the shared instance, even
        // when every other field matches.
        StatsFilter clone = new StatsFilter();
        clone.setChartType(chartType);
        clone.setMoodFilter(moodFilter);
        clone.setLabelFilter(labelFilter);
        clone.setPeriod(period);

        Pair2<Long, Long> newRange = period.getNextRange(new Pair2<>(rangeStart, rangeEnd));

        // If the period returns null, the clone keeps the range 0 to 0 rather than the current
        // range.
        if (newRange != null) {
            clone.setRangeStart(newRange.first);
            clone.setRangeEnd(newRange.second);
        }

        return clone;
    }

    public DateRange getPeriod() {
        return period;
    }

    /**
     * Returns the start of the day before rangeStart: a rangeStart at 14:30 gives 00:00 of the
     * previous day once clearTimeOfDay runs. Calendar.add handles month and year rollover.
     */
    public long getPreviousDayStart() {
        Calendar startDay = Calendar.getInstance();
        startDay.setTimeInMillis(rangeStart);
        startDay.add(Calendar.DAY_OF_MONTH, -1);
        DateUtils2.clearTimeOfDay(startDay);
        return startDay.getTimeInMillis();
    }

    public StatsFilter nextRange() {
        StatsFilter clone = new StatsFilter();
        clone.setChartType(chartType);
        clone.setMoodFilter(moodFilter);
        clone.setLabelFilter(labelFilter);
        clone.setPeriod(period);

        // Follows the same copy rules as previousRange but steps with getPreviousRange.
        Pair2<Long, Long> newRange = period.getPreviousRange(new Pair2<>(rangeStart, rangeEnd));

        if (newRange != null) {
            clone.setRangeStart(newRange.first);
            clone.setRangeEnd(newRange.second);
        }

        return clone;
    }

    public Tag getMoodFilter() {
        return moodFilter;
    }

    public TagGroup getLabelFilter() {
        return labelFilter;
    }

    public ChartType getChartType() {
        return chartType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatsFilter)) return false;

        StatsFilter that = (StatsFilter) o;

        if (rangeStart != that.rangeStart) return false;
        if (rangeEnd != that.rangeEnd) return false;
        if (initialized != that.initialized) return false;
        // Null-safe comparison: two null filters match, but a null and a non-null filter do not.
        if (moodFilter != null ? !moodFilter.equals(that.moodFilter) : that.moodFilter != null)
            return false;
        if (labelFilter != null ? !labelFilter.equals(that.labelFilter) : that.labelFilter != null)
            return false;
        if (chartType != that.chartType) return false;
        // The period is compared by reference, not with equals.
        return !(period != that.period);

    }

    @Override
    public int hashCode() {
        int result = (moodFilter != null ? moodFilter.hashCode() : 0);
        result = 31 * result + (labelFilter != null ? labelFilter.hashCode() : 0);
        // Folds each 64-bit time into an int by XORing its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (rangeStart ^ (rangeStart >>> 32));
        result = 31 * result + (int) (rangeEnd ^ (rangeEnd >>> 32));
        result = 31 * result + (chartType != null ? chartType.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        // Uses the same fields as equals, so equal filters give equal hashes.
        result = 31 * result + (initialized ? 1 : 0);
        return result;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setPeriod(DateRange dateRange) {
        this.period = dateRange;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setMoodFilter(Tag moodFilter) {
        this.moodFilter = moodFilter;
    }

    public void setLabelFilter(TagGroup labelFilter) {
        this.labelFilter = labelFilter;
    }

    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
    }
}
