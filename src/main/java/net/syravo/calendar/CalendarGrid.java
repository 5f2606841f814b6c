/*
 * Renders a month into a TableLayout as a header row plus rows of seven equally weighted cells,
 * running from a start day to an end day. Days of the current month become either a colored
 * DayCellView, when MonthStats holds per-day values, or a PieChartView of ColorSlices, when it
 * holds entries. Padding days from neighboring months are gray-labeled cells with no click
 * handler. Every in-month cell gets one of three click bindings that report through DayListener.
 * populate stores the displayed month in currentMonth before its loop, and isInCurrentMonth
 * compares each day against that field.
 */
package net.syravo.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import net.syravo.R;
import net.syravo.util.DateFormatHelper;
import net.syravo.util.DateUtils2;
import net.syravo.calendar.MonthStats.ColorSlice;

public class CalendarGrid {
     private TableLayout table;
     private Context context;
     private DayListener listener;
    private int cellHeight;
    private int currentMonth;

    public CalendarGrid(TableLayout table, DayListener listener) {
        this.table = table;
        // getContext reads the context lazily from table, so table must be assigned before this
        // line.
        this.cellHeight = (int) getContext().getResources().getDimension(R.dimen.calendar_cell_height);
        this.listener = listener;
    }

    /**
     * The context is taken from the table on first use and cached afterwards.
     */
    public Context getContext() {
        if (context == null) {
            context = table.getContext();
        }
        return context;
    }

    public void clear() {
        table.removeAllViews();
    }

    public void addHeaderRow(List<String> labels) {
        TableRow row = new TableRow(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (String label : labels) {
            // Inflating with the row as parent but without attaching gives the cell row layout
            // params; the cell is then added explicitly.
            TextView tv = (TextView) inflater.inflate(R.layout.cell_header, row, false);
            tv.setText(label);
            row.addView(tv);
        }

        table.addView(row);
    }

    public void populate(int monthOffset,
                         Calendar start,
                         Calendar end,
                         MonthStats monthStats) {
        int textDark = ContextCompat.getColor(getContext(), R.color.gray_new);
        int textLight = ContextCompat.getColor(getContext(), R.color.black);
        int textWhite = ContextCompat.getColor(getContext(), R.color.white);

        Calendar earliest = monthStats.getEarliestDate();
        Calendar range_end = monthStats.getRangeEnd();
        Calendar range_start = monthStats.getRangeStart();

        // Set before the loop because isInCurrentMonth compares each day's zero-based MONTH
        // against it.
        this.currentMonth = monthOffset;

        // Each row always takes seven days and start moves forward in place, so the span should be
        // a whole number of weeks; otherwise the last row would run past end.
        while (start.getTimeInMillis() <= end.getTimeInMillis()) {
            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            row.setMinimumHeight(cellHeight);

            for (int i = 0; i < 7; i++) {
                View cell;
                if (isInCurrentMonth(start)) {
                    String label = String.valueOf(start.get(Calendar.DAY_OF_MONTH));
                    // hasValues selects the rendering: a single fill color per day, or pie slices
                    // when only entries exist.
                    if (monthStats.hasValues()) {
                        // The value is a color resource id, and 0 means the day has no value.
                        int value = monthStats.getDayValue(start);
                        // The context field is already filled by the earlier getContext calls in
                        // this method.
                        int fillColor = (value != 0) ? ContextCompat.getColor(context, value) : Color.WHITE;
                        int labelColor = (value != 0) ? textWhite : textLight;
                        DayCellView dayCell = new DayCellView(getContext(), label, labelColor, fillColor, isHighlighted(start, range_end, range_start), isLocked(start, earliest));
                        cell = dayCell;

                        // Today gets a ring: gray on an empty day, or the day's own fill color,
                        // with a white outer band.
                        if (isToday(start)) {
                            dayCell.setRingColors((value == 0) ? textDark : fillColor, textWhite);
                            dayCell.setBoldText(true);
                        }
                        // Days with data open their entries, empty future days only trigger the
                        // future notice, and empty days up to today report onDayLongTapped.
                        if (value != 0) {
                            bindDayClick(cell, start.getTimeInMillis());
                        } else if (DateUtils2.isDateAfterToday(start)) {
                            bindFutureClick(cell);
                        } else {
                            bindDayLongClick(cell, start.getTimeInMillis());
                        }
                    } else {
                        // An empty list, never null, comes back for days without entries or from
                        // another year.
                        List<ColorSlice> slices = monthStats.getDayEntries(start);
                        PieChartView chart = new PieChartView(getContext(), label, textLight, slices);
                        cell = chart;
                        if (isToday(start)) {
                            chart.setOutlined(true);
                            chart.setBoldText(true);
                        }
                        if (!slices.isEmpty()) {
                            bindDayClick(cell, start.getTimeInMillis());
                        }else if (DateUtils2.isDateAfterToday(start)) {
                            bindFutureClick(cell);
                        } else {
                            bindDayLongClick(cell, start.getTimeInMillis());
                        }
                    }
                } else {
                    // Padding days show a plain number, except the 1st of a month, which is
                    // labeled with day and month.
                    String label = formatDayLabel(start);
                    cell = new DayCellView(getContext(), label, textDark, Color.WHITE, isHighlighted(start, range_end, range_start), isLocked(start, earliest));
                }
                // Zero width with weight 1 splits the row evenly among the seven cells.
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                cell.setLayoutParams(params);
                row.addView(cell);
                // Adding to DAY_OF_YEAR rolls over into the next month and year.
                start.add(Calendar.DAY_OF_YEAR, 1);
            }
            table.addView(row);
        }
    }
    /**
     * Only the month field is compared, which is enough for the few-week spans built by
     * CalendarController.
     */
    private boolean isInCurrentMonth(Calendar date) {
        return date.get(Calendar.MONTH) == currentMonth;
    }

    private String formatDayLabel(Calendar date) {
        if (isFirstOfMonth(date)) {
            LocalDate localDate = DateFormatHelper.toLocalDate(date);
            return DateFormatHelper.formatDayMonth(localDate);
        } else {
            return String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Each binder also sets a ripple background, so the cell shows touch feedback.
     */
    private void bindDayClick(View view, long timestamp) {
        view.setBackgroundResource(R.drawable.ripple_unbounded_normal);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDayTapped(timestamp);
            }
        });
    }

    private void bindDayLongClick(View view, long timestamp) {
        view.setBackgroundResource(R.drawable.ripple_unbounded_normal);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDayLongTapped(timestamp);
            }
        });
    }

    private void bindFutureClick(View view) {
        view.setBackgroundResource(R.drawable.ripple_unbounded_normal);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFutureDateTapped();
            }
        });
    }
    /**
     * A day counts as today when its time lies within the 86400000 ms (24 h) starting at
     * DateUtils2.today().
     */
    private boolean isToday(Calendar date) {
        Calendar today = DateUtils2.today();
        return date.getTimeInMillis() >= today.getTimeInMillis() && date.getTimeInMillis() < today.getTimeInMillis() + 86400000L;
    }

    /**
     * The parameters are ordered as (date, end, start). The day is highlighted when it is before
     * rangeEnd or after rangeStart, and a null bound disables its side.
     */
    private boolean isHighlighted(Calendar date, Calendar end, Calendar start) {
        return (end != null && DateUtils2.isDateBeforeCalendar(date, end)) || (start != null && DateUtils2.isDateAfterCalendar(date, start));
    }

    /**
     * The star replaces the label only on the day that matches earliest.
     */
    private boolean isLocked(Calendar date, Calendar earliest) {
        return earliest != null && DateUtils2.isSameDay(date, earliest);
    }

    private boolean isFirstOfMonth(Calendar date) {
        return date.get(Calendar.DAY_OF_MONTH) == 1;
    }


    public interface DayListener {
        void onDayTapped(long timestamp);
        void onDayLongTapped(long timestamp);
        void onFutureDateTapped();
    }
}
