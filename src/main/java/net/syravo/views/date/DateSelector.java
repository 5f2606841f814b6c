package net.syravo.views.date;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import net.syravo.R;
import net.syravo.utils.DateUtils;

/**
 * The date line of the mood screen: shows the entry's date; a tap on the change-date button opens
 * a date picker (no future days), and the picked day, at the current time of day, goes to the
 * listener.
 */
public class DateSelector {

    private final Activity activity;
    private final DateSelectorListener listener;
    private Calendar date = Calendar.getInstance();

    public DateSelector(Activity activity, DateSelectorListener listener) {
        this.activity = activity;
        this.listener = listener;
        activity.findViewById(R.id.change_date_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker();
            }
        });
    }

    public void setDate(Calendar date) {
        this.date = date;
        ((TextView) activity.findViewById(R.id.date_text)).setText(DateUtils.formatDate(activity, date.getTimeInMillis(), true));
    }

    private void openPicker() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                setDate(picked);
                listener.onDateSelected(picked.getTimeInMillis());
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
