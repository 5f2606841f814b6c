/*
 * An inclusive span of days from m_from to m_to. It offers factories for a whole month or year,
 * containment and ordering checks, value equality on both endpoints and a day count.
 */
package net.syravo.data.common;

import java.time.LocalDate;
import java.time.Month;
import java.time.Year;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import org.parceler.Parcel;

import net.syravo.util.AppLogger;

@Parcel
public class DateRange {
    private LocalDate m_from;
    private LocalDate m_to;

    public static DateRange from(YearMonth yearMonth) {
        return new DateRange(yearMonth.atDay(1), yearMonth.atEndOfMonth());
    }

    public static DateRange from(Year year) {
        return new DateRange(year.atMonth(Month.JANUARY).atDay(1), year.atMonth(Month.DECEMBER).atEndOfMonth());
    }

    public DateRange(LocalDate from, LocalDate to) {
        m_from = from;
        m_to = to;

        // An inverted range is only logged, not rejected, so the object is still built with from
        // after to.
        if (from.isAfter(to)) {
            AppLogger.logError("From date is after to date. Should not happen!");
        }
    }

    public boolean areDatesWithinSameYear() {
        return m_from.getYear() == m_to.getYear();
    }

    public boolean isWithinRange(LocalDate day) {
        return !day.isBefore(m_from) && !day.isAfter(m_to);
    }

    public boolean isAfter(DateRange otherDateRange) {
        // Strict comparison: ranges that share a boundary day are neither after nor before each
        // other.
        return m_from.isAfter(otherDateRange.m_to);
    }

    public boolean isBefore(DateRange otherDateRange) {
        return m_to.isBefore(otherDateRange.m_from);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check is instanceof, a Week and a plain DateRange with the same endpoints
        // compare equal.
        if (!(o instanceof DateRange)) return false;

        DateRange dateRange = (DateRange) o;

        if (!m_from.equals(dateRange.m_from)) return false;
        return m_to.equals(dateRange.m_to);
    }

    @Override
    public int hashCode() {
        int result = m_from.hashCode();
        result = 31 * result + m_to.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DateRange{" +
                "m_from=" + m_from +
                ", m_to=" + m_to +
                '}';
    }

    public LocalDate getFrom() {
        return m_from;
    }

    public LocalDate getTo() {
        return m_to;
    }

    public int getNumberOfDays() {
        // Adds one because both ends count: equal dates give 1, and dates six days apart give 7.
        // abs keeps the count positive for an inverted range.
        return (int) Math.abs(ChronoUnit.DAYS.between(m_from, m_to)) + 1;
    }
}
