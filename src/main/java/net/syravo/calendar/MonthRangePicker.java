/*
 * Offers a range of months in a NumberPicker, newest first, from newest back to oldest inclusive,
 * with the current month preselected. The constructor builds the list. An invalid range is logged
 * and leaves the list empty, and bindPicker then does nothing. getSelectedMonth maps the picker's
 * index back to a month and needs bindPicker to have run first.
 */
package net.syravo.calendar;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.binding.NumberPickerViewBinding;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DateFormatHelper;

public class MonthRangePicker {
    private NumberPickerViewBinding picker;
    private List<YearMonth> yearMonths = Collections.emptyList();
    private YearMonth currentMonth;

    public MonthRangePicker(YearMonth oldest, YearMonth newest, YearMonth current) {
        // On invalid input the method returns early, leaving the empty list and a null
        // currentMonth.
        if (oldest.isAfter(newest)) {
            AppLogger.logRuntimeError(new RuntimeException("Oldest year-month is after newest year-month. Should not happen!"));
            return;
        }
        if (current.isBefore(oldest) || current.isAfter(newest)) {
            AppLogger.logRuntimeError(new RuntimeException("Current year-month is not within range year-month. Should not happen!"));
            return;
        }
        currentMonth = current;
        yearMonths = new ArrayList<>();
        // Index 0 is the newest month; for example, a four-month range fills indexes 0 to 3, with
        // 3 the oldest.
        YearMonth iterator = newest;
        while (!iterator.isBefore(oldest)) {
            yearMonths.add(iterator);
            iterator = iterator.minusMonths(1);
        }
    }

    private boolean isCurrentMonth(YearMonth ym) {
        return ym.equals(currentMonth);
    }

    public YearMonth getSelectedMonth() {
        int currentIndex = picker.picker.getValue();
        // An index past the list falls back to the last, oldest month and logs the problem.
        if (yearMonths.size() > currentIndex) {
            return yearMonths.get(currentIndex);
        }

        YearMonth lastMonth = yearMonths.get(yearMonths.size() - 1);
        AppLogger.logRuntimeError(new IndexOutOfBoundsException("Selected year-month index is out of range!"));
        return lastMonth;
    }

    public void bindPicker(NumberPickerViewBinding picker) {
        if (yearMonths.isEmpty()) {
            return;
        }

        this.picker = picker;
        picker.picker.setMinValue(0);
        picker.picker.setMaxValue(yearMonths.size() - 1);
        // A negative index, when the current month is not found, is clamped to 0, the newest
        // month.
        int index = CollectionUtils2.findIndex(yearMonths, month -> isCurrentMonth(month));
        picker.picker.setValue(Math.max(0, index));
        picker.picker.setWrapSelectorWheel(false);
        // The labels follow list order, so each picker index shows its own month.
        String[] values = CollectionUtils2.mapNotNull(yearMonths, DateFormatHelper::formatMonthYear).toArray(new String[0]);
        picker.picker.setDisplayedValues(values);
    }
}
