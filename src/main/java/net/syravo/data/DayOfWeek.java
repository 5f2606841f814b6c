/*
 * Enum of weekdays, each paired with a calendar day number, running from Sunday 1 through Saturday
 * 7, and a name resource; the declaration starts at Monday.
 */
package net.syravo.data;

import net.syravo.R;

public enum DayOfWeek {
    MONDAY(2, R.string.monday),
    TUESDAY(3, R.string.tuesday),
    WEDNESDAY(4, R.string.wednesday),
    THURSDAY(5, R.string.thursday),
    FRIDAY(6, R.string.friday),
    SATURDAY(7, R.string.saturday),
    SUNDAY(1, R.string.sunday);
    
    public final int calendarDay;
    public final int nameResId;

    /**
     * Any number with no match, e.g. 0 or 8, returns SUNDAY instead of failing.
     */
    public static DayOfWeek findByCalendarDay(int i) {
        for (DayOfWeek dayOfWeek : values()) {
            if (dayOfWeek.calendarDay == i) {
                return dayOfWeek;
            }
        }
        return SUNDAY;
    }

    private DayOfWeek(int i, int i2) {
        this.calendarDay = i;
        this.nameResId = i2;
    }
}
