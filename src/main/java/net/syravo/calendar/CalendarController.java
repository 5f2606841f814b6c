/*
 * Builds one month of the calendar table. showMonth clears the grid, adds a weekday header row,
 * then widens the month to whole weeks: they start on the chosen first weekday and end on the day
 * before it. It hands that span to CalendarGrid. Taps reported back by the grid either open
 * SingleDayEntriesActivity, passing the tapped cell's millisecond timestamp under "DATE_TIME", or
 * show a short toast for future dates. The first weekday is fixed at construction and drives both
 * the headers and the padding.
 */
package net.syravo.calendar;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.Toast;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.SingleDayEntriesActivity;
import net.syravo.util.DateUtils2;

public class CalendarController {
    private CalendarGrid grid;
    private int firstDayOfWeek;

    public CalendarController(int firstDayOfWeek, TableLayout table) {
        // Only Monday, Sunday and Saturday are accepted, and any other value falls back to Sunday,
        // so getWeekEndDay's three branches cover every stored value.
        this.firstDayOfWeek = isValidFirstDay(firstDayOfWeek) ? firstDayOfWeek : Calendar.SUNDAY;
        // The callbacks read the grid field when a tap arrives, by which time the constructor has
        // assigned it.
        this.grid = new CalendarGrid(table, new CalendarGrid.DayListener() {
            @Override
            public void onFutureDateTapped() {
                Toast.makeText(grid.getContext(), R.string.selected_date_is_in_future_title, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onDayTapped(long timestamp) {
                openDayEntries(timestamp);
            }
            @Override
            public void onDayLongTapped(long timestamp) {
                openDayEntriesOnLongPress(timestamp);
            }
        });
    }

    private boolean isValidFirstDay(int day) {
        return day == Calendar.MONDAY ||
               day == Calendar.SUNDAY ||
               day == Calendar.SATURDAY;
    }
    private Calendar startOfMonth(YearMonth ym) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so YearMonth's 1–12 value is shifted down, and hour,
        // minute and second are zeroed to get local midnight of the 1st.
        c.set(ym.getYear(), ym.getMonthValue() - 1, 1, 0, 0, 0);
        // The six-argument set leaves the milliseconds from getInstance untouched, so they are
        // cleared separately.
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private Calendar endOfMonth(YearMonth ym) {
        Calendar c = Calendar.getInstance();
        c.set(ym.getYear(), ym.getMonthValue() - 1, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Jumps to the month's last day, still at midnight, for example the 30th for a 30-day
        // month.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c;
    }
    /**
     * The week ends on the day before firstDayOfWeek, so a Monday start gives a Sunday end.
     */
    private int getWeekEndDay() {
        if (firstDayOfWeek == Calendar.MONDAY) {
            return Calendar.SUNDAY;
        } else if (firstDayOfWeek == Calendar.SATURDAY) {
            return Calendar.FRIDAY;
        } else {
            // Sunday
            return Calendar.SATURDAY;
        }
    }

    private void showWeekHeaders() {
        List<String> headers = Arrays.asList(DateUtils2.weekdayLabels(firstDayOfWeek));
        grid.addHeaderRow(headers);
    }

    private void openDayEntries(long timestamp) {
        Intent intent = new Intent(grid.getContext(), SingleDayEntriesActivity.class);
        intent.putExtra("DATE_TIME", timestamp);
        grid.getContext().startActivity(intent);
    }

    /**
     * Launches the same screen with the same extra as openDayEntries.
     */
    private void openDayEntriesOnLongPress(long timestamp) {
        Intent intent = new Intent(grid.getContext(), SingleDayEntriesActivity.class);
        intent.putExtra("DATE_TIME", timestamp);
        grid.getContext().startActivity(intent);
    }
    public void showMonth(MonthStats stats) {
        grid.clear();
        showWeekHeaders();

        YearMonth month = stats.getMonth();
        Calendar start = startOfMonth(month);
        Calendar end = endOfMonth(month);

        // Steps back to the first weekday; for example, with a Monday start and a month beginning
        // on Thursday, three days of the previous month become leading cells.
        while (start.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
            start.add(Calendar.DATE, -1);
        }

        int weekEndDay = getWeekEndDay();
        // Steps forward to the week's last day, so the span covers a whole number of weeks and
        // fills every seven-cell row.
        while (end.get(Calendar.DAY_OF_WEEK) != weekEndDay) {
            end.add(Calendar.DATE, 1);
        }

        // The month is passed zero-based so the grid can tell this month's days from padding days;
        // populate advances start in place.
        grid.populate(month.getMonthValue() - 1, start, end, stats);
    }

}
