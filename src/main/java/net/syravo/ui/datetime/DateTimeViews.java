/*
 * Binds the date and time rows of an activity layout: it looks up their text views and buttons,
 * tints them for the theme, renders millis as text and opens date and time pickers as fragments.
 * The picker listeners arrive through the constructor and are used both for newly shown pickers
 * and, through restoreDialogListeners, for pickers the fragment manager still holds under the same
 * tags when the activity is recreated. Clicks on the buttons are handled by the caller through the
 * two set click listener methods.
 */
package net.syravo.ui.datetime;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import net.syravo.R;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.ViewUtils;

/**
 * DateTimeViews manage UI logic for date and time section.
 */
public class DateTimeViews {

    private TextView dateText;
    private TextView timeText;
    private View changeDateButton;
    private View changeTimeButton;

    private FragmentActivity activity;

    private final DatePickerDialog.OnDateSetListener dateListener;
    private final TimePickerDialog.OnTimeSetListener timeListener;

    /**
     * The activity layout must already contain every id looked up here; the text and button views
     * are used later without null checks, while the icon and delimiter views are only tinted.
     */
    public DateTimeViews(FragmentActivity activity,
                         DatePickerDialog.OnDateSetListener dateListener,
                         TimePickerDialog.OnTimeSetListener timeListener) {
        super();
        this.activity = activity;
        this.dateListener = dateListener;
        this.timeListener = timeListener;

        dateText = activity.findViewById(R.id.date_text);
        ColorHelper.tintViewForTheme(dateText);

        changeDateButton = activity.findViewById(R.id.change_date_btn);
        ColorHelper.tintViewForTheme(activity.findViewById(R.id.icon_calendar));

        timeText = activity.findViewById(R.id.time_text);
        ColorHelper.tintViewForTheme(timeText);

        changeTimeButton = activity.findViewById(R.id.change_time_btn);
        ColorHelper.tintViewForTheme(activity.findViewById(R.id.icon_clock));

        ColorHelper.tintViewForTheme(activity.findViewById(R.id.delimiter_time));
        ColorHelper.tintViewForTheme(activity.findViewById(R.id.delimiter_date));
        ColorHelper.tintViewForTheme(activity.findViewById(R.id.icon_arrow_time));
        ColorHelper.tintViewForTheme(activity.findViewById(R.id.icon_arrow_date));

        // Runs last so the listener fields are already set when handed to restored pickers.
        restoreDialogListeners();
    }

    /**
     * The tag strings must match those passed to show in showDatePicker and showTimePicker;
     * otherwise a picker restored after recreation is not reconnected and its result never reaches
     * the listeners held here.
     */
    private void restoreDialogListeners() {
        DatePickerDialog dateDialog = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG_DATE_PICKER");
        if (dateDialog != null) {
            dateDialog.setOnDateSetListener(dateListener);
        }

        TimePickerDialog timeDialog = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG_TIME_PICKER");
        if (timeDialog != null) {
            timeDialog.setOnTimeSetListener(timeListener);
        }
    }

    public void setDate(long millis) {
        dateText.setText(DateUtils2.formatDate(activity, millis, true));
    }

    public void setOnDateClickListener(View.OnClickListener listener) {
        changeDateButton.setOnClickListener(listener);
    }

    public void setOnTimeClickListener(View.OnClickListener listener) {
        changeTimeButton.setOnClickListener(listener);
    }

    public void setTime(long millis) {
        timeText.setText(DateUtils2.formatTime(activity, millis));
    }

    /**
     * Month is zero-based as in Calendar and is passed on unchanged; the picker uses the dark
     * theme when the activity is in dark mode.
     */
    public void showDatePicker(int year, int month, int day) {
        DatePickerDialog dialog = DialogFactory.createDatePickerUpToToday(year, month, day,
                ViewUtils.isDarkMode(activity), dateListener);
        dialog.show(activity.getSupportFragmentManager(), "TAG_DATE_PICKER");
    }

    public void showTimePicker(int hours, int minutes) {
        // The clock style follows the device 12/24-hour setting at the moment the picker opens.
        boolean is24HourFormat = DateFormat.is24HourFormat(activity);
        TimePickerDialog dialog = TimePickerDialog.newInstance(timeListener, hours, minutes, is24HourFormat);
        dialog.setThemeDark(ViewUtils.isDarkMode(activity));
        dialog.show(activity.getSupportFragmentManager(), "TAG_TIME_PICKER");
        dialog.setCancelable(true);
    }
}
