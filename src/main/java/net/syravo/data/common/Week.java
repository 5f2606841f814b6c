/*
 * A DateRange expected to span seven days; from(day) builds the week containing day, starting on
 * the first day of the week that ViewFinder reports.
 */
package net.syravo.data.common;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.parceler.Parcel;

import unnamed.ViewFinder;
import net.syravo.util.AppLogger;

@Parcel
public class Week extends DateRange {
    public Week(LocalDate from, LocalDate to) {
        super(from, to);

        if (getNumberOfDays() != 7) {
            AppLogger.logError("Date range is not correct for a week. Should not happen!");
        }
    }

    public static Week now() {
        return from(LocalDate.now());
    }

    public static Week from(LocalDate day) {
        DayOfWeek dow = ViewFinder.firstDayOfWeek();

        LocalDate from = day.with(TemporalAdjusters.previousOrSame(dow));
        // dow.minus(1) wraps around the week, so a Monday start gives Monday to Sunday.
        LocalDate to = day.with(TemporalAdjusters.nextOrSame(dow.minus(1)));

        return new Week(from, to);
    }

}
