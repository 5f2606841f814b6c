/*
 * Turns a tap on a date field into opening the controller's picker dialog at a date taken from the
 * selected value.
 */
package unnamed;

import android.view.View;

/** Opens the date field's picker at the shown date (0) or month-day (1). */
public class DateClickListener implements View.OnClickListener {

    private final DateFieldController controller;
    private final SelectableDate value;
    private final int kind;

    public DateClickListener(DateFieldController controller, SelectableDate value, int kind) {
        this.controller = controller;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 uses the full date. Any other kind adds a year to the month-day: the value's own
        // year, or the current year when none is set. MonthDay.atYear turns February 29 into
        // February 28 in a non-leap year.
        java.time.LocalDate date = kind == 0 ? value.date
                : value.monthDay.atYear(value.year != null ? value.year.getValue() : java.time.Year.now().getValue());
        controller.pickerDialog.showDate(date);
    }
}
