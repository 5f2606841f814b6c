/*
 * Binds the color mode settings: one radio button per available ColorMode and two time pickers
 * that set when scheduled dark and light mode start. Start times are stored in AppPreferences as
 * milliseconds after midnight and shown as formatted clock times. An overlay covers the time rows
 * unless the scheduled mode is checked. init binds everything in the order the handlers need, and
 * getSelectedReminderType reads the chosen mode back.
 */
package net.syravo.ui.colors;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.theme.ColorMode;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.ViewUtils;

public class ReminderSettingsSection implements CompoundButton.OnCheckedChangeListener {

    /**
     * Buttons for available modes only, in ColorMode.getAvailable order.
     */
    private List<RadioButton> reminderButtons;
    private TextView darkTimeText;
    private TextView lightTimeText;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Covers both time pickers and is hidden while the scheduled mode is checked.
     */
    private View timePickerLightOverlay;

    public ReminderSettingsSection(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private void bindReminderButtons(View rootView) {
        reminderButtons = new ArrayList<>();

        // The stored mode is checked while binding. Its setChecked runs onCheckedChanged, which
        // sets the overlay to match on first display.
        ColorMode reminderType = ColorMode.getCurrent();
        for (ColorMode type : ColorMode.getAvailable()) {
            RadioButton button = (RadioButton) rootView.findViewById(type.getViewId());
            // Only buttons of available modes are made visible here; other mode buttons keep their
            // state from the layout.
            button.setVisibility(View.VISIBLE);
            button.setOnCheckedChangeListener(this);

            if (reminderType == type) {
                button.setChecked(true);
            }

            reminderButtons.add(button);
        }
    }

    private void bindDarkTimePicker(View rootView) {
        rootView.findViewById(R.id.time_picker_dark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fragment manager the dialog cannot be shown, so the click does
                // nothing.
                if (fragmentManager != null) {
                    boolean is24HourMode = DateFormat.is24HourFormat(context);
                    // The dialog opens at the stored start time, which DateUtils2 splits into hour
                    // and minute. It follows the device's 12 or 24 hour setting, and the seconds
                    // it reports are dropped.
                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    saveDarkTime(hourOfDay, minute);
                                }
                            }, DateUtils2.wholeHours(AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart)),
                            DateUtils2.minutesOfHour(AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart)),
                            is24HourMode);

                    // The dialog matches the current dark mode, is set to dismiss when the host
                    // pauses, and shares the tag time_picker with the light picker.
                    timePickerDialog.setThemeDark(ViewUtils.isDarkMode(rootView.getContext()));
                    timePickerDialog.dismissOnPause(true);
                    timePickerDialog.show(fragmentManager, "time_picker");
                }
            }
        });
        // Shows the stored time as soon as the row is bound. This needs bindViews to have set
        // context and darkTimeText.
        showDarkTime(DateUtils2.wholeHours(AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart)),
                DateUtils2.minutesOfHour(AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart)));
    }

    private void bindLightTimePicker(View rootView) {
        rootView.findViewById(R.id.time_picker_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentManager != null) {
                    boolean is24HourMode = DateFormat.is24HourFormat(context);
                    // Same flow as the dark picker, but it reads and writes the light mode start.
                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    saveLightTime(hourOfDay, minute);
                                }
                            }, DateUtils2.wholeHours(AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart)),
                            DateUtils2.minutesOfHour(AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart)),
                            is24HourMode);

                    timePickerDialog.setThemeDark(ViewUtils.isDarkMode(rootView.getContext()));
                    timePickerDialog.dismissOnPause(true);
                    timePickerDialog.show(fragmentManager, "time_picker");
                }
            }
        });
        // Needs bindViews to have set context and lightTimeText.
        showLightTime(DateUtils2.wholeHours(AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart)),
                DateUtils2.minutesOfHour(AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart)));
    }

    private void bindViews(View rootView) {
        context = rootView.getContext();
        timePickerLightOverlay = rootView.findViewById(R.id.time_pickers_overlay);
        lightTimeText = (TextView) rootView.findViewById(R.id.time_light);
        darkTimeText = (TextView) rootView.findViewById(R.id.time_dark);
    }

    private void saveDarkTime(int hoursOfDay, int minutes) {
        // For example, 21:30 is saved as 21 * 3600000 + 30 * 60000 = 77400000 ms; the L suffixes
        // make the sum a long.
        AppPreferences.putValue(AppPreferences.colorModeScheduledDarkModeStart, hoursOfDay * 3600000L + minutes * 60000L);
        showDarkTime(hoursOfDay, minutes);
    }

    private void saveLightTime(int hoursOfDay, int minutes) {
        // Same encoding as the dark time; for example, 7:05 becomes 25200000 + 300000 = 25500000
        // ms.
        AppPreferences.putValue(AppPreferences.colorModeScheduledLightModeStart, hoursOfDay * 3600000L + minutes * 60000L);
        showLightTime(hoursOfDay, minutes);
    }

    private void showDarkTime(int hoursOfDay, int minutes) {
        // Formats the time through a timestamp for today at that hour and minute.
        darkTimeText.setText(DateUtils2.formatTime(context, DateUtils2.todayAt(hoursOfDay, minutes)));
    }

    private void showLightTime(int hoursOfDay, int minutes) {
        lightTimeText.setText(DateUtils2.formatTime(context, DateUtils2.todayAt(hoursOfDay, minutes)));
    }

    /**
     * Returns the mode of the first checked button, found by its view id. If none is checked, it
     * logs an error and returns null, so callers must handle null.
     */
    public ColorMode getSelectedReminderType() {
        RadioButton reminderButton = null;

        for (RadioButton button : reminderButtons) {
            if (button.isChecked()) {
                reminderButton = button;
                break;
            }
        }

        ColorMode type = null;
        if (reminderButton != null) {
            type = ColorMode.findByViewId(reminderButton.getId());
        } else {
            AppLogger.logError(new Exception("No button selected!"));
        }

        return type;
    }

    /**
     * bindViews must come first because the binders below use context, the time texts and the
     * overlay. The mode buttons go last, since checking one runs onCheckedChanged, which needs the
     * overlay.
     */
    public void init(View rootView) {
        bindViews(rootView);
        bindLightTimePicker(rootView);
        bindDarkTimePicker(rootView);
        bindReminderButtons(rootView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //Cover the time pickers unless the scheduled mode is selected
        if (ColorMode.SCHEDULED == ColorMode.findByViewId(buttonView.getId())) {
            // Both checking and unchecking the scheduled button land here, so unchecking it shows
            // the overlay again. Changes on other buttons are ignored.
            timePickerLightOverlay.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }
    }
}
