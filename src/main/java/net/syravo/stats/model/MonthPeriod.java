/*
 * Immutable window of months from "from" to "to" with a current month inside it; moving the
 * current month yields a new instance.
 */
package net.syravo.stats.model;

import java.time.YearMonth;

public class MonthPeriod {

    private YearMonth from;
    private YearMonth to;
    private YearMonth current;

    public MonthPeriod(YearMonth from, YearMonth to, YearMonth current) {
        this.from = from;
        this.to = to;
        this.current = current;
    }

    public YearMonth getTo() {
        return to;
    }

    public YearMonth getFrom() {
        return from;
    }

    public YearMonth getCurrent() {
        return current;
    }

    /**
     * The current month is expected to lie within the bounds; these checks only compare it with
     * the end bounds.
     */
    public boolean canMoveForward() {
        return !current.equals(to);
    }

    public boolean canMoveBack() {
        return !current.equals(from);
    }

    /**
     * Both bounds are inclusive.
     */
    public boolean isInRange(YearMonth yearMonth) {
        return !yearMonth.isBefore(from) && !yearMonth.isAfter(to);
    }

    /**
     * The new current month is not checked against the bounds.
     */
    public MonthPeriod withCurrent(YearMonth updatedCurrent) {
        return new MonthPeriod(from, to, updatedCurrent);
    }
}
