/*
 * Maps Calendar day-of-week numbers and java.time DayOfWeek values to constants listed Monday
 * first. Each constant holds its Calendar number and a string resource id for its name.
 * fromDayOfWeek converts through DateUtils2 and then uses the same lookup as fromCalendarDay.
 */
package net.syravo.model;

import java.time.DayOfWeek;
import java.util.Calendar;

import net.syravo.R;
import net.syravo.util.DateUtils2;

public enum Weekday {

    MONDAY(Calendar.MONDAY, R.string.monday),
    TUESDAY(Calendar.TUESDAY, R.string.tuesday),
    WEDNESDAY(Calendar.WEDNESDAY, R.string.wednesday),
    THURSDAY(Calendar.THURSDAY, R.string.thursday),
    FRIDAY(Calendar.FRIDAY, R.string.friday),
    SATURDAY(Calendar.SATURDAY, R.string.saturday),
    SUNDAY(Calendar.SUNDAY, R.string.sunday);

    private final int calendarDay;
    private final int nameResId;

    Weekday(int calendarDay, int nameResId) {
        this.calendarDay = calendarDay;
        this.nameResId = nameResId;
    }

    public static Weekday fromDayOfWeek(DayOfWeek dayOfWeek) {
        return fromCalendarDay(DateUtils2.dayOfWeekToCalendarInt(dayOfWeek));
    }

    public static Weekday fromCalendarDay(int calendarDay) {
        // Any number that matches no constant, such as 0 or 8, gives SUNDAY instead of null or an
        // exception.
        Weekday weekday = SUNDAY;

        for (Weekday w : values()) {
            if (w.calendarDay == calendarDay) {
                weekday = w;
                break;
            }
        }

        return weekday;
    }

    public int getCalendarDay() {
        return calendarDay;
    }

    public int getNameResId() {
        return nameResId;
    }
}
