package net.syravo.views.pickers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.utils.DateUtils;
import net.syravo.views.date.DateSelectorListener;

/**
 * The date and time lines of the entry edit form: each shows the entry's value, and its button
 * opens a date or time picker. The picked moment is getSelectedMillis; the listener, if any, is
 * told each change.
 */
public class ActivityPicker {

    private final Activity activity;
    private final DateSelectorListener listener;
    private final Calendar selected = Calendar.getInstance();

    public ActivityPicker(Activity activity, DateSelectorListener listener) {
        this.activity = activity;
        this.listener = listener;
        activity.findViewById(R.id.change_date_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ActivityPicker.this.activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        selected.set(year, month, dayOfMonth);
                        onChanged();
                    }
                }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        activity.findViewById(R.id.change_time_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(ActivityPicker.this.activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selected.set(Calendar.MINUTE, minute);
                        onChanged();
                    }
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
            }
        });
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        showSelected();
    }

    public long getSelectedMillis() {
        return selected.getTimeInMillis();
    }

    private void onChanged() {
        showSelected();
        if (listener != null) {
            listener.onDateSelected(selected.getTimeInMillis());
        }
    }

    private void showSelected() {
        ((TextView) activity.findViewById(R.id.date_text)).setText(DateUtils.formatDate(activity, selected.getTimeInMillis(), true));
        ((TextView) activity.findViewById(R.id.time_text)).setText(DateUtils.formatTime(activity, selected.getTimeInMillis()));
    }
}
