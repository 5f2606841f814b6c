/*
 * Holds one stats filter: a period kind plus the year-month, year and relative period that can go
 * with it. getPeriodObject and getAnalyticsTag use only the value matching the kind, but the with
 * methods carry the other selections along, so switching kinds and back keeps earlier choices. The
 * class has no setters; each with or for method returns a new object. equals and hashCode cover
 * all four fields, so two filters of the same kind with different remembered values are unequal.
 */
package net.syravo.data.advancedstats;

import static net.syravo.data.advancedstats.AdvancedStatsPeriod.ALL_TIME;
import static net.syravo.data.advancedstats.AdvancedStatsPeriod.MONTH;
import static net.syravo.data.advancedstats.AdvancedStatsPeriod.RELATIVE;
import static net.syravo.data.advancedstats.AdvancedStatsPeriod.YEAR;

import java.time.Year;
import java.time.YearMonth;
import java.util.Locale;
import java.util.Objects;

import net.syravo.data.common.Period;

import org.parceler.Parcel;

import unnamed.Logger;

/**
 * Presents one 'filter' shown to the user when exploring advanced stats.
 */
@Parcel
public class AdvancedStatsSelectorData {

    private AdvancedStatsPeriod m_period;
    private YearMonth m_selectedYearMonth;
    private Year m_selectedYear;
    /**
     * Kept while another kind is active, so a later switch back to RELATIVE can restore it.
     */
    private Period m_selectedRelativePeriod;

    public AdvancedStatsSelectorData(AdvancedStatsPeriod period, YearMonth selectedYearMonth, Year selectedYear, Period relativePeriod) {
        m_period = period;
        m_selectedYearMonth = selectedYearMonth;
        m_selectedYear = selectedYear;
        m_selectedRelativePeriod = relativePeriod;
    }

    /**
     * The for factories set only the value matching the kind and leave the other two selections
     * null.
     */
    public static AdvancedStatsSelectorData forRelativePeriod(Period relativePeriod) {
        return new AdvancedStatsSelectorData(RELATIVE, null, null, relativePeriod);
    }

    public static AdvancedStatsSelectorData forYear(Year year) {
        return new AdvancedStatsSelectorData(YEAR, null, year, null);
    }

    public static AdvancedStatsSelectorData forYearMonth(YearMonth yearMonth) {
        return new AdvancedStatsSelectorData(MONTH, yearMonth, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        AdvancedStatsSelectorData other = (AdvancedStatsSelectorData) o;

        if (m_period != other.m_period)
            return false;
        if (!Objects.equals(m_selectedYearMonth, other.m_selectedYearMonth))
            return false;
        if (!Objects.equals(m_selectedYear, other.m_selectedYear))
            return false;
        return m_selectedRelativePeriod == other.m_selectedRelativePeriod;
    }

    public String getAnalyticsTag() {
        // A RELATIVE filter without a relative period falls to the error branch, since the later
        // checks only match MONTH, YEAR and ALL_TIME. Locale.ROOT keeps the lowercasing
        // independent of the device locale; Period.ALL_TIME under RELATIVE gives
        // relative_all_time.
        if (RELATIVE.equals(m_period) && m_selectedRelativePeriod != null) {
            return "relative_" + m_selectedRelativePeriod.name().toLowerCase(Locale.ROOT);
        } else if (MONTH.equals(m_period)) {
            return "month";
        } else if (YEAR.equals(m_period)) {
            return "year";
        } else if (AdvancedStatsPeriod.ALL_TIME.equals(m_period)) {
            return "all_time";
        } else {
            // Should not happen
            Logger.logError("Unknown period detected. Should not happen!");
            return "n/a";
        }
    }

    public AdvancedStatsPeriod getPeriod() {
        return m_period;
    }

    /**
     * Returns a Period, YearMonth or Year depending on the kind, so callers must check the type; a
     * null kind also falls through to Period.ALL_TIME.
     */
    public Object getPeriodObject() {
        if (RELATIVE.equals(m_period)) {
            return m_selectedRelativePeriod;
        } else if (MONTH.equals(m_period)) {
            return m_selectedYearMonth;
        } else if (YEAR.equals(m_period)) {
            return m_selectedYear;
        } else {
            // ALL_TIME
            return Period.ALL_TIME;
        }
    }

    public Period getSelectedRelativePeriod() {
        return m_selectedRelativePeriod;
    }

    public Year getSelectedYear() {
        return m_selectedYear;
    }

    public YearMonth getSelectedYearMonth() {
        return m_selectedYearMonth;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme with 0 for null selections; m_period is
        // dereferenced directly, so it must be non-null here.
        int result = m_period.hashCode();
        result = 31 * result + (m_selectedYearMonth != null ? m_selectedYearMonth.hashCode() : 0);
        result = 31 * result + (m_selectedYear != null ? m_selectedYear.hashCode() : 0);
        result = 31 * result + (m_selectedRelativePeriod != null ? m_selectedRelativePeriod.hashCode() : 0);
        return result;
    }

    /**
     * Changes only the kind and keeps all three selections, so a later switch back can reuse them.
     */
    public AdvancedStatsSelectorData withAllTime() {
        return new AdvancedStatsSelectorData(ALL_TIME, m_selectedYearMonth, m_selectedYear, m_selectedRelativePeriod);
    }

    public AdvancedStatsSelectorData withRelativePeriod(Period period) {
        return new AdvancedStatsSelectorData(RELATIVE, m_selectedYearMonth, m_selectedYear, period);
    }

    /**
     * Sets the kind and its value while the other remembered selections pass through unchanged, so
     * a MONTH filter turned YEAR still returns its month through getSelectedYearMonth.
     */
    public AdvancedStatsSelectorData withYear(Year year) {
        return new AdvancedStatsSelectorData(YEAR, m_selectedYearMonth, year, m_selectedRelativePeriod);
    }

    public AdvancedStatsSelectorData withYearMonth(YearMonth yearMonth) {
        return new AdvancedStatsSelectorData(MONTH, yearMonth, m_selectedYear, m_selectedRelativePeriod);
    }

}
