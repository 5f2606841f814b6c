/*
 * Bundles one filter selection: a date range option, its resolved start and end times, a sort
 * order, a color scheme and a show-all flag. Values are set only in the constructor and there are
 * no setters, so an instance never changes after it is created.
 */
package net.syravo.g.options;

import net.syravo.model2.Pair2;

public final class FilterState {
    private DateRange range;
    private Pair2<Long, Long> timeRange;

    private SortOrder sortOrder;

    private ColorScheme colorScheme;

    private boolean showAll;

    public FilterState(DateRange range, Pair2<Long, Long> timeRange,
                       SortOrder sortOrder, ColorScheme colorScheme, boolean showAll) {
        this.range = range;
        this.timeRange = timeRange;
        this.sortOrder = sortOrder;
        this.colorScheme = colorScheme;
        this.showAll = showAll;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public DateRange getRange() {
        return range;
    }

    public Pair2<Long, Long> getTimeRange() {
        return timeRange;
    }

    public boolean isShowAll() {
        return showAll;
    }
}
