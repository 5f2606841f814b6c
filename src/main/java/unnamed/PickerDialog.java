package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Year;

/**
 * The milestone date and year pickers: the picked month-day and year, or the picked year, go into
 * the new milestone's data.
 */
public class PickerDialog {

    private final Context context;
    private final int initialYear;
    public final Object callback;

    /** A date picker. */
    public PickerDialog(Context context, Object callback) {
        this.context = context;
        this.initialYear = Year.now().getValue();
        this.callback = callback;
    }

    /** A year picker, up to the given year. */
    public PickerDialog(Context context, int year, Object callback) {
        this.context = context;
        this.initialYear = year;
        this.callback = callback;
    }

    private static MilestonePresenterImpl presenter() {
        return (MilestonePresenterImpl) ServiceLocator.get(MilestonePresenter.class);
    }

    public void showDate(LocalDate date) {
        LocalDate initial = date != null ? date : LocalDate.now();
        new DatePickerDialog(context, (view, year, month, day) -> {
            if (callback instanceof ActivityCallback2) {
                ((ActivityCallback2) callback).onDatePicked(MonthDay.of(month + 1, day), Year.of(year));
            } else {
                presenter().setDate(MonthDay.of(month + 1, day), Year.of(year));
            }
        },
                initial.getYear(), initial.getMonthValue() - 1, initial.getDayOfMonth()).show();
    }

    public void showYear(Year year) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1900);
        picker.setMaxValue(initialYear);
        picker.setValue(year != null ? year.getValue() : initialYear);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback instanceof ActivityCallback2) {
                        ((ActivityCallback2) callback).onYearPicked(Year.of(picker.getValue()));
                    } else {
                        presenter().setDate(presenter().data.monthDay, Year.of(picker.getValue()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
