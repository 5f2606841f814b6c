/*
 * Holds one selected instant in a Calendar and keeps the on-screen date and time texts and an
 * optional listener in step with it. DateTimeViews is built with this object as both picker
 * listener, so the buttons it wires open pickers pre-filled from the calendar and their results
 * come back to onDateSet and onTimeSet. Each accepted result rewrites the calendar, refreshes both
 * texts and reports the new millis. The constructor does not fill the texts, so callers set the
 * first value through setMillis.
 */
package net.syravo.ui.datetime;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;

/**
 * DateTimeSelector keeps the selected date and time and passes picker results to the listener.
 */
public class DateTimeSelector implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Starts at the current moment and is the only copy of the selection, read by getMillis and by
     * both pickers.
     */
    private Calendar calendar = Calendar.getInstance();
    private TimeChangeListener listener;
    private DateTimeViews dateTimeViews;

    public interface TimeChangeListener {
        void onMillisChanged(long millis);
    }

    /**
     * DateTimeViews must exist before initClickListeners, which attaches the button handlers to
     * its views.
     */
    public DateTimeSelector(FragmentActivity activity, TimeChangeListener listener) {
        super();
        dateTimeViews = new DateTimeViews(activity, this, this);
        this.listener = listener;
        initClickListeners();
    }

    private void initClickListeners() {
        dateTimeViews.setOnDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        dateTimeViews.setOnTimeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });
    }

    /**
     * A null listener is allowed; changes are then only shown, not reported.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onMillisChanged(calendar.getTimeInMillis());
        }
    }

    private void updateViews(long millis) {
        dateTimeViews.setDate(millis);
        dateTimeViews.setTime(millis);
    }

    private void openDatePicker() {
        dateTimeViews.showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void openTimePicker() {
        dateTimeViews.showTimePicker(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public long getMillis() {
        return calendar.getTimeInMillis();
    }

    /**
     * Updates the texts but does not call notifyListener, so the listener only hears of picker
     * changes.
     */
    public void setMillis(long millis) {
        calendar.setTimeInMillis(millis);
        updateViews(millis);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        updateViews(calendar.getTimeInMillis());
        notifyListener();

        AppLogger.logInfo("custom_time_selected");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // A date after today leaves calendar, texts and listener untouched and logs an error; the
        // info event is logged either way. calendar.set(year, month, day) keeps the time of day,
        // so picking the 5th with 14:30 held gives the 5th at 14:30.
        if (!DateUtils2.isDateAfterTodayFields(year, monthOfYear, dayOfMonth)) {
            calendar.set(year, monthOfYear, dayOfMonth);

            updateViews(calendar.getTimeInMillis());
            notifyListener();
        } else {
            // should not happen
            AppLogger.logError(new Throwable("Should not happen!"));
        }

        AppLogger.logInfo("custom_date_without_entry_selected");
    }
}
